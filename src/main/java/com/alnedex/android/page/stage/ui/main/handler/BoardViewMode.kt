/*
 * Lists the layout states the stage board view can be scaled for.
 */
package com.alnedex.android.page.stage.ui.main.handler

enum class BoardViewMode {
    CREATE,
    NORMAL,
    NORMAL_PREVIEW,
    MINI,
    MINI_PREVIEW,
    FRAME_EDIT,
    FRAME_PREVIEW;
}
