/*
 * Creates an unstarted thread for each runnable, every one named with the same fixed string.
 */
package com.callevex.android.inner;

import java.util.concurrent.ThreadFactory;

public final class AudioReleaseThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
    }
}
