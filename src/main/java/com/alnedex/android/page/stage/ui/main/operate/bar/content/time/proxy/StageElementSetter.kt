/*
 * These are the callbacks the time row view holder uses to read the max time in ms, change
 * selection and order, and report range edits in progress and when finished.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.time.proxy

import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.bean.StageElementWrapper
import com.alnedex.android.play.stage.core.common.element.StageElement

interface StageElementSetter {

    fun getMaxTime(): Int

    fun onChangeSelect(wrapper: StageElementWrapper)

    fun moveUp(index: Int)

    fun onTimeRangeChanging(element: StageElement, startTime: Int, endTime: Int)


    fun onTimeRangeChanged(element: StageElement)

}
