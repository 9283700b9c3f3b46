package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.bg

/**
 * Type strings used as the suffix of the persisted key.
 */
object PersistType {

    const val VERTICAL = "vertical"
    const val HORIZONTAL = "horizontal"
}
