/*
 * Declares paragraph operations: building a StageParagraph from a PlayParagraph, adding one,
 * selecting by index, listing background element ids, and registering or removing watchers.
 */
package com.alnedex.android.page.stage.paragraph.stage

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.page.stage.paragraph.IStageParagraphWatcher
import com.alnedex.android.page.stage.paragraph.StageParagraph

interface IStageParagraphManager {
    fun createStageParagraph(paragraph: PlayParagraph): StageParagraph
    fun getBgElementIdList(): List<Long>
    fun select(index: Int)
    fun addStageParagraph(stageParagraph: StageParagraph)
    fun addWatcher(watcher: IStageParagraphWatcher)
    fun removeWatcher(watcher: IStageParagraphWatcher)
}
