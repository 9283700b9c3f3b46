package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** 分镜时间轴诊断类型。 */
enum class DraftTimelineDiagnosticCode {
    /** 草稿没有有效分镜。 */
    EMPTY_DRAFT,
    /** 分镜起始秒已被归一化。 */
    START_TIME_NORMALIZED,
    /** 分镜时长等于 0 或小于 0。 */
    NON_POSITIVE_SHOT_DURATION,
    /** 总时长已被归一化。 */
    TOTAL_DURATION_NORMALIZED,
    /** 事件起点已被夹到允许范围内。 */
    EVENT_START_CLAMPED,
    /** 事件持续时间已被截到允许范围内。 */
    EVENT_DURATION_CLAMPED,
    /** 配音与字幕时长不一致。 */
    AUDIO_SUBTITLE_DURATION_MISMATCH,
    /** 已生成计划中包含非法分镜时长 */
    PLAN_SHOT_DURATION_INVALID,

    /** 已生成计划中的相邻分镜时间不连续 */
    PLAN_SHOT_CONTINUITY_INVALID,

    /** 已生成计划中的事件超出所属分镜范围 */
    PLAN_EVENT_RANGE_INVALID,

    /** 已生成计划总时长不合法 */
    PLAN_TOTAL_DURATION_INVALID
}
