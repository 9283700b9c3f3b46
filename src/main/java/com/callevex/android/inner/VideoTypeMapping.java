/*
 * A table from VideoType ordinals to case numbers 1 to 9 for switching on the nine listed types.
 * The ordinal of any other constant reads 0.
 */
package com.callevex.android.inner;

import com.alnedex.android.mpl.core.bean.VideoType;

public abstract class VideoTypeMapping {
    public static final int[] $SwitchMap$com$alnedex$android$mpl$core$bean$VideoType;

    static {
        // The array is sized to the VideoType constants present at run time, so every ordinal is a
        // valid index.
        int[] mapping = new int[VideoType.values().length];
        try {
            // Each slot has its own try, so a constant that is absent at run time throws
            // NoSuchFieldError and leaves only its own slot at 0 instead of failing class
            // initialization. Example: the ordinal of VOICE_REMOVE maps to 3.
            mapping[VideoType.PIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.VOICE_EXTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.VOICE_REMOVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.VIDEO_CONCAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.MP4_TO_MTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.MTS_TO_MP4.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.VIDEO_SAMPLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.VIDEO_ADD_AUDIO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VideoType.VIDEO_TO_IMGS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alnedex$android$mpl$core$bean$VideoType = mapping;
    }
}
