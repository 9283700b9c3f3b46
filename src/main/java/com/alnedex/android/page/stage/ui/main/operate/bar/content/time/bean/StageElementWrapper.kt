/*
 * Pairs a stage element with its mutable list index and selection flag.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.time.bean

import com.alnedex.android.play.stage.core.common.element.StageElement

data class StageElementWrapper(
        var index: Int,
        var element: StageElement,
        var selected: Boolean
)
