/*
 * Supplies an Origin and a TimelineSpec through two getters.
 */
package com.callevex.android.inner;

public interface OriginProvider {
    Origin getOrigin();

    TimelineSpec getTimeline();
}
