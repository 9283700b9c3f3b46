package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** 分镜时间轴运行时事件类型。 */
enum class DraftTimelineEventKind {
    /** 字幕。 */
    SUBTITLE,

    /** 角色动画。 */
    ROLE_ANIMATION
}
