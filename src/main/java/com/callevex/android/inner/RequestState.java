/*
 * Mutable holder grouping scope, config, options, session, payload and timestamp for one request.
 */
package com.callevex.android.inner;

public final class RequestState {
    public nr3 scope;
    public ym1 config;
    public hi2 options;
    public wj7 session;
    public Object payload;
    public long timestamp;
}
