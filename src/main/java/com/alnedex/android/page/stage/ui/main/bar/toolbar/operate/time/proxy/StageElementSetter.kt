/*
 * Row callbacks that let StageElementViewHolder reorder, select and retime elements without
 * knowing the list or the board.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.proxy

import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.bean.StageElementWrapper
import com.alnedex.android.play.stage.core.common.element.StageElement

interface StageElementSetter {

    fun moveUp(index: Int)

    fun getMaxTime(): Int

    fun onTimeRangeChanged(element: StageElement, startTime: Int, endTime: Int)

    fun onChangeSelect(wrapper: StageElementWrapper)

}
