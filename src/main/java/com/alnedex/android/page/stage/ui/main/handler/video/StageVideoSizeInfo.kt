package com.alnedex.android.page.stage.ui.main.handler.video

/**
 * Output video size in pixels, with name as its label (480P, 720P, ...).
 */
class StageVideoSizeInfo(val name: String, val width: Int, val height: Int)
