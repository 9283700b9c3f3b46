/*
 * Compose function body taking a Composer and a changed-flags Number, with its behaviour chosen by
 * arity. Arity 0 draws the owner's current label state through VectorUtils.drawLabel. Any other
 * arity builds a new arity-0 instance of itself, wraps it with ViewExtensions.composableLambda and
 * passes that to ViewExtensions.wrap, so the outer call produces the inner one. In both branches,
 * when the low two bits of changed equal 2 and the composer reports it is skipping, skipToEnd is
 * called instead.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class ComposableLambda2 implements TwoArgInvoker {
    public  final int arity;
    public final SkitLabelHolder owner;
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (arity)
            {

                default:
                    {
                        Composer composer = (Composer) composerObject;
                        ComposerCore core;
                        if ((((Number) changed).intValue() & 3) == 2 && (core = (ComposerCore) composer).isSkipping()) {
                            core.skipToEnd();
                        } else {

                            ViewExtensions.wrap(ViewExtensions.composableLambda(415077739, new ComposableLambda2(owner, 0), composer), composer, 6);
                        }
                    } return Unit.INSTANCE;

                case 0:
                    {
                        Composer composer = (Composer) composerObject;
                        ComposerCore core;
                        if ((((Number) changed).intValue() & 3) == 2 && (core = (ComposerCore) composer).isSkipping()) {
                            core.skipToEnd();
                        } else {
                            VectorUtils.drawLabel((SkitLabelState) owner.state.getValue(), composer, 0);
                        }
                    } return Unit.INSTANCE;
            }
    }
    public ComposableLambda2(SkitLabelHolder owner, int arity) {
        this.arity = arity;

        this.owner = owner;
    }
}
