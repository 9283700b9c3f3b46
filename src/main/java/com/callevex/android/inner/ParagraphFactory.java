package com.callevex.android.inner;

import com.alnedex.android.direct.service.bean.PlayParagraph;

public final class ParagraphFactory {
    /**
     * A duration of 0 becomes 1, and negative values pass through unchanged. Null text and a null
     * image URL become empty strings, so the setters never get null.
     */
    public static PlayParagraph createParagraph(int i, String str, String str2) {
        PlayParagraph playParagraph = new PlayParagraph();
        if (i == 0) {
            i = 1;
        }
        playParagraph.setDuration(i);
        String str3 = "";
        if (str == null) {
            str = str3;
        }
        playParagraph.setContentText(str);
        if (str2 != null) {
            str3 = str2;
        }
        playParagraph.setContentImageUrl(str3);
        return playParagraph;
    }
}
