/*
 * Abstract value adapter whose subclasses must supply the adapter they wrap.
 */
package com.callevex.android.inner;

public abstract class ForwardingTimelineWrapper extends ValueAdapter {
    public abstract ValueAdapter unwrapTimeline();
}
