/*
 * Composable content lambda that builds the modifier chain for a scrollable text field and renders
 * it in a container. It sizes the content from the holder's size state and picks a vertical or
 * horizontal scroll modifier from the scroll state's orientation. It derives the cursor offset to
 * keep in view by comparing the current selection with the one saved on the scroll state by the
 * previous call. Constructor arguments are stored unchanged and read on every invocation, and the
 * inner content goes on in a ContentSlotLambda.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
/**
 * Arity 2: invoked with the Composer and the change-flags Int.
 */
public final class ContentSlot extends Lambda implements TwoArgInvoker {
    public final ItemHolder holder;
    public final TextStyle2 params;
    public final int width;
    public final int height;
    public final ScrollPositionState state;
    public final TextFieldState position;
    public final ContentShape shape;
    public final Modifier outerModifier;
    public final Modifier innerModifier;
    public final Modifier leadingModifier;
    public final Modifier trailingModifier;
    public final ListenerBroadcaster colors;
    public final PayCallbackState scrollState;
    public final boolean enabled;
    public final Function1 content;
    public final PlaceholderContent placeholder;
    public final Measurer extras;

    public ContentSlot(ItemHolder holder, TextStyle2 textStyle, int width, int height, ScrollPositionState scrollPositionState, TextFieldState textFieldState, ContentShape contentShape, Modifier outerModifier, Modifier innerModifier, Modifier leadingModifier, Modifier trailingModifier, ListenerBroadcaster solidColor, PayCallbackState scrollState, boolean enabled, Function1 function1, PlaceholderContent placeholderContent, Measurer measurer) {
        super(2);
        this.holder = holder;
        this.params = textStyle;
        this.width = width;
        this.height = height;
        this.state = scrollPositionState;
        this.position = textFieldState;
        this.shape = contentShape;
        this.outerModifier = outerModifier;
        this.innerModifier = innerModifier;
        this.leadingModifier = leadingModifier;
        this.trailingModifier = trailingModifier;
        this.colors = solidColor;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.content = function1;
        this.placeholder = placeholderContent;
        this.extras = measurer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Does the work unless the low two flag bits equal 2 and the composer reports it can skip;
        // then the group is skipped and Unit returned.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ModifierCompanion modifierCompanion = Modifier.Companion;
            ItemHolder itemHolder = this.holder;
            Modifier sizedModifier = androidx.compose.foundation.layout.c.e(modifierCompanion, ((SizeState) itemHolder.sizeState.getValue()).size);
            int width = this.width;
            int height = this.height;
            TextStyle2 textStyle2 = this.params;
            Modifier layoutElement = UiUtils.withLayoutElement(sizedModifier, new ScrollBounds(width, height, textStyle2));
            TextFieldState textFieldState = this.position;
            long selection = textFieldState.selection;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            boolean holderChanged = composerImpl.changedInstance(itemHolder);
            Object remembered = composerImpl.rememberedValue();
            // Keeps the remembered listener across compositions and builds a new one only when the
            // holder instance changed or nothing was remembered yet.
            if (holderChanged || remembered == ComposerCompanion.EMPTY) {
                remembered = new HolderClickListener(itemHolder, 9);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 producer = (Function0) remembered;
            ScrollPositionState scrollPositionState = this.state;
            Orientation orientation = (Orientation) scrollPositionState.orientationState.getValue();
            TextRangeCompanion textRangeCompanion = TextRange.Companion;
            // Offset of the selection end that moved since the previous selection
            int cursor = (int) (selection >> 32);
            long previousSelection = scrollPositionState.previousSelection;
            // The selection long packs start in the high 32 bits and end in the low 32 bits. If
            // start is unchanged the end is used, and if both are unchanged TextRange.cursorOffset
            // decides. Example: previous (3,3), current (3,7) gives cursor 7; previous (2,7),
            // current (4,7) gives 4.
            if (cursor == ((int) (previousSelection >> 32))) {
                cursor = (int) (selection & 4294967295L);
                if (cursor == ((int) (4294967295L & previousSelection))) {
                    cursor = TextRange.cursorOffset(selection);
                }
            }
            // Saved only after the comparison, so the next call compares against this selection.
            scrollPositionState.previousSelection = selection;
            TextHolder textHolder = textFieldState.text;
            TransformedText transformedText = TransformedTextFactory.create(this.shape, textHolder);
            int ordinal = orientation.ordinal();
            Modifier scrollModifier;
            if (ordinal == 0) {
                scrollModifier = new VerticalScrollModifier(scrollPositionState, cursor, transformedText, producer);
            } else {
                // Only ordinals 0 and 1 are handled; any other orientation throws
                // IllegalBranchException.
                if (ordinal != 1) {
                    throw new IllegalBranchException(0);
                }
                scrollModifier = new HorizontalScrollModifier(scrollPositionState, cursor, transformedText, producer);
            }
            // Chain order: sized layout element, scroll modifier, outer and inner modifiers, a
            // ScrollDirectionModifier layout element, then leading and trailing modifiers; the
            // result and colors go to relocation.a.a.
            Modifier finalModifier = androidx.compose.foundation.relocation.a.a(UiUtils.withLayoutElement(SizeModifiers.wrap(layoutElement).then(scrollModifier).then(this.outerModifier).then(this.innerModifier), new ScrollDirectionModifier(textStyle2, 2)).then(this.leadingModifier).then(this.trailingModifier), this.colors);
            // The inner lambda gets the scroll state, holder, enabled flag, content, text field
            // state, placeholder, measurer and height, and is rendered inside the finished
            // modifier.
            ContainerLayout.render(finalModifier, ViewExtensions.composableLambda(-363167407, new ContentSlotLambda(this.scrollState, this.holder, this.enabled, this.content, this.position, this.placeholder, this.extras, this.height, 0), composerImpl), composerImpl, 48);
            return Unit.INSTANCE;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
