package com.alnedex.android.page.stage.paragraph.play.script

import com.alnedex.android.direct.service.bean.PlayParagraph

interface IPlayScriptParagraphManager {

    fun addNewPlayParagraph(playParagraph: PlayParagraph)

    /**
     * Returns the paragraph that was removed from that index, or null when there is none.
     */
    fun removePlayParagraph(index: Int): PlayParagraph?

    fun getCurrentWorkingParagraphIndex(): Int
}
