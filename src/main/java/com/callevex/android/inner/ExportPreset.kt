package com.callevex.android.inner

/** Export frame rate of a made video. */
enum class ExportPreset(val title: String, val fps: Int) {
    FPS_25("25fps", 25),
    FPS_30("30fps", 30),
    FPS_60("60fps", 60)
}
