/*
 * Captures arguments for one of two composable calls and runs that call later, when it is invoked
 * with a composer and a change value. Which constructor was used sets kind: the string constructor
 * leads to Ai3dActionPanel2 and the map constructor leads to ContentRenderer.render. The three
 * Object slots hold different types in each kind, so invoke casts them to match the constructor
 * that filled them.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.Ai3dshowActivityKt;

import java.util.Map;

public final class DeferredInvoker implements BinaryCallback {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Function0 callback0;
    public final Function0 callback1;
    public final int index;
    public final int kind;

    public DeferredInvoker(String arg0, String arg1, String arg2, Function0 callback0, Function0 callback1, int index) {
        this.kind = 0;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.callback0 = callback0;
        this.callback1 = callback1;
        this.index = index;
    }

    /**
     * The final int parameter is not stored; arg2 holds the change callback here.
     */
    public DeferredInvoker(int index, Map costs, Function0 startCallback, UnaryCallback type, Function0 costCallback, Function0 changeCallback, int unused) {
        this.kind = 1;
        this.index = index;
        this.arg0 = costs;
        this.callback0 = startCallback;
        this.arg1 = type;
        this.callback1 = costCallback;
        this.arg2 = changeCallback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // The result of Ai3dActionPanel2 is returned as is, and the incoming change value
                // is passed through.
                return Ai3dshowActivityKt.Ai3dActionPanel2((String) this.arg0, (String) this.arg1, (String) this.arg2, this.callback0, this.callback1, this.index, (UiComposer) composer, (Integer) changed);
            default:
                // The incoming change value is ignored; flags are always built from the constant
                // 1, and the call returns Unit.
                ContentRenderer.render(this.index, (Map) this.arg0, this.callback0, (UnaryCallback) this.arg1, this.callback1, (Function0) this.arg2, (UiComposer) composer, IntUtils.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
