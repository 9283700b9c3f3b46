/*
 * Callback that receives the text the user confirmed in an edit action.
 */
package com.alnedex.android.page.stage.ui.main.workbench.menu

interface IEditConfirmClickListener {
    fun confirmClick(text: String)
}
