/*
 * Two-argument callback that renders retry content from captured title, modifier, label,
 * description and click handler. Mode 0 calls RetryComposables.primaryContent, and any other mode
 * calls secondaryContent, with the same arguments in both cases. invoke reads its first argument
 * as the composer and uses the Integer second argument only for a cast and null check.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ComposeRetryAction implements TwoArgInvoker {
    public final String description;
    public final UiModifier style;
    public final Function0 onClick;
    public final int changed;
    public final String label;
    public final String title;
    public final int defaultFlags;
    public final int mode;

    /**
     * The modifier argument is stored as style and passed on in second position, after the title.
     */
    public ComposeRetryAction(String title, UiModifier modifier, String label, String description, Function0 onClick, int changed, int defaultFlags, int mode) {
        this.mode = mode;
        this.style = modifier;
        this.title = title;
        this.label = label;
        this.description = description;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                // The lowest bit of changed is set before IntUtils.updateFlags. For example,
                // changed 6 becomes 7 before the update.
                int changed = IntUtils.updateFlags(this.changed | 1);
                RetryComposables.primaryContent(this.title, this.style, this.label, this.description, this.onClick, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                // Same flag step as mode 0, so the two branches differ only in which composable
                // they call.
                int changed2 = IntUtils.updateFlags(this.changed | 1);
                RetryComposables.secondaryContent(this.title, this.style, this.label, this.description, this.onClick, composer2, changed2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
