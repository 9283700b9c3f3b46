/*
 * Callback contract for item taps, passing the tapped element and its list position.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element.listener

import com.alnedex.android.direct.service.bean.MaterialElement

interface OnMaterialElementClickListener {
    fun onMaterialElementListener(
        materialElement: MaterialElement,
        index: Int,
    )
}
