/*
 * Runs one of four callback-driven actions chosen by kind, reading argument and context as inputs
 * whose types depend on that kind. Kind 0 loads template data either by a given string or by
 * listing through the loader. Kind 1 reads a login user from an Intent extra and stores it on a
 * dialog builder. Kind 2 hands a play script and its draft service to the app scheduler, and any
 * other kind runs a caller with forwarding callbacks. Results go back through this callback's own
 * success and failure methods or through the callbacks it attaches.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.alnedex.android.direct.service.bean.PlayScript;
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService;
import com.brinotia.pieces.R;

public final class ActionTask2 extends BaseStatefulCallBack {
    /**
     * Selects the branch taken by execute: 0, 1, 2, or any other value for the default branch.
     */
    public final int kind;
    /**
     * Per-kind input: a String, Intent, PlayScript or Caller2. It is cast inside execute without a
     * type check, so a mismatch throws ClassCastException.
     */
    public final Object argument;
    /**
     * Per-kind target: a TemplateDataLoader, DialogBuilderN, DraftPlayScriptService or
     * ValueHolder5.
     */
    public final Object context;

    public ActionTask2(Object argument, int kind, Object context) {
        super();
        this.kind = kind;
        this.argument = argument;
        this.context = context;
    }

    @Override
    public final void execute() {
        int i = this.kind;
        Object obj = this.context;
        Object obj2 = this.argument;
        switch (i) {
            case 0:
                TemplateDataLoader templateDataLoader = (TemplateDataLoader) obj;
                String str = (String) obj2;
                // A null or empty string falls through to the list request. Callbacks built with 1
                // belong to the keyed request and those built with 0 to the list request.
                if (str != null && str.length() != 0) {
                    new ApiRequest(str, 0).onSuccess(new TemplateDataCallback(this, 1)).onFail(new TemplateFailCallback(this, 1)).execute();
                    break;
                } else {
                    new TemplateListRequest(templateDataLoader).onSuccess(new TemplateDataCallback(this, 0)).onFail(new TemplateFailCallback(this, 0)).execute();
                    break;
                }
            case 1:
                IntentDataCompanion companion = IntentData.Companion;
                Intent intent = (Intent) obj2;
                companion.getClass();
                // The Intent is flattened to a map and only the "user_info" entry is used; its
                // string form is parsed as a JSON object.
                Object obj3 = IntentDataCompanion.toMap(intent).get("user_info");
                Object parsed;
                if (obj3 != null) {
                    JsonParsersCompanion parsers = JsonParsers.Companion;
                    String text = obj3.toString();
                    parsers.getClass();
                    Intrinsics.checkNotNullParameter(text, "toString");
                    parsed = JsonParsers.parser.parseObject(text);
                } else {
                    parsed = null;
                }
                DialogBuilderN dialogBuilderN = (DialogBuilderN) obj;
                LoginUserInfo loginUserInfo = (LoginUserInfo) parsed;
                // A missing entry leaves parsed null, so it lands in the failure branch with code
                // 406 and a localized retry message sent on the UI thread. Success is reported on
                // the current thread.
                if (loginUserInfo != null) {
                    dialogBuilderN.getClass();
                    dialogBuilderN.loginUserInfo = loginUserInfo;
                    invokeSuccessThisThread("ok");
                    break;
                } else {
                    ResourceHelper.Companion.getClass();
                    invokeFailOnUiThread(406, ResourceUtils2.getString(R.string.data_error_please_retry));
                    break;
                }
            case 2:
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                PlayScript playScript = (PlayScript) obj2;
                DraftPlayScriptService draftPlayScriptService = (DraftPlayScriptService) obj;
                // This callback is passed to the runnable; execute itself reports nothing for this
                // kind.
                DispatchRunnable2 runnable = new DispatchRunnable2(playScript, draftPlayScriptService, this);
                schedulerCompanion.getClass();
                SchedulerCompanion.schedule(runnable);
                break;
            // Default: the argument is a Caller2 whose success is routed to a dispatcher holding
            // the ValueHolder5 context and whose failure is forwarded to this callback.
            default:
                ((Caller2) obj2).onSuccess(new CallbackDispatcher6(this, 28, (ValueHolder5) obj)).onFail(new FailForwarder(this, 4)).execute();
                break;
        }
    }
}
