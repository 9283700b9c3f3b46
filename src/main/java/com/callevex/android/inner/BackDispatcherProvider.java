/*
 * Hands out an Activity's OnBackInvokedDispatcher through the shared INSTANCE, rejecting a null
 * activity or a null platform result through CoreUtils checks.
 */
package com.callevex.android.inner;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public final class BackDispatcherProvider {

    public final OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        CoreUtils.checkParamNotNull(activity, "activity");
        // Activity.getOnBackInvokedDispatcher exists only from API level 33.
        OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
        CoreUtils.checkResultNotNull(dispatcher, "activity.getOnBackInvokedDispatcher()");
        return dispatcher;
    }

    public static final BackDispatcherProvider INSTANCE = new BackDispatcherProvider();
}
