/*
 * Reacts to any event by requesting a mission draw for the work shown by a VideoDetailPresenter.
 * It reads the award URL from the presenter's loaded work details, decodes it, and sends a
 * missionDraw request. Success is handled by a TaskActionCallback on the same presenter, and
 * failure by a SwitchFunction.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.WorkDetailResp;
import com.alnedex.android.direct.service.api.material.WorkInfoDetail;
import com.alnedex.android.direct.service.api.user.MissionCenterAPI;

public final class MissionAwardListener implements EventListener {
    public final VideoDetailPresenter owner;

    public MissionAwardListener(VideoDetailPresenter videoDetailPresenter) {
        this.owner = videoDetailPresenter;
    }

    @Override // com.callevex.android.inner.EventListener
    public final void onEvent(String name, String arg) {
        WorkInfoDetail workInfo;
        // Both arguments must be non-null, or Intrinsics throws, but neither one affects what
        // follows.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(arg, "arg");
        VideoDetailPresenter videoDetailPresenter = this.owner;
        WorkDetailResp workDetailResp = videoDetailPresenter.workDetail;
        // Returns without doing anything when the work details have not been loaded or carry no
        // work info.
        if (workDetailResp == null || (workInfo = workDetailResp.getWorkInfo()) == null) {
            return;
        }
        String awardUrl = workInfo.getAwardUrl();
        // A null or empty award URL means no request is made.
        if (awardUrl == null || awardUrl.length() == 0) {
            return;
        }
        MissionCenterAPI missionCenter = APIContext.Companion.missionCenter();
        UrlDecoder urlDecoder = AwardUrl.Companion;
        String awardUrl2 = workInfo.getAwardUrl();
        urlDecoder.getClass();
        // The URL is read from workInfo again here and decoded before being passed to missionDraw.
        missionCenter.missionDraw(UrlDecoder.decode(awardUrl2)).onSuccess(new TaskActionCallback(videoDetailPresenter, 2)).onFail(new SwitchFunction(17)).execute();
    }
}
