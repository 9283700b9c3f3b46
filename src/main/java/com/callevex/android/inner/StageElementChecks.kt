package com.callevex.android.inner

import com.alnedex.android.play.stage.core.common.element.StageElement

/**
 * Checks on a stage element's state before an installer works on it.
 */
object StageElementChecks {

    /**
     * True when the element carries a linear analog map with at least one curve and its helper is
     * attached, so the analog values can be read during playback.
     */
    @JvmStatic
    fun isLinearAnalogReady(stageElement: StageElement): Boolean {
        return stageElement.linearAnalogHelper != null && stageElement.linearAnalogMap.isNotEmpty()
    }
}
