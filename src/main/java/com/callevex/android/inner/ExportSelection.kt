package com.callevex.android.inner

/** The resolution and frame rate chosen on the export page. */
data class ExportSelection(val profile: ExportProfile, val preset: ExportPreset)
