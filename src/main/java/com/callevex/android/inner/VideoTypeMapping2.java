/*
 * Builds a table from each VideoType ordinal to a case number from 1 to 9, for switch statements
 * over VideoType. Any constant not listed keeps 0, which no case uses.
 */
package com.callevex.android.inner;

import com.alnedex.android.mpl.core.bean.VideoType;

public abstract class VideoTypeMapping2 {
    public static final int[] $SwitchMap$com$alnedex$android$mpl$core$bean$VideoType;

    static {
        // Sized from values() at run time, so constants added later fit and get 0.
        int[] map = new int[VideoType.values().length];
        try {
            // Each entry has its own try, so a constant absent at run time skips only that entry.
            map[VideoType.PIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoType.VOICE_REMOVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoType.VOICE_EXTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoType.VIDEO_CONCAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoType.MP4_TO_MTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoType.MTS_TO_MP4.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoType.VIDEO_SAMPLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[VideoType.VIDEO_ADD_AUDIO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Looking up by name keeps this building without the constant. An absent name throws
        // IllegalArgumentException, which is caught, so no entry gets 9.
        try {
            // Not every VideoType has it (the app's enum has no frame-export type).
            map[VideoType.valueOf("VIDEO_TO_IMGS").ordinal()] = 9;
        } catch (NoSuchFieldError | IllegalArgumentException e) {}
        $SwitchMap$com$alnedex$android$mpl$core$bean$VideoType = map;
    }
}
