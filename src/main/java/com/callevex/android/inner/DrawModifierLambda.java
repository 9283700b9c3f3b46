/*
 * Provides a three-argument composable lambda whose behaviour depends on which constructor built
 * it. The Function0 form wraps the incoming modifier with a draw block built from the current
 * content color, the stored producer and the enabled flag, and stores that block for later
 * compositions. The StateColors form draws an indicator using the stored colors and enabled flag.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class DrawModifierLambda extends ComposableLambdaBase implements lo2 {
    public final boolean enabled;
    public final Object state;
    public final int kind;

    public DrawModifierLambda(Function0 producer, boolean z) {
        super(3);
        this.kind = 0;
        this.state = producer;
        this.enabled = z;
    }

    public DrawModifierLambda(StateColors stateColors, boolean z) {
        super(3);
        this.kind = 1;
        this.enabled = z;
        this.state = stateColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                om4 modifier = (om4) obj;
                a41 composer = (a41) obj2;
                int intValue = ((Number) obj3).intValue();
                g41 impl = (g41) composer;
                impl.S(-196777734);
                long color = ((ContentColor) impl.k(ContentColors.local)).value;
                // The three call results are combined with non-short-circuit |, so all three calls
                // always run, even after one of them returns true.
                boolean colorChanged = impl.e(color);
                boolean changed = colorChanged | impl.f((Function0) this.state) | impl.g(this.enabled);
                Object cached = impl.I();
                if (!changed) {
                    if (cached != ComposerCompanion.empty) {
                        om4 result = androidx.compose.ui.draw.a.b(modifier, (yn2) cached);
                        impl.q(false);
                        return result;
                    }
                }
                // A new block is built when any of the three results is true or the stored value
                // is the empty marker. The new block is handed to c0 before the modifier is
                // wrapped.
                cached = new DrawContentBlock(color, (Function0) this.state, this.enabled);
                impl.c0(cached);
                om4 result2 = androidx.compose.ui.draw.a.b(modifier, (yn2) cached);
                impl.q(false);
                return result2;
            default:
                IndicatorScope contentRoundedRect = (IndicatorScope) obj;
                a41 composer2 = (a41) obj2;
                int flags = ((Number) obj3).intValue();
                // Only bits 1 to 3 of flags are forwarded, OR-ed with 0x6000000. For example,
                // flags 0x17 becomes 0x6 | 0x6000000 = 0x6000006.
                IndicatorDefaults.INSTANCE.drawIndicator(contentRoundedRect, null, this.enabled, (StateColors) this.state, null, null, 0.0f, 0.0f, composer2, flags & 0xe | 0x6000000);
                return Unit.INSTANCE;
        }
    }
}
