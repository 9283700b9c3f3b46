/*
 * Holds a list of samples, start and last timestamps, and a maxSize fixed at 5; it has no methods
 * of its own.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class RecentSampleBuffer {
    public final ArrayList samples = new ArrayList();
    public final int maxSize = 5;
    public long startTime = 0;
    public long lastTime = 0;
}
