/*
 * Runs one payment call on whatever thread executes it. run builds a PayRequestContext from the
 * task's activity and the URL. It passes that context, the URL and the loading flag to the task's
 * h5Pay and hands the returned result object to the callback.
 */
package com.callevex.android.inner;

import android.app.Activity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

public final class H5PayRunnable implements Runnable {
    public final PayTask payTask;
    public final String url;
    public final boolean showLoading;
    public final H5PayCallback callback;

    public H5PayRunnable(PayTask payTask, String url, boolean showLoading, H5PayCallback h5PayCallback) {
        this.payTask = payTask;
        this.url = url;
        this.showLoading = showLoading;
        this.callback = h5PayCallback;
    }

    @Override
    public final void run() {
        PayTask pt = this.payTask;
        Activity activity = pt.a;
        PayRequestContext requestContext = new PayRequestContext(activity, this.url, "payInterceptorWithUrl");
        String url = this.url;
        boolean showLoading = this.showLoading;
        replacePlaceholders li = pt.h5Pay(requestContext, url, showLoading);
        String resultCode = li.resultCode;
        // The callback runs on this same thread, after h5Pay has returned.
        this.callback.onPayResult(li);
    }
}
