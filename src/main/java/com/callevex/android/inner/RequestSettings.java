/*
 * Groups request configuration in one object: the application context, a policy config, a new
 * RequestStore, and mutable timeout, policy, pause, enable and listener fields.
 */
package com.callevex.android.inner;

import android.content.Context;

/**
 * 保存应用上下文、超时时长等设置。
 */
public final class RequestSettings {
    public final Context appContext;
    public final VideoFrameReleaseHelper policyConfig;
    public final RequestStore store;
    public long timeoutMillis;
    public HandlerFactory2 policy;
    public boolean paused;
    public boolean enabled;
    public RequestListener listener;

    /**
     * The timeout defaults to 15000 ms (15 s) and the policy to the shared HandlerFactory2
     * instance; paused and enabled start false, and listener starts null.
     */
    public RequestSettings(Context context, VideoFrameReleaseHelper policyConfig) {
        // Only the application context is kept; the passed context itself is not stored.
        this.appContext = context.getApplicationContext();
        this.policyConfig = policyConfig;
        this.timeoutMillis = 15000L;
        this.store = new RequestStore();
        this.policy = HandlerFactory2.instance;
    }
}
