/*
 * Pairs a direction id from ElementDirect with an icon resource; both are mutable and set at
 * construction.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.bean

import com.alnedex.android.page.stage.R

class ElementDirectItem(id: String, icon: Int) {
    var id = ElementDirect.RIGHT
    var icon = R.mipmap.ic_bg_move_right

    /**
     * The constructor arguments replace the field defaults, so the right-direction defaults are
     * never seen after construction.
     */
    init {
        this.id = id
        this.icon = icon
    }
}
