package com.callevex.android.inner

/** One choice in the export settings picker; id is the enum constant's name. */
data class ExportOption(val id: String, val title: String, val selected: Boolean)
