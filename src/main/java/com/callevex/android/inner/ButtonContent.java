/*
 * Composes a button whose inner body is a ButtonBodyLambda, with two layouts chosen by the flags
 * field. The constructor taking a Measurer sets flags to 0 and the other sets 1; both copy their
 * arguments into final fields. On invoke, both branches honour the Compose skip check, render the
 * default error message string, size the modifier, turn source.color into a SolidColor and pass
 * everything, with the wrapped body, to AndroidGraphicsHelper.intersectBounds. The branches differ
 * in the size constants, whether the modifier is chained first, and the argument order given to
 * ButtonBodyLambda.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import com.brinotia.pieces.R;

public final class ButtonContent extends ComposableLambdaBase implements TwoArgInvoker {
    /**
     * Only 0 and 1 are ever stored, one by each constructor, and invoke treats any value other
     * than 0 the same as 1.
     */
    public final int flags;
    public final Modifier modifier;
    public final ButtonSource source;
    public final String label;
    public final Function1 icon;
    public final boolean enabled;
    public final TextStyle2 colors;
    public final ButtonShape shape;
    public final CallbackPair border;
    public final boolean selected;
    public final int minWidth;
    public final int minHeight;
    public final ButtonPadding padding;
    public final EventFlow textStyle;
    public final TwoArgInvoker content;
    public final WindowFactory extra;

    public ButtonContent(
        Modifier modifier, Measurer measurer, ButtonSource source, String label, Function1 icon,
        boolean enabled, TextStyle2 colors, ButtonShape shape, CallbackPair border,
        boolean selected, int minWidth, int minHeight, ButtonPadding padding, EventFlow textStyle,
        TwoArgInvoker content, WindowFactory extra
    ) {
        super(2);

        this.flags = 0;
        this.modifier = modifier;
        this.source = source;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.border = border;
        this.selected = selected;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.padding = padding;
        this.textStyle = textStyle;
        this.content = content;
        this.extra = extra;
    }

    public ButtonContent(
        Modifier modifier, ButtonSource source, String label,
        Function1 icon, boolean enabled, TextStyle2 colors,
        ButtonShape shape, CallbackPair style,
        boolean selected, int minWidth, int minHeight,
        ButtonPadding padding, EventFlow textStyle, TwoArgInvoker content,
        WindowFactory extra
    ) {
        super(2);
        this.flags = 1;
        this.modifier = modifier;
        this.source = source;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.border = style;
        this.selected = selected;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.padding = padding;
        this.textStyle = textStyle;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.flags;
        Unit unit = Unit.INSTANCE;
        Modifier modifier = this.modifier;

        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the changed flags are 2 and the composer is skipping,
                // the group is skipped and nothing below runs; any other flag value forces a full
                // render.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Chaining with Modifier.Companion leaves the chain as it was; only this branch
                // does this, while the other branch sizes the raw modifier.
                Modifier modifier2 = modifier.then(Modifier.Companion);
                ContentRenderer.renderErrorMessage(composer, R.string.default_error_message);
                float defaultSize = FieldDefaults.size;

                // The ButtonPaddings width and height go through
                // androidx.compose.foundation.layout.c.a together with the modifier, and the
                // result is the modifier that intersectBounds receives.
                Modifier sized = androidx.compose.foundation.layout.c.a(modifier2, ButtonPaddings.width, ButtonPaddings.height);
                ButtonSource source = this.source;
                long color = source.color;
                // source.color, a long, is wrapped in a SolidColor and handed to intersectBounds
                // right after textStyle.
                SolidColor solidColor = new SolidColor(color);

                TwoArgInvoker content = this.content;
                WindowFactory extra = this.extra;
                String label = this.label;
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                ButtonPadding padding = this.padding;
                EventFlow textStyle = this.textStyle;

                // Label, enabled, selected, padding, text style, content, source and extra are all
                // captured in the body, so intersectBounds receives them as a single composable;
                // composableOf ties that body to this composer with a fixed integer.
                ButtonBodyLambda buttonBodyLambda = new ButtonBodyLambda(label, enabled, selected, padding, textStyle, content, source, extra);
                ComposableLambda body = ViewExtensions.composableOf(1474611661, buttonBodyLambda, composer);

                // Apart from the sized modifier, the SolidColor and the body, every argument is a
                // field passed through unchanged; the argument after padding is null and the three
                // trailing ints are constants.
                AndroidGraphicsHelper.intersectBounds(label, this.icon, sized, enabled, this.colors, this.shape, this.border, selected, this.minWidth, this.minHeight, padding, null, textStyle, solidColor, body, composer, 0, 196608, 4096);
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ContentRenderer.renderErrorMessage(composer, R.string.default_error_message);
                float defaultSize = FieldDefaults.size;

                // Here the raw modifier is sized with the ButtonPaddingsAlt width and height
                // instead of the ButtonPaddings ones.
                Modifier sized = androidx.compose.foundation.layout.c.a(modifier, ButtonPaddingsAlt.width, ButtonPaddingsAlt.height);
                ButtonSource source = this.source;
                long color = source.color;
                SolidColor solidColor = new SolidColor(color);

                TwoArgInvoker content = this.content;
                WindowFactory extra = this.extra;
                String label = this.label;
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                ButtonPadding padding = this.padding;
                EventFlow textStyle = this.textStyle;

                // Unlike the case 0 branch, extra is passed before source in this call.
                ButtonBodyLambda buttonBodyLambda2 = new ButtonBodyLambda(label, enabled, selected, padding, textStyle, content, extra, source);
                ComposableLambda body = ViewExtensions.composableOf(-288211827, buttonBodyLambda2, composer);
                // Same call as in case 0, differing only in the sized modifier and the body built
                // above.
                AndroidGraphicsHelper.intersectBounds(label, this.icon, sized, enabled, this.colors, this.shape, this.border, selected, this.minWidth, this.minHeight, padding, null, textStyle, solidColor, body, composer, 0, 196608, 4096);
                return unit;
            }
        }
    }
}
