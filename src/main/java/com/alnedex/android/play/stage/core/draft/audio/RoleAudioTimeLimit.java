package com.alnedex.android.play.stage.core.draft.audio;

/**
 * The span a role's recorded audio covers inside a paragraph, in milliseconds.
 */
public class RoleAudioTimeLimit {
    private int minStartTime;
    private int maxEndTime;

    public int getMinStartTime() {
        return minStartTime;
    }

    public void setMinStartTime(int minStartTime) {
        this.minStartTime = minStartTime;
    }

    public int getMaxEndTime() {
        return maxEndTime;
    }

    public void setMaxEndTime(int maxEndTime) {
        this.maxEndTime = maxEndTime;
    }
}
