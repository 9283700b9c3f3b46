package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/**
 * 时间轴生成诊断。
 *
 * 诊断记录计划生成时发现的问题和自动处理结果。
 */
data class DraftTimelineDiagnostic(
    /** 诊断类型。 */
    val code: DraftTimelineDiagnosticCode,
    /** 人类可读说明。 */
    val message: String,
    /** 诊断关联分镜索引；无关联分镜时为空。 */
    val shotIndex: Int? = null,
    /** 诊断关联事件类型；无关联事件时为空。 */
    val eventKind: DraftTimelineEventKind? = null,
    /** 诊断关联资源名称；无关联资源时为空。 */
    val sourceName: String? = null
)
