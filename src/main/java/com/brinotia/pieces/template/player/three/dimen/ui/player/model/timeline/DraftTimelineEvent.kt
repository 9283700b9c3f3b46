package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/**
 * 分镜内部运行时事件。
 *
 * 同时保留局部时间与全局时间。
 */
data class DraftTimelineEvent(
    /** 事件类型。 */
    val kind: DraftTimelineEventKind,
    /** 事件所属分镜索引。 */
    val shotIndex: Int,
    /** 字幕文案或动画资源名称。 */
    val sourceName: String?,
    /** 事件在分镜内部的起始秒。 */
    val localStartSeconds: Float,
    /** 事件占用的时长。 */
    val durationSeconds: Float,
    /** 事件在完整草稿中的起始秒。 */
    val globalStartSeconds: Float,
    /** 媒体自然播放时长；未知时为空。 */
    val mediaDurationSeconds: Float? = null
)
