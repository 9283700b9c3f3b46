/*
 * Drops lenses that cannot play from a draft and then rebuilds the timeline from the lenses that
 * remain. isPlayableLens judges each lens by its type. sanitizePlayableLenses filters with it,
 * lays the kept lenses back to back in list order, and replaces the draft's list and totalTime.
 * The draft and the kept lens objects are changed in place and nothing is returned.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D

/**
 * timeline 校验器。
 *
 * - 清理“看起来像镜头、实际上不可播放”的 lens；
 * - 按保留下来的 lens 重新计算 index、startTime 与草稿总时长。
 */
object DraftCinematicTimelineSanitizer {

    /** 避免空时长镜头参与时间轴与播放链路。 */
    private const val MIN_PLAYABLE_SECONDS = 0.001f

    private fun CinemaLens.hasTimelineContent(): Boolean {
        if (scene3D != null) return true
        if (!subTitlesList.isNullOrEmpty()) return true
        if (!addedRoleMap.isNullOrEmpty()) return true
        if (!addedPropMap.isNullOrEmpty()) return true
        if (!cameraEffectList.isNullOrEmpty()) return true
        if (!effectListNew.isNullOrEmpty()) return true
        return false
    }

    @JvmStatic
    fun isPlayableLens(lens: CinemaLens): Boolean {
        return when (lens.type) {
            // A transition needs a transition object and a length of at least
            // MIN_PLAYABLE_SECONDS; its content is not checked.
            CinemaLens.TYPE.Transition -> lens.transition != null && lens.totalTime >= MIN_PLAYABLE_SECONDS
            // A normal lens needs that length plus at least one non-empty kind of content from
            // hasTimelineContent.
            CinemaLens.TYPE.Normal -> lens.totalTime >= MIN_PLAYABLE_SECONDS && lens.hasTimelineContent()
        }
    }

    @JvmStatic
    fun sanitizePlayableLenses(draft3D: Draft3D?) {
        val safeDraft = draft3D ?: return
        val originalLenses = safeDraft.cinemaLensList ?: return
        // An empty list resets totalTime to 0. A null draft or a null list returns before anything
        // is changed.
        if (originalLenses.isEmpty()) {
            safeDraft.totalTime = 0f
            return
        }

        val sanitizedLenses = originalLenses.filter(::isPlayableLens)
        var currentStartTime = 0f
        // Example: for lengths 2, 0 and 3 the zero-length lens is dropped, so the kept lenses get
        // index 0 and 1 and start times 0 and 2, and the draft total becomes 5.
        sanitizedLenses.forEachIndexed { index, lens ->
            lens.index = index
            lens.startTime = currentStartTime
            currentStartTime += lens.totalTime
        }
        safeDraft.cinemaLensList = sanitizedLenses.toMutableList()
        safeDraft.totalTime = currentStartTime
    }
}
