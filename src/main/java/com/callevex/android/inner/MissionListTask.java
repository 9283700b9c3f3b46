/*
 * Task that requests the mission list from the API when executed. Success goes to a
 * SuccessDispatcher that holds this task and the user active service. Failure goes to a
 * FailureDispatcher that holds this task.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.service.user.active.UserActiveService;

public final class MissionListTask extends BaseStatefulCallBack {
    public final UserActiveService userActiveService;

    public MissionListTask(UserActiveService userActiveService) {
        this.userActiveService = userActiveService;
    }

    @Override
    public final void execute() {
        // The request is built, given both handlers, and started in one chain.
        APIContext.Companion.mission().missionList().onSuccess(new SuccessDispatcher(this, 18, userActiveService)).onFail(new FailureDispatcher(this, 24)).execute();
    }
}
