/*
 * Callback contract through which the paragraph manager reports selection and list changes.
 */
package com.alnedex.android.page.stage.paragraph

interface IStageParagraphWatcher {

    /**
     * 当前段落变化时回调
     */
    fun onCurrentParagraphChanged(
        para: StageParagraph?,
        index: Int = 0
    )

    fun onParagraphListChanged();
}
