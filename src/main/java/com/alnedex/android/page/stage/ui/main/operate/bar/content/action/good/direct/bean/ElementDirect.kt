/*
 * String ids for the two move directions, right and left.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.bean

object ElementDirect {
    const val RIGHT = "right"
    const val LEFT = "left"
}
