/*
 * Keeps a subtitle's voice clip in step with a jME cinematic event. Play, pause and stop are
 * forwarded to the SubTitles sound, and setTime seeks the clip to the event time. Whenever
 * CinematicRuntimeAudioPolicy reports playback audio as off, play and seek calls stop the sound
 * instead.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle;

import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio.CinematicRuntimeAudioPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 字幕配音事件。
 */

public class SubtitleVoiceEvent extends AbstractCinematicEvent {
    private static final Logger log = LoggerFactory.getLogger(SubtitleVoiceEvent.class);
    private final SubTitles subTitles;

    public SubtitleVoiceEvent(SubTitles subTitles) {
        this.subTitles = subTitles;
    }

    @Override
    public void onPause() {
        if (subTitles == null) {
            return;
        }
        log.info("subtitle voice pause title:{} offset:{}", subTitles.getText(), time);
        subTitles.pauseSound();
    }

    @Override
    public void onPlay() {
        if (subTitles == null) {
            return;
        }
        // Checked on every play, so turning audio off partway through a cinematic silences the
        // clip at the next play instead of starting it.
        if (!CinematicRuntimeAudioPolicy.isPlaybackAudioEnabled()) {
            subTitles.stopSound();
            return;
        }
        // A positive time means playback resumes partway through the event, so the clip offset is
        // set first; at time 0 no offset is set.
        if (time > 0) {
            subTitles.setTimeOffset(time);
        }
        log.info("subtitle voice play title:{} offset:{}", subTitles.getText(), time);
        subTitles.playSound();
    }

    @Override
    public void onStop() {
        if (subTitles == null) {
            return;
        }
        log.info("subtitle voice stop title:{}", subTitles.getText());
        subTitles.stopSound();
    }

    @Override
    public void onUpdate(float tpf) {
    }

    @Override
    public void setTime(float time) {
        super.setTime(time);
        if (subTitles == null) {
            return;
        }
        if (!CinematicRuntimeAudioPolicy.isPlaybackAudioEnabled()) {
            subTitles.stopSound();
            return;
        }
        // Outside 0 to initialDuration the event is stopped instead of seeking. For example, with
        // a duration of 3, setTime(3.2) stops the event and setTime(1) seeks the clip to 1.
        if (time < 0 || time > initialDuration) {
            super.stop();
            return;
        }
        subTitles.setTimeOffset(time);
    }
}
