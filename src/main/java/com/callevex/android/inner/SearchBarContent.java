/*
 * Draws a one-line search bar as a composable body: a row holding a search icon, a weighted box
 * that stacks a placeholder label with the text input, and a clear button. The current text
 * decides what shows: the placeholder only while the text is empty, and the clear button only
 * while it is not. Each layout node is opened with startNode and closed later by endGroup(true),
 * so the start and end calls must stay paired and in this order.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.brinotia.pieces.R;

/**
 * Holds the bar's inputs as final fields; invoke receives the composer and the change flags as its
 * two arguments and returns Unit.
 */
public final class SearchBarContent implements TwoArgInvoker {
    public final String clearDescription;
    public final String iconDescription;
    public final FocusRequestHandle focusRequester;
    /**
     * Receives each edited text value from the input panel.
     */
    public final SingleArgInvoker onValueChange;
    /**
     * Current input; its length alone decides between the placeholder and the clear button.
     */
    public final String text;
    /**
     * Runs when the clear button is clicked.
     */
    public final Function0 onClearClick;
    public final String placeholder;
    public final InputState textState;
    /**
     * Wrapped together with textState into the remembered keyboard action.
     */
    public final Function0 onEditorAction;

    public SearchBarContent(String iconDescription, String text, Function0 onClearClick, String placeholder, FocusRequestHandle focusRequester, InputState textState, Function0 onEditorAction, SingleArgInvoker onValueChange, String clearDescription) {
        this.iconDescription = iconDescription;
        this.text = text;
        this.onClearClick = onClearClick;
        this.placeholder = placeholder;
        this.focusRequester = focusRequester;
        this.textState = textState;
        this.onEditorAction = onEditorAction;
        this.onValueChange = onValueChange;
        this.clearDescription = clearDescription;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the composer; the second is an Integer holding change flags.
        ComposeContext composer = (ComposeContext) obj;
        // Skip the whole group when the change flags and the composer allow it
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposeContextImpl) composer).isSkipping()) {
            // Reached when flags & 3 is not 2 or the composer is not skipping. For example, flags
            // 3 gives 3, so the bar is drawn even if skipping is allowed, while flags 2 with a
            // skipping composer goes to skipGroup.
            UiModifierCompanion modifierCompanion = UiModifier.Companion;
            UiModifier rowModifier = androidx.compose.foundation.layout.a.m(modifierCompanion, 14, 0.0F, 6, 0.0F, 10);
            // The row measure policy is built from start arrangement and row alignment, and is set
            // on the row node below.
            RowPolicy rowPolicy = RowLayouts.rowPolicy(SpacingArrangements.Start, AlignmentCompanion.rowAlignment, composer, 48);
            ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
            // The group key is captured before the node starts, so it can be compared with the
            // remembered value to decide whether the key hash setter must run.
            int i = composerImpl.groupKey;
            LocalsMap locals = composerImpl.currentLocals();
            UiModifier rowApplied = UiUtils.applyRememberedModifier(composer, rowModifier);
            ComposeConstants.Companion.getClass();
            NodeFactory nodeFactory = ComposeNodeFactories.create;
            // Opens the row node: a new node is created while the composer is inserting, otherwise
            // the existing one is reused. The final endGroup(true) closes it.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composer, ComposeNodeFactories.setPolicy, rowPolicy);
            NodeUpdater.set(composer, ComposeNodeFactories.setLocals, locals);
            NodeSetter keyHashSetter = ComposeNodeFactories.setKeyHash;
            // The key hash is applied on first insertion, or when the remembered value no longer
            // equals the group key i, rather than on every recomposition.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i)) {
                MiscUtil.configureTarget(i, composerImpl, i, keyHashSetter);
            }
            NodeUpdater.set(composer, ComposeNodeFactories.setModifier, rowApplied);
            // The search icon is drawn before the field so it sits at the start of the row.
            IconPainter searchPainter = CharClassifier.painter(R.drawable.ic_search_gray, composer, 0);
            IconImages.draw(searchPainter, this.iconDescription, androidx.compose.foundation.layout.c.i(modifierCompanion, 20), null, null, 0.0f, composer, 384, 120);
            // The constant weight 1.0 passes this positivity check, and the Float.MAX_VALUE clamp
            // below leaves it at 1.0.
            if (!(1.0f > 0.0d)) {
                throw new IllegalArgumentException(ArrayFactoryKt.buildMessage("invalid weight ", "; must be greater than zero", 1.0f).toString());
            }
            UiModifier weighted = androidx.compose.foundation.layout.a.k(8, 0.0F, 2, new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true));
            // The field box stacks the placeholder and the input in the same slot, so the label
            // shows beneath the empty input.
            BoxPolicy fieldPolicy = BoxLayoutKt.boxPolicy(AlignmentCompanion.fieldAlignment, false);
            int i3 = composerImpl.groupKey;
            LocalsMap fieldLocals = composerImpl.currentLocals();
            UiModifier fieldApplied = UiUtils.applyRememberedModifier(composer, weighted);
            // Opens the field box node, which is closed by the endGroup(true) after the input
            // panel.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composer, ComposeNodeFactories.setPolicy, fieldPolicy);
            NodeUpdater.set(composer, ComposeNodeFactories.setLocals, fieldLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
                MiscUtil.configureTarget(i3, composerImpl, i3, keyHashSetter);
            }
            NodeUpdater.set(composer, ComposeNodeFactories.setModifier, fieldApplied);
            composerImpl.startGroup(1836528459);
            // Placeholder is only shown while the input is empty
            if (this.text.length() == 0) {
                long hintColor = ThemeColors.hintColor;
                // The placeholder uses 13 sp, while the input text below uses 14 sp.
                long hintSize = TextUnits.sp(13);
                TextLabels.label(this.placeholder, null, hintColor, hintSize, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818);
            }
            composerImpl.endGroup(false);
            // Tied to focusRequester, so focus requests made through it reach this input.
            UiModifier fieldModifier = androidx.compose.ui.focus.a.a(androidx.compose.foundation.layout.c.b(modifierCompanion, 1.0F), this.focusRequester);
            Object textStyleCompanion = TextStyle2.Companion;
            long textColor = ThemeColors.textColor;
            long textSize = TextUnits.sp(14);
            TextStyle2 textStyle2 = new TextStyle2(textColor, textSize, null, 0L, 0, 0L, 16777212);
            ColorBrush cursorBrush = new ColorBrush(ThemeColors.cursorColor);
            Object keyboardCompanion = KeyboardSettings.Companion;
            KeyboardSettings keyboardSettings = new KeyboardSettings(3, 119);
            composerImpl.startGroup(-1633490746);
            InputState inputState = this.textState;
            // The non-short-circuit | makes both changed calls always run, so each records its own
            // value.
            boolean changed = composerImpl.changed(inputState) | composerImpl.changed(this.onEditorAction);
            Object remembered = composerImpl.rememberedValue();
            SlotMarker emptyValue = SharedDefaults.defaultDispatcher;
            if (!changed) {
            }
            // Recreate the keyboard action only when its inputs changed or nothing is remembered yet
            if (changed || remembered == emptyValue) {
                // For example, on first composition remembered is the empty marker, so an action
                // is built and stored. A later pass with the same textState and onEditorAction
                // reuses the stored one.
                remembered = new SearchBarContent_Action(inputState, 26, this.onEditorAction);
                composerImpl.updateRememberedValue(remembered);
            }
            SingleArgInvoker keyboardAction = (SingleArgInvoker) remembered;
            composerImpl.endGroup(false);
            // Renders the editable input with the current text, onValueChange for edits, the 14 sp
            // style, the keyboard settings, the remembered keyboard action inside the callback
            // pair, and the cursor brush.
            PanelUtils.renderPanel(this.text, this.onValueChange, fieldModifier, false, textStyle2, keyboardSettings, new CallbackPair(null, keyboardAction, 47), true, 0, 0, null, null, null, cursorBrush, null, composer, 102236160, 0, 48664);
            // Closes the field box node opened before the placeholder.
            composerImpl.endGroup(true);
            composerImpl.startGroup(-111020041);
            // Clear button is only shown while there is input
            if (this.text.length() > 0) {
                UiModifier clearModifier = androidx.compose.foundation.layout.c.i(modifierCompanion, 32);
                composerImpl.startGroup(1849434622);
                // The interaction source is remembered once, on first composition, and kept across
                // recompositions so the clear box reuses the same instance.
                Object interactions = composerImpl.rememberedValue();
                if (interactions == emptyValue) {
                    interactions = Lists.newFromReceiver(composerImpl);
                }
                composerImpl.endGroup(false);
                UiModifier clickable = androidx.compose.foundation.a.d(clearModifier, (EventFlow) interactions, null, false, null, this.onClearClick, 28);
                BoxPolicy clearPolicy = BoxLayoutKt.boxPolicy(AlignmentCompanion.clearAlignment, false);
                int i6 = composerImpl.groupKey;
                LocalsMap clearLocals = composerImpl.currentLocals();
                UiModifier clearApplied = UiUtils.applyRememberedModifier(composer, clickable);
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composer, ComposeNodeFactories.setPolicy, clearPolicy);
                NodeUpdater.set(composer, ComposeNodeFactories.setLocals, clearLocals);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), i6)) {
                    MiscUtil.configureTarget(i6, composerImpl, i6, keyHashSetter);
                }
                NodeUpdater.set(composer, ComposeNodeFactories.setModifier, clearApplied);
                // The clear icon uses clearDescription as its description text.
                IconImages.draw(CharClassifier.painter(R.drawable.ic_clear_input_box, composer, 0), this.clearDescription, androidx.compose.foundation.layout.c.i(modifierCompanion, 18), null, null, 0.0f, composer, 384, 120);
                // Closes the clear box node.
                composerImpl.endGroup(true);
            }
            // Closes the group opened before the length check whether or not the clear button was
            // drawn, which keeps groups balanced when the text changes between empty and
            // non-empty.
            composerImpl.endGroup(false);
            // Closes the row node opened first.
            composerImpl.endGroup(true);
        } else {
            ((ComposeContextImpl) composer).skipGroup();
        }
        // Returns Unit in both cases, whether the bar was drawn or skipped.
        return Unit.INSTANCE;
    }
}
