/*
 * Stages of the board display, each with its own scaling behaviour.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.event

enum class BoardViewMode {
    CREATE, FRAME_EDIT, FRAME_PREVIEW
}
