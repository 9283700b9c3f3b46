/*
 * Lets item views ask whether to show the edit control.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement

interface ItemViewParam {
    fun showEdit(): Boolean
}
