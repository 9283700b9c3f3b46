/*
 * Composable two-argument lambda that takes a Composer and change flags and captures seventeen
 * values for a content Function3. Unless Compose may skip the group, each call packs the captured
 * values into a new ContentSlot and wraps it with ViewExtensions.composableLambda under a fixed
 * key. It then passes that wrapper, the composer and the flag 6 to content.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ContentLambda10 extends Lambda implements TwoArgInvoker {
    /**
     * Called once per non-skipped invoke with the wrapped slot, the composer and 6.
     */
    public final Function3 content;
    public final ContentConfig config;
    public final TextStyle2 textStyle;
    public final int firstValue;
    public final int secondValue;
    public final ScrollPositionState scrollState;
    public final ContentStyle style;
    public final ContentLayout layout;
    public final Modifier firstModifier;
    public final Modifier secondModifier;
    public final Modifier thirdModifier;
    public final Modifier fourthModifier;
    public final ListenerBroadcaster broadcaster;
    public final PayCallbackState payState;
    public final boolean enabled;
    public final Function1 onEvent;
    public final ContentHandler handler;
    public final Measurer measurer;

    public ContentLambda10(Function3 content, ContentConfig config, TextStyle2 textStyle, int firstValue, int secondValue, ScrollPositionState scrollState, ContentStyle style, ContentLayout layout, Modifier firstModifier, Modifier secondModifier, Modifier thirdModifier, Modifier fourthModifier, ListenerBroadcaster broadcaster, PayCallbackState payState, boolean enabled, Function1 onEvent, ContentHandler handler, Measurer measurer) {
        // Arity 2 matches invoke(composer, changed).
        super(2);
        this.content = content;
        this.config = config;
        this.textStyle = textStyle;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.scrollState = scrollState;
        this.style = style;
        this.layout = layout;
        this.firstModifier = firstModifier;
        this.secondModifier = secondModifier;
        this.thirdModifier = thirdModifier;
        this.fourthModifier = fourthModifier;
        this.broadcaster = broadcaster;
        this.payState = payState;
        this.enabled = enabled;
        this.onEvent = onEvent;
        this.handler = handler;
        this.measurer = measurer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Inputs unchanged and skipping allowed: leave the group as it is
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            // The ComposerImpl cast runs only when the low two bits equal 2. For example, changed
            // 2 gives 2 & 3 = 2 and may skip, while 0, 1 or 3 always recompose.
            composerImpl.skipToGroupEnd();
        } else {
            // A fresh ContentSlot and wrapper are built on every non-skipped call, and nothing is
            // cached between calls.
            this.content.invoke(ViewExtensions.composableLambda(2032502107, new ContentSlot(this.config, this.textStyle, this.firstValue, this.secondValue, this.scrollState, this.style, this.layout, this.firstModifier, this.secondModifier, this.thirdModifier, this.fourthModifier, this.broadcaster, this.payState, this.enabled, this.onEvent, this.handler, this.measurer), composer), composer, 6);
        }
        // Unit is returned as the Kotlin function type requires, on the skip path as well.
        return Unit.INSTANCE;
    }
}
