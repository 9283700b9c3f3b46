/*
 * Immutable value holding a type string, a file path and an integer time.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

data class TypeTransferInfo(val type: String, val path: String, val time: Int)
