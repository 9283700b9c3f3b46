/*
 * Result of a timeline lookup: the matched element group and the offset within it.
 */
package com.alnedex.android.page.stage.paragraph.util

import com.alnedex.android.play.stage.core.common.element.StageElementGroup

data class StageElementGroupFindSession(
    val stageElementGroup: StageElementGroup,
    val offsetTimeOfCurrentGroup: Int //要从当前元素组中时间轴上读取到的位置
)
