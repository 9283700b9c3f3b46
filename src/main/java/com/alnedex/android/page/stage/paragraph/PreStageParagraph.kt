/*
 * Pairs a stage paragraph with a mutable integer progress percentage.
 */
package com.alnedex.android.page.stage.paragraph

/**
 * 段落及其进度百分比
 */

data class PreStageParagraph(
    val stageParagraph: StageParagraph
) {
    var percent: Int = 0

}
