/*
 * Adapts one of two rendering calls to a two-argument invoke. The constructor chosen fixes mode,
 * and invoke casts the stored payload and the first argument to match that mode. It then delegates
 * with freshly computed changed flags and returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class DelegatingFunction implements TwoArgInvoker {

    public final boolean enabled;

    public final Function0 first;

    public final Object payload;

    public final ElementModifier second;

    public final int mode;

    /**
     * A String payload selects mode 1, which invoke's default branch routes to
     * CssUtils.renderContent.
     */
    public DelegatingFunction(int marker, Function0 first, ElementModifier second, String payload, boolean enabled) {
        this.mode = 1;
        this.payload = payload;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }

    /**
     * A ContentSpec payload selects mode 0. The payload must match the mode, or invoke's cast
     * throws ClassCastException.
     */
    public DelegatingFunction(ContentSpec payload, boolean enabled, ElementModifier second, Function0 first, int marker) {
        this.mode = 0;
        this.payload = payload;
        this.enabled = enabled;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                ContentSpec spec = (ContentSpec) payload;
                RenderContext context = (RenderContext) composer;
                int flags = ChangedFlags.updateChangedFlags(1);
                // first and second are passed here in the opposite order from the default branch.
                AlignmentFactory.createAlignment(spec, enabled, second, first, context, flags);
                break;
            }
            default: {
                String text = (String) payload;
                RenderContext context = (RenderContext) composer;
                int flags = ChangedFlags.updateChangedFlags(1);
                CssUtils.renderContent(text, enabled, first, second, context, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
