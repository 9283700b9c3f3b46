package com.alnedex.android.page.stage.ui.main.workbench.menu

/**
 * Told which menu item (by index) was clicked.
 */
interface IMenuItemClickListener {
    fun onClickListener(index: Int)
}
