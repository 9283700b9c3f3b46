/*
 * Packs up to three captured objects and a kind number into one jo2 two-argument function, so many
 * different callbacks share a single class. When invoked, kind picks a branch that casts the
 * captured objects and the two call arguments to that branch's types and forwards them to a UI
 * composable, an upload handler, a scheduler or a string builder. Each kind must be created with
 * objects of the matching types, because a mismatch fails only at invoke time with a
 * ClassCastException.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brinotia.threedimen.proxy.diy.DiyUploadProxy;
import com.brinotia.threedimen.proxy.diy.OnDiyUploadListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DispatchFunction implements jo2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DispatchFunction(Object first, Object second, Object third,int type) {
        this.kind = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    /**
     * The extra int is ignored, so this constructor stores exactly what the four-argument one
     * stores.
     */
    public DispatchFunction(Object first, Object second, Object third,int _unused,int type) {
        this.kind = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    /**
     * Fields are filled crosswise: action goes into second and appId into first. The branches read
     * them in that order, for example case 5 passes second before first.
     */
    public DispatchFunction(String action, Serializable appId, Object additionalProps,int _unused,int type) {
        kind=type;
        this.second = action;
        this.first = appId;
        this.third = additionalProps;
    }
    @Override
    public Object invoke(Object obj, Object obj2) {
        // Any kind above 12 or below 0 falls through to default and is treated as a model panel.
        switch(kind){
            case 12: PanelComposables.CallbackPanel((yn2) first, (yn2) second, (om4) third,(a41) obj, IntUtils.n0(385));return Unit.INSTANCE;
            // The only branch returning the handler's own result; all others return Unit.INSTANCE.
            case 0: return DiyUploadProxy.handleUploadResult((OnDiyUploadListener) first, (String) second, (ValueHolder5) third, (Integer) obj, (String) obj2);
            case 1: GlUtils.RoleList((List) first, (jo2) second, (om4) third, (a41) obj, IntUtils.n0(1));return Unit.INSTANCE;
            case 2: MineComposables.LabelValueRow(IntUtils.n0(1), (a41) obj, (om4) third, (String) second, (String) first);return Unit.INSTANCE;
            case 3: AppUtils.MaterialItems((IdFrame) first, (vn2) second, (yn2) third, (a41) obj, IntUtils.n0(49));return Unit.INSTANCE;
            case 4: ActionComposables.ActionButtons((vn2) first, (vn2) second, (vn2) third,(a41) obj, IntUtils.n0(1));return Unit.INSTANCE;
            case 5: AppUtils.TitleWithSubtitle((String) second, (String) first, (vn2) third,(a41) obj, IntUtils.n0(1));return Unit.INSTANCE;
            case 6: UiUtils.OptionGroup((String) second, (ArrayList) first, (yn2) third,(a41) obj, IntUtils.n0(7));return Unit.INSTANCE;
            case 7: UiUtils.TextItem((ExportOption) first, (om4) second, (vn2) third,(a41) obj, IntUtils.n0(1));return Unit.INSTANCE;

            case 9: {
                Activity ctx = (Activity) first;
                int code = (Integer) obj;
                String message = (String) obj2;
                Intrinsics.checkNotNullParameter(message, "message");
                // Message must be non-null; the code, activity, message and both captured
                // callbacks are handed to the scheduler as one callback object rather than run
                // here.
                AppScheduling.Companion.post( new HomeRolePrepareCallback(code, ctx, message, (jo2) second, (vn2) third) );
                return Unit.INSTANCE;
            }
            case 10: VoiceProviderDialogs.ProviderSelectionDialog((VoiceProvider) first, (yn2) second, (vn2) third,(a41) obj, IntUtils.n0(1));return Unit.INSTANCE;
            case 11:
                CodeCountdownHelper callback = (CodeCountdownHelper) first;
                StringBuilder stringBuilder = (StringBuilder) second;
                StringBuilder stringBuilder2 = (StringBuilder) third;

                Object addObj=  obj2;
                // obj carries the input position and obj2 a JSONObject with path, start_time and
                // volume keys.
                int inputIndex = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter(addObj, "any");

                JSONObject jsonInput = (JSONObject)addObj;     // 强制转换
                String filePath = jsonInput.getString("path");

                // Each call adds one input file argument, so the input index must match the order
                // of these calls.
                callback.addArgs("-i", filePath);

                // Example: index 2, start_time 500, volume 3.0 append
                // "[2]adelay=500|500,volume=3.0dB[s2];" to the first builder and "[s2]" to the
                // second. The same start_time is written twice, separated by a bar.
                stringBuilder.append("[" + inputIndex + "]").append("adelay=").append(jsonInput.getIntValue("start_time") + "|" + jsonInput.getIntValue("start_time")).append(",volume=" + jsonInput.getFloatValue("volume") + "dB").append("[s" + inputIndex + "]").append(";");
                stringBuilder2.append("[s" + inputIndex + "]");


                return Unit.INSTANCE;
            case 8: BaseFragment3.LabeledButton(IntUtils.n0(1),(a41) obj, (vn2) third, (om4) first, (String)second);return Unit.INSTANCE;

            default: PanelComposables.ModelPanel( (PanelModel) first, (vn2) second,  (om4)third, (a41)obj,IntUtils.n0(1));return Unit.INSTANCE;
        }

    }

}
