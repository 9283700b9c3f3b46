/*
 * Stores up to four object arguments and two ints so that one later two-argument call can
 * dispatch, by kind, to one of four rendering functions. Each constructor fixes kind and fills the
 * fields. invoke reads the fields back, casts each one to the type its target expects, and adds
 * the call-time p1, cast to a41.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.widget.ImageView;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.threedimen.fragment.light.compose.LightEffectPanelKt;

import java.util.List;

public final class ActionInvoker5 implements TwoArgInvoker {
    /**
     * Selects the branch of invoke: 0, 1 or 2, while any other value goes to the labeled-row
     * branch.
     */
    public final int kind;

    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public final Object fourthArg;

    public final int flags;

    public final int count;

    /**
     * General constructor that takes kind as given, so any value outside 0 to 2 reaches the
     * default branch.
     */
    public ActionInvoker5(Object firstArg, Object secondArg, Function0 thirdArg, Object fourthArg, int flags, int count, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.flags = flags;
        this.count = count;
    }

    /**
     * Fixes kind at 2 and fills the fields out of parameter order: scaleType goes to secondArg,
     * imageRes to thirdArg and modifier to fourthArg. That matches the order in which the kind 2
     * branch casts them back.
     */
    public ActionInvoker5(String text, om4 modifier, ImageView.ScaleType scaleType, Integer imageRes, int flags, int count) {
        this.kind = 2;
        this.firstArg = text;
        this.fourthArg = modifier;
        this.secondArg = scaleType;
        this.thirdArg = imageRes;
        this.flags = flags;
        this.count = count;
    }

    /**
     * Fixes kind at 1, the list branch, with listState in thirdArg and itemContent in fourthArg.
     */
    public ActionInvoker5(List list, List rendered, int flags, int count, ListState listState, TwoArgInvoker itemContent, int kind) {
        this.kind = 1;
        this.firstArg = list;
        this.secondArg = rendered;
        this.flags = flags;
        this.count = count;
        this.thirdArg = listState;
        this.fourthArg = itemContent;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object arg0 = firstArg;
        Object arg1 = secondArg;
        switch (kind) {
            case 0:
                // Only kind 0 passes p2 through and returns the callee's result; every other kind
                // returns Unit.INSTANCE.
                return LightEffectPanelKt.invokeLightEffectPanel((LightData) arg0,
                        (yn2) arg1, (Function0) thirdArg,
                        (om4) fourthArg, flags, count, (a41) p1, (Integer) p2);
            case 1:
                // The list branch passes flags unchanged and a fixed zx7.n0(1). Kind 2 and the
                // default branch instead OR 1 into flags.
                ListComposables.renderList((List) arg0, (List) arg1,
                        flags, count, (ListState) thirdArg, (TwoArgInvoker) fourthArg,
                        (a41) p1, zx7.n0(1));
                return Unit.INSTANCE;
            case 2:
                // flags is ORed with 1 before it is passed, so flags 4 goes in as zx7.n0(5) and
                // flags 5 stays 5; count is passed unchanged.
                ImageViewComposables.TextImageHost((String) arg0,
                        (om4) fourthArg, (ImageView.ScaleType) arg1,
                        (Integer)thirdArg,
                        (a41) p1, zx7.n0(flags | 1), count);
                return Unit.INSTANCE;
            default:
                ComposeUiHelpers.LabeledRow((String) arg0, (String) arg1,
                        (Function0) thirdArg, (TwoArgInvoker) fourthArg,
                        (a41) p1, zx7.n0(flags | 1), count);
                return Unit.INSTANCE;
        }
    }
}
