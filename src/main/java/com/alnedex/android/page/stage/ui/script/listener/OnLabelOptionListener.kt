/*
 * Callbacks for adding a label or removing the label at a position.
 */
package com.alnedex.android.page.stage.ui.script.listener

interface OnLabelOptionListener {
    fun addLabel()
    fun deleteLabel(position: Int)
}
