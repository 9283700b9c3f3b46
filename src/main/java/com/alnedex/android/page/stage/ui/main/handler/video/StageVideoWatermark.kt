/*
 * Wraps a watermark type: 1 means normal, 0 means none.
 */
package com.alnedex.android.page.stage.ui.main.handler.video

class StageVideoWatermark(val type: Int)
