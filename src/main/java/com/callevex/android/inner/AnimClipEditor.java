package com.callevex.android.inner;

import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimTrack;

/**
 * Adds tracks to an animation clip (a clip only takes a whole track array).
 */
public final class AnimClipEditor {
    private AnimClipEditor() {
    }

    public static void addTrack(AnimClip clip, AnimTrack track) {
        AnimTrack[] old = clip.getTracks();
        int count = old == null ? 0 : old.length;
        AnimTrack[] tracks = new AnimTrack[count + 1];
        if (count > 0) {
            System.arraycopy(old, 0, tracks, 0, count);
        }
        tracks[count] = track;
        clip.setTracks(tracks);
    }
}
