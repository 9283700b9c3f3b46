/*
 * Callbacks the paragraph player uses to read the selected index, report progress and signal start
 * and stop.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph

interface ParagraphPlayWatcher {
    fun getSelectIndex(): Int// 当前选择的段落下标
    /*
     * 播放进度移动时回调
     * */
    fun onPlayMove( current: Int, all: Int, currentIdx: Int , currentIndexS: Int ,
                    indexDuration : Int, caculTime : Int
    ): Int

    fun onPlayStart()
    fun onPlayStop()
}
