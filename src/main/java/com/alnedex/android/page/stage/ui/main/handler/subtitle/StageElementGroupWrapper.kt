/*
 * Pairs a StageElementGroup with its start and end on a timeline shared by consecutive groups.
 */
package com.alnedex.android.page.stage.ui.main.handler.subtitle

import com.alnedex.android.play.stage.core.common.element.StageElementGroup

class StageElementGroupWrapper(val stageElementGroup: StageElementGroup) {

    //当前小节的开始时间，其实就是上一个小节的截止
    var globalStartTime: Int = 0

    //当前小节的截止时间
    var globalEndTime: Int = 0

}
