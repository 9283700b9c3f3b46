/*
 * Bundles a payload object and an int so that one two-argument callback can run any of thirteen
 * actions, chosen by kind. Most branches read the arguments as a Composer and an Integer flag mask
 * and pass payload and index to a compose function. Kind 5 reads them as a View and a dialog, and
 * kind 7 reads them as an error code and a message. The four constructors differ only in how kind
 * is fixed: two set it to 5 or 10, and the others take it as a parameter. The fields are final, so
 * an instance always runs the same branch.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.alnedex.android.direct.service.bean.ConversationScript;
import com.alnedex.android.direct.service.bean.user.mission.PeggRecordBean;
import com.brinotia.threedimen.Ai2dShowActivityKt;
import com.brinotia.threedimen.DiyRoleStartActivityKt;
import com.brinotia.threedimen.fragment.caption.CaptionOptionCardKt;
import com.brinotia.threedimen.fragment.caption.CaptionOptionCardState;
import com.brinotia.threedimen.holder.CurrencyImageTextComposeKt;
import com.brinotia.threedimen.holder.CurrencyImageTextState;
import com.brinotia.threedimen.holder.ThreeDimenMaterialCardState;
import com.brinotia.threedimen.holder.ThreeDimenMaterialComposeKt;
import com.brinotia.threedimen.widget.ai3d.BuyMaterialAdapterKt;
import com.brinotia.threedimen.widget.ai3d.BuyMaterialCardState;
import com.brinotia.threedimen.widget.ai3d.DialogUtils;

public final class ComposeLambdaWrapper3 implements TwoArgInvoker {
    /**
     * Branch selector: values 0 to 11 each have their own case, and any other value falls to the
     * default, which treats payload as a Modifier.
     */
    public final int kind;
    public final Object payload;
    /**
     * Passed as an int to every target; cases 1 and 8 first OR it with 1 and run the result
     * through updateFlags.
     */
    public final int index;

    public ComposeLambdaWrapper3(int index, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Ai2dShowActivityKt.recomposeChromeTheme((TwoArgInvoker) this.payload, this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                ConversationScript conversationScript = (ConversationScript) this.payload;
                ((Integer) obj2).intValue();
                // index | 1 sets the lowest bit before updateFlags; for example, index 4 becomes
                // 5.
                ComposeUiHelpers.ScriptDetails(conversationScript, (Composer) obj, IntUtils.updateFlags(this.index | 1));
                return Unit.INSTANCE;
            case 2:
                return BuyMaterialAdapterKt.recomposeBuyMaterialCard((BuyMaterialCardState) this.payload, this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CaptionOptionCardKt.invokeCaptionOptionCardContent((CaptionOptionCardState) this.payload, this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return CurrencyImageTextComposeKt.restartCurrencyImageTextItem((CurrencyImageTextState) this.payload, this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ((DialogUtils.Companion) null).bindPaymentMethodView(this.index, (DialogUtils.PaymentMethodListener) this.payload, (View) obj, (AlertDialog2) obj2);
            case 6:
                return DiyRoleStartActivityKt.restartDiyRoleContent((String) this.payload, this.index, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                HomeRoleLoader homeRoleLoader = (HomeRoleLoader) this.payload;
                int code = ((Integer) obj).intValue();
                String str = (String) obj2;
                // A null message makes this check throw before anything is logged or scheduled.
                Intrinsics.checkNotNullParameter(str, "message");
                ErrorLogger.logError("load home role album detail failed code:", code, " message:", str, HomeRoleLoader.logger);
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                // After the code and message are logged, a HomeRoleTask for the same loader and
                // index, with 2 as its last argument, is handed to the scheduler.
                HomeRoleTask task = new HomeRoleTask(homeRoleLoader, this.index, 2);
                schedulerCompanion.getClass();
                SchedulerCompanion.schedule(task);
                return Unit.INSTANCE;
            case 8:
                Function0 producer = (Function0) this.payload;
                ((Integer) obj2).intValue();
                ContentRenderer.renderProducer(producer, (Composer) obj, IntUtils.updateFlags(this.index | 1));
                return Unit.INSTANCE;
            case 9:
                ItemAction itemAction = (ItemAction) this.payload;
                ((Integer) obj2).intValue();
                // Unlike cases 1 and 8, index is passed on its own here and updateFlags always
                // gets 1.
                ContentRenderer.renderIndexed(this.index, itemAction, (Composer) obj, IntUtils.updateFlags(1));
                return Unit.INSTANCE;
            case 10:
                PeggRecordBean peggRecordBean = (PeggRecordBean) this.payload;
                ((Integer) obj2).intValue();
                ContentRenderer.renderPeggRecord(peggRecordBean, this.index, (Composer) obj, IntUtils.updateFlags(1));
                return Unit.INSTANCE;
            case 11:
                return ThreeDimenMaterialComposeKt.normalMaterialCardRecompose((ThreeDimenMaterialCardState) this.payload, this.index, (Composer) obj, ((Integer) obj2).intValue());
            default:
                Modifier modifier = (Modifier) this.payload;
                ((Integer) obj2).intValue();
                VectorUtils.renderWithModifier(this.index, IntUtils.updateFlags(1), (Composer) obj, modifier);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 5, the payment-method branch.
     */
    public ComposeLambdaWrapper3(int i, DialogUtils.PaymentMethodListener paymentMethodListener) {
        this.kind = 5;
        this.index = i;
        this.payload = paymentMethodListener;
    }

    /**
     * Fixes kind to 10, the PeggRecordBean branch.
     */
    public ComposeLambdaWrapper3(PeggRecordBean peggRecordBean, int i, int flags) {
        this.kind = 10;
        this.payload = peggRecordBean;
        this.index = i;
    }

    /**
     * Takes the branch selector as its last argument.
     */
    public ComposeLambdaWrapper3(Object obj, int i, int flags, int kind) {
        this.kind = kind;
        this.index = i;
        this.payload = obj;
    }
}
