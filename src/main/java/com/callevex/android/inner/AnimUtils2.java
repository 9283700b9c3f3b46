/*
 * Holds static animation helpers. addTrack appends a track to a clip by building a new array one
 * slot longer and installing it with setTracks.
 */
package com.callevex.android.inner;

import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimTrack;

import java.util.logging.Logger;
import jme3utilities.Validate;

/**
 * Some common animation utilities.
 */
public abstract class AnimUtils2 {

    public static final int NONE = 0;

    private static final Logger logger = Logger.getLogger(AnimUtils2.class.getName());

    /**
     * Only the track is validated. A clip without a track array gets a one-element array. With 3
     * existing tracks, they are copied to indices 0 to 2 and the new track goes at index 3.
     */
    public static void addTrack(AnimClip animClip, AnimTrack<?> track) {
        Validate.nonNull(track, "track");

        AnimTrack<?>[] currentTracks = animClip.getTracks();
        AnimTrack<?>[] newTracks;
        if (currentTracks == null) {
            newTracks = new AnimTrack<?>[]{track};
        } else {
            int len = currentTracks.length;
            newTracks = new AnimTrack<?>[len + 1];
            System.arraycopy(currentTracks, 0, newTracks, 0, len);
            newTracks[len] = track;
        }
        animClip.setTracks(newTracks);
    }
}
