/*
 * Int codes for an audio element's source and type: 0 means other and 1 means background music.
 */
package com.alnedex.android.play.stage.core.draft.audio;

public interface AudioElementAttr {

    public static final int FROM_TYPE_OTHER = 0;
    public static final int FROM_TYPE_BGM = 1;
    public static final int AUDIO_TYPE_OTHER = 0;
    public static final int AUDIO_TYPE_BGM = 1;
}
