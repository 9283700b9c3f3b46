/*
 * Captures the arguments of a layer content call and replays them whenever it is invoked with a
 * composer. This lets it be passed where a two-argument callback is expected.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;

import java.util.List;

public final class ThreeDimenLayerData implements TwoArgInvoker {
    /**
     * The list and callback references passed in are held as they are, so later changes to those
     * lists show up on the next invoke.
     */
    public final List items;
    public final ThreeDimenMaterialInfoResp materialInfo;
    public final List extraItems;
    public final boolean flag;
    public final Function0 producer1;
    public final Function0 producer2;
    public final Function0 producer3;
    public final Function0 producer4;
    public final Function0 producer5;
    public final OneArgInvoker callback1;
    public final TwoArgInvoker invoker1;
    public final TwoArgInvoker invoker2;
    public final OneArgInvoker callback2;
    public final ThreeArgInvoker threeArgCallback;
    public final OneArgInvoker callback3;

    /**
     * Arguments are stored unchanged, in declaration order, and none is checked for null.
     */
    public ThreeDimenLayerData(List list, ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp, List list2, boolean z, Function0 producer, Function0 producer2, Function0 producer3, Function0 producer4, Function0 producer5, OneArgInvoker function1, TwoArgInvoker function2, TwoArgInvoker function22, OneArgInvoker function12, ThreeArgInvoker function3, OneArgInvoker function13, int defaultsMask) {
        this.items = list;
        this.materialInfo = threeDimenMaterialInfoResp;
        this.extraItems = list2;
        this.flag = z;
        this.producer1 = producer;
        this.producer2 = producer2;
        this.producer3 = producer3;
        this.producer4 = producer4;
        this.producer5 = producer5;
        this.callback1 = function1;
        this.invoker1 = function2;
        this.invoker2 = function22;
        this.callback2 = function12;
        this.threeArgCallback = function3;
        this.callback3 = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer; the second is ignored.
        UiComposer composer = (UiComposer) obj;
        // The changed flags come from ChangedFlags.update(1) on every call, not from the caller.
        int changed = ChangedFlags.update(1);
        // All fifteen captured values go through in field order, followed by the composer and the
        // flags.
        BaseFragment3.layerContent(this.items, this.materialInfo, this.extraItems, this.flag, this.producer1, this.producer2, this.producer3, this.producer4, this.producer5, this.callback1, this.invoker1, this.invoker2, this.callback2, this.threeArgCallback, this.callback3, composer, changed);
        // Always returns Unit.INSTANCE after the call completes.
        return Unit.INSTANCE;
    }
}
