/*
 * Controls which part of a subtitle's text is visible during a jME cinematic. onPlay attaches the
 * subtitle's root node under the given text node when the subtitle is switched on, and onStop
 * detaches it. On each onUpdate, and on each jump made through setTime, the event asks
 * SubtitleDisplayTextPager for the text at the current event time. It pushes that text to
 * SubTitles only when it differs from the last string pushed, which tmpStr remembers. Outside the
 * event's duration the text is cleared instead.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle;

import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.scene.Node;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 字幕title更换event
 */

public class SubtitleDisplayEvent extends AbstractCinematicEvent {
    private static final Logger log = LoggerFactory.getLogger(SubtitleDisplayEvent.class);
    private SubTitles.TextAnimType textAnimType;
    private SubTitles subTitles;
    private final Node textRootNode;

    private int cursor;

    public SubtitleDisplayEvent(SubTitles subTitles, Node textRootNode, SubTitles.TextAnimType textAnimType) {
        this.subTitles = subTitles;
        this.textRootNode = textRootNode;
        this.textAnimType = textAnimType;
    }

    private void effectDazi() {

        // Without a renderable text layer nothing is changed, so neither the shown text nor tmpStr
        // is touched.
        if (!subTitles.hasRenderableTextLayer()) {
            return;
        }

        // Before 0 or after initialDuration, the text is blanked and tmpStr is reset to null, so
        // the first update back inside the range always pushes text again.
        if (time > initialDuration || time < 0) {
            subTitles.setSubtitleDisplayText("");
            tmpStr = null;
            return;
        }


        updateDisplayText();
    }

    private void effectDefault() {

        if (!subTitles.hasRenderableTextLayer()) {
            return;
        }


        if (time > initialDuration || time < 0) {
            subTitles.setSubtitleDisplayText("");
            tmpStr = null;
            return;
        }

        updateDisplayText();
    }

    /**
     * Last text pushed to subTitles. It starts null and is reset to null whenever the text is
     * cleared, so the next update always sets the text; otherwise the text is set only when the
     * paged result changes.
     */
    private String tmpStr;
    /**
     * The pager receives the full text, the max capacity, the current and total event times, the
     * voice time and the animation type, and returns the string to show at this moment.
     */
    private void updateDisplayText() {
        String displayText = SubtitleDisplayTextPager.displayText(
                subTitles.getText(),
                subTitles.getMaxCapacity(),
                time,
                initialDuration,
                subTitles.getVoiceTime(),
                textAnimType
        );
        // Skipping unchanged strings avoids resetting the text on every frame; the pager's result
        // must be non-null for this comparison to work.
        if (!displayText.equals(tmpStr)) {
            subTitles.setSubtitleDisplayText(displayText);
            tmpStr = displayText;
        }
    }





    @Override
    public void onPlay() {
        // Nothing is attached when either node is missing or the subtitle is switched off.
        if (subTitles == null || textRootNode == null || subTitles.getNodeSubTitleRoot() == null) {
            return;
        }
        boolean canDisplay = subTitles.isOnText();

        if (canDisplay) {
            textRootNode.attachChild(subTitles.getNodeSubTitleRoot());
        }
    }

    @Override
    public void onStop() {

        if (subTitles != null && subTitles.getNodeSubTitleRoot() != null) {
            subTitles.getNodeSubTitleRoot().removeFromParent();
        }
        if (subTitles != null) {
            log.info(" onStop是剧情预览模式:" + subTitles.getText());
        }

    }

    @Override
    public void onUpdate(float tpfInSecs) {
        if (subTitles == null) {
            return;
        }
        // TYPING and FADE_IN take the same path; any other constant leaves the text untouched.
        switch (textAnimType) {
            case NON:
                effectDefault();
                break;
            case TYPING:
                effectDazi();
                break;
            case FADE_IN:
                effectDazi();
                break;
        }

    }

    public void addAnim(SubTitles.TextAnimType textAnimType) {
        this.textAnimType = textAnimType;
    }


    @Override
    public void onPause() {
        log.info(" onPause:");
    }

    /**
     * After the base class records the new time, a negative value or one past initialDuration
     * stops the event. For example, with initialDuration 4, setTime(5) stops the event,
     * setTime(1.5) refreshes the text at once rather than waiting for the next frame, and
     * setTime(0) only records the time.
     */
    @Override
    public void setTime(float value) {
        super.setTime(value);
        log.info(" setTime:" + value + " title:" + subTitles.getText());
        if (value < 0) {//停止
            super.stop();
            return;
        }
        //如果设置的值超过结束时间，则停止动画
        if (value > initialDuration) {
            super.stop();
            return;
        }
        // refresh the displayed text at the new time
        if (value != 0) {
            // onUpdate never reads its argument, so 0 only fills the parameter.
            onUpdate(0);
        }
    }

}
