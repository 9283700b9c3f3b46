/*
 * Links a text input modifier node to its field state and selection manager. On attach this node
 * registers itself in the modifier's textInputModifierNode slot, and on detach the modifier
 * releases it. Each layout event stores the latest layout info in observable state.
 */
package com.callevex.android.inner;

public final class TextInputNode extends BaseEntry implements LocalConsumerNode, ValueListener, Marker7
{
	public ScrollCaptureEvent textInputNode;
	public TextFieldStateHolder state;
	public PayCallbackState manager;
	public final MutableState2 layoutResult;

	@Override
	public final void onEvent(LayoutInfo pe)
	{
		layoutResult.setValue(pe);
	}

	public TextInputNode(ScrollCaptureEvent textInputModifierNode, TextFieldStateHolder textFieldState, PayCallbackState textFieldSelectionManager)
	{
		textInputNode = textInputModifierNode;
		state = textFieldState;
		manager = textFieldSelectionManager;
		// The layout result starts as null until the first onEvent.
		layoutResult = MathUtils.mutableStateOf(null, ViewCompositionStrategies.defaultPolicy);
	}

	@Override
	public final void onAttach()
	{
		ScrollCaptureEvent sCE = textInputNode;
		// Only one node may hold the slot at a time; attaching while another is registered throws
		// IllegalStateException.
		if (sCE.textInputModifierNode != null)
			throw new IllegalStateException("Expected textInputModifierNode to be null");
		sCE.textInputModifierNode = this;
	}

	@Override
	public final void onDetach()
	{
		textInputNode.releaseNode(this);
	}
}
