/*
 * Runs one of three presenter actions chosen by the action code. Code 0 takes a WorkDetailResp and
 * schedules a WorkDetailCallback for it. Code 1 handles a view click, either sending a logged-out
 * user to the login route or opening or buying the current work. Any other code takes a
 * DrawInfoResp and may show a reward popup. Each branch returns Unit.INSTANCE, and all of them
 * share the same presenter.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.WorkDetailResp;
import com.alnedex.android.direct.service.api.material.WorkInfoDetail;
import com.alnedex.android.direct.service.bean.user.mission.DrawInfoResp;
import com.alnedex.android.direct.service.service.user.UserService;

public final class TaskActionCallback implements Function1 {
    public final int action;
    public final VideoDetailPresenter presenter;

    public TaskActionCallback(VideoDetailPresenter videoDetailPresenter, int i) {
        this.action = i;
        this.presenter = videoDetailPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        WorkInfoDetail workInfo;
        switch (this.action) {
            case 0:
                WorkDetailResp it = (WorkDetailResp) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                VideoDetailPresenter videoDetailPresenter = this.presenter;
                WorkDetailCallback callback = new WorkDetailCallback(videoDetailPresenter, it, 0);
                schedulerCompanion.getClass();
                // The work detail is handed to SchedulerCompanion.schedule and is not processed
                // inline here.
                SchedulerCompanion.schedule(callback);
                return Unit.INSTANCE;
            case 1:
                View view = (View) obj;
                // A logged-out user only gets the login route, and no edit or purchase path runs.
                if (!UserService.getInstance3().isLoggedIn()) {
                    RouterCompanion.navigator.navigate(this.presenter.activity, "/user/login");
                } else {
                    VideoDetailPresenter videoDetailPresenter2 = this.presenter;
                    final WorkDetailResp workDetailResp = videoDetailPresenter2.workDetail;
                    // A missing workDetail or workInfo ends the click with no action.
                    if (workDetailResp != null && (workInfo = workDetailResp.getWorkInfo()) != null) {
                        // A work with has_edit opens the play script directly. Any other work
                        // requests a trade link for its pack, with BuyActionHandler on success and
                        // FailCallback on failure.
                        if (workInfo.getHas_edit()) {
                            videoDetailPresenter2.openPlayScript();
                        } else {
                            APIContext.Companion.trade().skinOrAlbumTradeLink(workInfo.getPack()).onSuccess(new BuyActionHandler(1, workDetailResp, workInfo, videoDetailPresenter2)).onFail(new FailCallback(videoDetailPresenter2, 6)).execute();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                DrawInfoResp resp = (DrawInfoResp) obj;
                Intrinsics.checkNotNullParameter(resp, "resp");
                // A popup needs both an award above 0 and a non-null, non-empty msg; an award of 5
                // with an empty msg shows nothing.
                if (resp.getAward() > 0) {
                    String msg = resp.getMsg();
                    if (!(msg == null || msg.length() == 0)) {
                        // The popup is stored in a ValueHolder5 that is handed to its own dismiss
                        // callback, which lets that callback reach the popup instance.
                        ValueHolder5 rewardPopup = new ValueHolder5();
                        VideoDetailPresenter videoDetailPresenter3 = this.presenter;
                        RewardPopup rewardPopup2 = new RewardPopup(videoDetailPresenter3.activity, resp.getMsg(), resp.getAward());
                        rewardPopup.value = rewardPopup2;
                        rewardPopup2.onDismiss = new RewardDismissCallback(videoDetailPresenter3, 9, rewardPopup);
                        rewardPopup2.show();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
