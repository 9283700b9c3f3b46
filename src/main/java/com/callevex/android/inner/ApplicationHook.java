/*
 * Contract for code notified when the application is created, when a string event arrives, and
 * when a request is made, given its context and headers.
 */
package com.callevex.android.inner;

import com.callevex.android.every.director.MainApplication;

import java.util.LinkedHashMap;

public interface ApplicationHook {
    void onAppCreated(MainApplication mainApplication);

    void onEvent(String something);

    void onRequest(RequestContext requestContext, LinkedHashMap headers);
}
