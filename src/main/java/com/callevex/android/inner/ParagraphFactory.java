/*
 * Builds a `PlayParagraph` from raw fields, replacing a zero duration with 1 and null strings with
 * empty ones.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.bean.PlayParagraph;

public final class ParagraphFactory {
    public static PlayParagraph createParagraph(int duration, String text, String image) {
        PlayParagraph playParagraph = new PlayParagraph();
        // Only exactly 0 is bumped to 1; negative durations pass through unchanged.
        if (duration == 0) {
            duration = 1;
        }
        playParagraph.setDuration(duration);
        // Shared default for both nulls: a null text or image URL becomes this empty string rather
        // than null.
        String str3 = "";
        if (text == null) {
            text = str3;
        }
        playParagraph.setContentText(text);
        if (image != null) {
            str3 = image;
        }
        playParagraph.setContentImageUrl(str3);
        return playParagraph;
    }
}
