package com.alnedex.android.direct.service.service.drama;

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService;
import com.alnedex.android.direct.service.api.APIContext;
import com.callevex.android.inner.AppContext;
import com.callevex.android.inner.AppRuntime;
import com.alnedex.android.basics.service.callback.StatefulCallBack;
import com.callevex.android.inner.FailCallback;
import com.callevex.android.inner.ResultSuccessHandler;
import com.callevex.android.inner.SuccessCallback;

public class DramaService extends BaseSingleInstanceService {
    /**
     * Attaches success and fail handlers that share one SuccessCallback, and returns that
     * callback.
     */
    public static SuccessCallback fetchDramaList() {
        // Create a StatefulCallBack instance using APIContext
        StatefulCallBack caller = APIContext.Companion.drama().getDramaList();

        // Create a new SuccessCallback instance wrapping the caller
        SuccessCallback successCallback = new SuccessCallback(caller, 2);

        // Set success callback
        caller.onSuccess(new ResultSuccessHandler(successCallback, 14))
                // Set fail callback
                .onFail(new FailCallback(successCallback, 4));

        // Return the SuccessCallback instance
        return successCallback;

    }

    @Override
    public void onCreate() {
        // AppRuntime.Companion and AppContext.get() are only touched here; both results are
        // discarded.
        super.onCreate();
        AppRuntime.Companion.getClass();
        AppContext.get();
    }
}
