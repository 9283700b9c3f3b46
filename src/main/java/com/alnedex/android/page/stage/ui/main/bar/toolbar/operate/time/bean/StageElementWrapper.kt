/*
 * Holds one list row: the element, its child index on the board, and whether it is selected.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.time.bean

import com.alnedex.android.play.stage.core.common.element.StageElement

data class StageElementWrapper(
    var index: Int,
    var element: StageElement,
    var selected: Boolean,
)
