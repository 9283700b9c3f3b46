/*
 * A no-argument action bound to a StageHost. Depending on its variant it returns the host's
 * stageContent, or hides the loading dialog and shows a long toast from
 * panda_model_abnormality_tips. It may instead open the narrate conversation route or the login
 * route, open the talk start route, show the dialog_stage_compose_bottom dialog, or reset and
 * reload the host's HomeRoleLoader. All branches read the host's activity or fields, so the host
 * must be fully set up before invoke.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.basics.service.third.json.JsonUtil;
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;

/**
 * One Function0 serving several stage actions. Variant selects the branch, and any variant outside
 * 0–4 runs the role reload in the default branch.
 */
public final class StageActionLambda implements Function0 {
    public final int variant;
    public final StageHost observable;

    public StageActionLambda(StageHost stageHost, int i) {
        this.variant = i;
        this.observable = stageHost;
    }

    @Override // com.callevex.android.inner.Producer
    public final Object invoke() {
        SimpleRole simpleRole;
        switch (this.variant) {
            case 0:
                // Only this branch returns host data. Every other branch returns Unit.INSTANCE.
                return this.observable.stageContent;
            case 1:
                LoadingDialogHolder.Companion.getClass();
                // The loading dialog is hidden before the toast so the two do not show together.
                LoadingDialogUtil.hideLoadingDialog();
                FragmentActivity fragmentActivity = this.observable.activity;
                ResourceHelper.Companion.getClass();
                ToastHelperKt.showLongToast(fragmentActivity, ResourceUtils2.getString2(R.string.panda_model_abnormality_tips));
                return Unit.INSTANCE;
            case 2:
                StageHost stageHost = this.observable;
                Placeholder placeholder = StageHost.Companion;
                stageHost.getClass();
                // Builds a role with ids of -1 and serializes it with JsonUtil; the JSON string is
                // null-checked.
                simpleRole = new SimpleRole(-1L, -1L, "https://imgs.sample-cdn.example/data/cms/2021-01-30/3e0c1b57e39344ac82449529cf93e400.png", false, null, 16, null);
                NarrateCompanion narrateCompanion = NarrateConversationActivity.Companion;
                FragmentActivity activity = stageHost.activity;
                String simpleRole2 = JsonUtil.Companion.toJson(simpleRole);
                narrateCompanion.getClass();
                Intrinsics.checkNotNullParameter(simpleRole2, "simpleRoleJson");
                new ArrayList();
                // Logged-in users go to the narrate conversation route, and everyone else goes to
                // the login route.
                if (UserService.getInstance3().isLoggedIn2()) {
                    RouterCompanion.router.navigate(activity, "/create/ai/narrate/conversation");
                } else {
                    RouterCompanion.router.navigate(activity, "/user/login");
                }
                return Unit.INSTANCE;
            case 3:
                RouterCompanion.router.navigate(this.observable.activity, "/create/ai/talk/start");
                return Unit.INSTANCE;
            case 4:
                DialogBuilderN dialogBuilderN = new DialogBuilderN(this.observable.activity);
                // The dialog callback gets the same host with kind 0.
                dialogBuilderN.show(R.layout.dialog_stage_compose_bottom, new StageDialogCallback(this.observable, 0));
                return Unit.INSTANCE;
            default:
                HomeRoleLoader homeRoleLoader = this.observable.roleLoader;
                // The reload runs only when a loader exists, its activity is not finishing and it
                // is not destroyed; otherwise nothing happens.
                if (homeRoleLoader != null && !homeRoleLoader.activity.isFinishing() && !homeRoleLoader.destroyed) {
                    // The new request id is stored and handed on; for example, 4 becomes 5, and 5
                    // goes to setupRenderer and loadAlbumDetail.
                    int i = homeRoleLoader.requestId + 1;
                    homeRoleLoader.requestId = i;
                    // The role, pending material, loading result and random-action flag are
                    // cleared, and pendingRoleId is set to -1, before Loading is published to the
                    // listener.
                    homeRoleLoader.role = null;
                    homeRoleLoader.pendingMaterial = null;
                    homeRoleLoader.pendingLoadingResult = null;
                    homeRoleLoader.randomActionPending = false;
                    homeRoleLoader.pendingRoleId = -1L;
                    homeRoleLoader.loading = true;
                    homeRoleLoader.stateListener.invoke(HomeRoleState.Loading);
                    // A renderer that has already started is resumed; otherwise it is set up with
                    // the new id. The album detail load follows in both cases.
                    if (homeRoleLoader.rendererStarted) {
                        homeRoleLoader.resume();
                    } else {
                        homeRoleLoader.setupRenderer(i);
                    }
                    homeRoleLoader.loadAlbumDetail(i);
                }
                return Unit.INSTANCE;
        }
    }
}
