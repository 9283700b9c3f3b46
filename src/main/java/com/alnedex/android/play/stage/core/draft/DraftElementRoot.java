/*
 * Pairs one render element group with a list of audio elements; the audio list starts empty and is
 * never null unless replaced with null, while the render group stays null until it is set.
 */
package com.alnedex.android.play.stage.core.draft;

import com.alnedex.android.play.stage.core.common.element.StageElementGroup;
import com.alnedex.android.play.stage.core.draft.audio.AudioElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 充当业务元素JSON树的根节点
 *
 */
public class DraftElementRoot{

    // 渲染元素组
    private StageElementGroup stageElementGroup;
    // 语音元素组
    private List<AudioElement> audioElementGroup = new ArrayList<AudioElement>();

    public StageElementGroup getStageElementGroup() {
        return stageElementGroup;
    }

    public void setStageElementGroup(StageElementGroup stageElementGroup) {
        this.stageElementGroup = stageElementGroup;
    }

    /**
     * Returns the live list rather than a copy, so callers add or remove audio elements on it
     * directly.
     */
    public List<AudioElement> getAudioElementGroup() {
        return audioElementGroup;
    }

    public void setAudioElementGroup(List<AudioElement> audioElementGroup) {
        this.audioElementGroup = audioElementGroup;
    }
}
