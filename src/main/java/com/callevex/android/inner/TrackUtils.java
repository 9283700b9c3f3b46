package com.callevex.android.inner;

import com.jme3.util.clone.JmeCloneable;

/**
 * Copies animation tracks.
 */
public final class TrackUtils {
    private TrackUtils() {
    }

    /** A shallow copy that keeps the track's target, so it can be put into another clip. */
    public static Object copyTrack(Object track) {
        if (track instanceof JmeCloneable) {
            return ((JmeCloneable) track).jmeClone();
        }
        throw new IllegalArgumentException("track can not be copied: " + track);
    }
}
