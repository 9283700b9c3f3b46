/*
 * Packs two unrelated one-argument callbacks into one Function1, and the constructor used decides
 * which one runs. Branch 0 handles a tap at a packed offset in a text field. It requests focus or
 * hides the cursor handle, then either places a collapsed selection at the tapped character or
 * passes the tap to a selection callback. Branch 1 sets two boolean holders to true and hands a
 * collection entry to a handler, together with the flag and the callback list. The shared fields
 * hold different types in each branch.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class SelectionClickAction extends Lambda implements Function1 {
    /**
     * Set to 0 by the text-tap constructor and to 1 by the entry constructor; in invoke, any value
     * other than 0 takes the entry path.
     */
    public final int branch;
    public final Object primary;
    public final Object secondary;
    public final Object options;
    public final boolean allowSelection;
    /**
     * Holds the PayCallbackState in branch 0 and the Handler2 in branch 1, so the casts in invoke
     * rely on branch matching the constructor used.
     */
    public final Object extra;

    public SelectionClickAction(SelectionState state, FocusManager focusManager, boolean allowSelection,
            PayCallbackState payCallbackState, OffsetMapping offsetMapping) {
        super(1);
        branch = 0;
        primary = state;
        secondary = focusManager;
        this.allowSelection = allowSelection;
        extra = payCallbackState;
        options = offsetMapping;
    }

    public SelectionClickAction(BooleanHolder first, BooleanHolder second, Handler2 handler,
            boolean allowSelection, CallbackList list) {
        super(1);
        branch = 1;
        primary = first;
        secondary = second;
        extra = handler;
        this.allowSelection = allowSelection;
        options = list;
    }

    @Override
    public final Object invoke(Object value) {
        switch (branch) {
            case 0:
                {
                    long offset = ((Offset) value).packedValue;
                    SelectionState state = (SelectionState) primary;
                    FocusManager focusManager = (FocusManager) secondary;
                    // An unfocused field requests focus. A focused one hides the cursor handle
                    // before the tap is applied.
                    if (!state.isFocused()) {
                        focusManager.requestFocus();
                    } else {
                        CursorHandle handle = state.handle;
                        if (handle != null) {
                            ((CursorHandleImpl) handle).hide();
                        }
                    }
                    // isFocused is read again after the focus request above, so the result of that
                    // request decides whether the tap is applied at all.
                    if (state.isFocused() && allowSelection) {
                        if (state.getMode() != SelectionMode.Selection) {
                            LayoutResult layout = state.getLayoutResult();
                            if (layout != null) {
                                OffsetMapping mapping = (OffsetMapping) options;
                                SelectionCompanion selectionCompanion = TextSelectionRange.Companion;
                                ActionListener listener = state.listener;
                                TextFieldLambda onValueChange = state.onValueChange;
                                selectionCompanion.getClass();
                                // The layout offset of the tap is passed through the offset
                                // mapping and then used as both ends of the range, giving a
                                // collapsed cursor; for example, a mapped offset of 4 gives the
                                // range 4 to 4.
                                int transformed = mapping.mapOffset(layout.getOffsetForPosition(offset, true));
                                onValueChange.invoke(TextFieldValue.copy((TextFieldValue) listener.textFieldValue, null,
                                        CoroutineLauncher.of(transformed, transformed), 5));
                                // Cursor mode is entered only when the field text is not empty.
                                if (state.textState.value.text.length() > 0) {
                                    SelectionMode mode = SelectionMode.Cursor;
                                    state.modeState.setValue(mode);
                                }
                            }
                        } else {
                            ((PayCallbackState) extra).selectAt(new Offset(offset));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    CollectionEntry entry = (CollectionEntry) value;
                    // A null entry is rejected before either holder is changed.
                    Intrinsics.checkNotNullParameter(entry, "entry");
                    ((BooleanHolder) primary).value = true;
                    ((BooleanHolder) secondary).value = true;
                    Handler2 handler = (Handler2) extra;
                    CallbackList list = (CallbackList) options;
                    handler.handleEntry(entry, allowSelection, list);
                    return Unit.INSTANCE;
                }
        }
    }
}
