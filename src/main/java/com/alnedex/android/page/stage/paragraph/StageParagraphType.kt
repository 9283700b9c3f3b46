/*
 * Integer codes for StageParagraph.type: normal, waiting to be edited, and the closing end mask.
 */
package com.alnedex.android.page.stage.paragraph

object StageParagraphType {
    /**
     * 正常段落
     */
    val PARAGRAPH: Int = 1

    /**
     * 待编辑段落
     */
    val ADD: Int = 2

    /**
     * 最后的结束背景蒙版
     */
    val END_MASK: Int = 3
}
