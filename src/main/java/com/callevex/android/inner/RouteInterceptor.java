package com.callevex.android.inner;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sees every route RouteNavigator is asked to open, before the lookup; it records the request.
 */
public class RouteInterceptor {
    public static final Logger log = LoggerFactory.getLogger(RouteInterceptor.class);

    public static void intercept(Activity activity, String route) {
        log.info("route {} from {}", route, activity.getClass().getSimpleName());
    }
}
