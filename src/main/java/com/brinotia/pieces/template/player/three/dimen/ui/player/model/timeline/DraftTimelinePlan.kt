package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/**
 * 完整草稿时间轴计划。
 *
 * 该对象同时持有计划内容和诊断。
 */
data class DraftTimelinePlan(
    /** 分镜列表。 */
    val shots: List<DraftTimelineShot>,
    /** 字幕和动画事件。 */
    val events: List<DraftTimelineEvent>,
    /** 生成计划时记录的诊断。 */
    val diagnostics: List<DraftTimelineDiagnostic>,
    /** 计划总时长（秒）。 */
    val totalDurationSeconds: Float,
    /** 分镜边界语义列表 */
    val boundaries: List<DraftTimelineBoundary> = emptyList(),
    /** 分镜转场片段列表 */
    val transitions: List<DraftTimelineTransitionSegment> = emptyList()
)
