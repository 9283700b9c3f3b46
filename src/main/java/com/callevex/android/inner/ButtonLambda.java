/*
 * Holds every argument of one button composable call and replays that call when invoked with a
 * Composer. The constructor takes the selector as its last parameter and stores it in kind. invoke
 * calls primaryButton when kind is 0 and secondaryButton for any other value. Both branches
 * forward the same captured values in the same order. Before forwarding, invoke adjusts the first
 * two trailing int words and passes the third unchanged.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
public final class ButtonLambda extends Lambda implements TwoArgInvoker {
    /**
     * Chooses the branch in invoke: 0 calls primaryButton, and any other value calls
     * secondaryButton.
     */
    public final int kind;
    public final String title;
    public final Function1 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextStyle2 colors;
    public final TwoArgInvoker content;
    public final ButtonShape shape;
    public final TextStyleSpec textStyle;
    public final CallbackPair typography;
    public final boolean selected;
    public final int minWidth;
    public final int minHeight;
    public final WindowFactory border;
    public final InteractionSource interactionSource;
    /**
     * paddingStart, paddingEnd and flags take no part in layout here; invoke passes them, after
     * adjustment, as the last three int arguments of the button call.
     */
    public final int paddingStart;
    public final int paddingEnd;
    public final int flags;

    public ButtonLambda(String str, Function1 function1, Modifier modifier, boolean z, TextStyle2 textStyle2, TwoArgInvoker twoArgInvoker, ButtonShape buttonShape, TextStyleSpec textStyleSpec, CallbackPair callbackPair, boolean z2, int i, int i2, WindowFactory windowFactory, InteractionSource interactionSource, int i3, int i4, int i5, int i6) {
        // Declares arity two, matching invoke(Object, Object).
        super(2);
        this.kind = i6;
        this.title = str;
        this.onClick = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = textStyle2;
        this.content = twoArgInvoker;
        this.shape = buttonShape;
        this.textStyle = textStyleSpec;
        this.typography = callbackPair;
        this.selected = z2;
        this.minWidth = i;
        this.minHeight = i2;
        this.border = windowFactory;
        this.interactionSource = interactionSource;
        this.paddingStart = i3;
        this.paddingEnd = i4;
        this.flags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // Forces bit 0 on before normalizing: a stored 4 becomes 5, and a stored 5 stays
                // 5.
                int paddingStart = this.paddingStart | 1;
                int normalizeChanged = IntUtils.normalizeChanged(paddingStart);
                int paddingEnd = this.paddingEnd;
                int normalizeChanged2 = IntUtils.normalizeChanged(paddingEnd);
                int i2 = this.flags;
                // The Composer goes after the captured values and before the three int words.
                PrimaryButtonComponents.primaryButton(this.title, this.onClick, this.modifier, this.enabled, this.colors, this.content, this.shape, this.textStyle, this.typography, this.selected, this.minWidth, this.minHeight, this.border, this.interactionSource, composer, normalizeChanged, normalizeChanged2, i2);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, not just 1.
            default:
                ((Number) obj2).intValue();
                int paddingStart2 = this.paddingStart | 1;
                int normalizeChanged3 = IntUtils.normalizeChanged(paddingStart2);
                int paddingEnd2 = this.paddingEnd;
                int normalizeChanged4 = IntUtils.normalizeChanged(paddingEnd2);
                int i3 = this.flags;
                SecondaryButtonComponents.secondaryButton(this.title, this.onClick, this.modifier, this.enabled, this.colors, this.content, this.shape, this.textStyle, this.typography, this.selected, this.minWidth, this.minHeight, this.border, this.interactionSource, composer, normalizeChanged3, normalizeChanged4, i3);
                return Unit.INSTANCE;
        }
    }
}
