/*
 * Wraps one captured g21 content value as a two-argument jo2 callback that renders one of six
 * composable helpers, picked by actionIndex, which is fixed when the object is built. Each branch
 * casts the first argument to the a41 composer and unboxes the second as an Integer, then drops
 * it. It then calls its helper with updateChangedFlags(7) and returns Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
public final class ActionDispatcher implements jo2 {
    /**
     * Picks the branch in invoke: 0 to 4 each name a helper, and any other value, negatives
     * included, falls to renderBox.
     */
    public final int actionIndex;
    public final g21 target;

    /**
     * The middle int is not stored; only i2 becomes actionIndex.
     */
    public ActionDispatcher(g21 content, int i, int i2) {
        this.actionIndex = i2;
        this.target = content;
    }

    @Override // com.callevex.android.inner.jo2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.actionIndex) {
            case 0:
                a41 composer = (a41) obj;
                ((Integer) obj2).intValue();
                // Every branch passes the fixed mask 7 through updateChangedFlags instead of the
                // incoming int, so callers cannot change the flags.
                BaseFragment3.renderSection(this.target, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                a41 composer2 = (a41) obj;
                ((Integer) obj2).intValue();
                IntUtils.renderWrapped(this.target, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                a41 composer3 = (a41) obj;
                ((Integer) obj2).intValue();
                ComposeComponentsKt.IconSection(this.target, composer3, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 3:
                a41 composer4 = (a41) obj;
                ((Integer) obj2).intValue();
                ViewExtensions.renderContainer(this.target, composer4, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 4:
                a41 composer5 = (a41) obj;
                ((Integer) obj2).intValue();
                BaseFragment3.renderPanel(this.target, composer5, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                a41 composer6 = (a41) obj;
                ((Integer) obj2).intValue();
                ViewExtensions.renderBox(this.target, composer6, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
