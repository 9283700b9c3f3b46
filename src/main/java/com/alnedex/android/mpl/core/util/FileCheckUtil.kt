/*
 * Reports whether a path names an existing file with at least one byte; a missing or empty file
 * gives false.
 */
package com.alnedex.android.mpl.core.util

import java.io.File

class FileCheckUtil {
    companion object {
        fun checkFileHasData(path:String):Boolean{
            val wavFile = File(path)
            if (!wavFile.exists() || wavFile.length() <= 0) {
                return false
            }
            return true
        }

    }


}
