/*
 * A two-argument function object that replays a single SlotTableUtils.render call with the
 * arguments captured at construction. invoke takes a Composer and an unused int. Both variant
 * branches make the same call and return Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
public final class ContentLambda6 extends Lambda implements TwoArgInvoker {
    public final int variant;
    public final ScreenState state;
    /**
     * The caller's change flags. invoke sets bit 0 on them and passes the result through
     * updateChangedFlags before rendering.
     */
    public final int $changed;
    public final ItemProvider hostState;
    public final Modifier modifier;
    public final Function0 onClick;

    public ContentLambda6(ScreenState screenState, Function0 producer, Modifier modifier, ItemProvider itemProvider, int i, int variant) {
        // Arity 2 matches invoke's Composer and int arguments.
        super(2);
        this.variant = variant;
        this.state = screenState;
        this.onClick = producer;
        this.modifier = modifier;
        this.hostState = itemProvider;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ScreenState state = this.state;
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                SlotTableUtils.render(state, onClick, modifier, this.hostState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ScreenState screenState=this.state;
                Function0 onClick2=this.onClick;
                Modifier modifier2=this.modifier;
                SlotTableUtils.render(screenState,onClick2,modifier2,this.hostState,composer2,RecomposeScopeImplKt.updateChangedFlags(this.$changed|1));
                return Unit.INSTANCE;
        }
    }
}
