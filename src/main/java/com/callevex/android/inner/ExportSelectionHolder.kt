package com.callevex.android.inner

object ExportSelectionHolder {
    /** What the export page starts with: 1080P at 30 fps. */
    @JvmField
    val DEFAULT = ExportSelection(ExportProfile.P1080, ExportPreset.FPS_30)
}
