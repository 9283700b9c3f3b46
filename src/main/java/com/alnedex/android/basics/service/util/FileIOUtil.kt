/*
 * Reads a whole file into memory as UTF-8 text via Kotlin's readText.
 */
package com.alnedex.android.basics.service.util

import java.io.File

object FileIOUtil {
    fun readText(file: File): String {
        return file.readText()
    }
}
