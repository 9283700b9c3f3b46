/*
 * Resolves the app's external-files path type/dir/name and creates missing parent directories on
 * construction. It leaves any existing file untouched, so callers can check whether it is there.
 */
package com.callevex.android.library.io

import android.content.Context
import java.io.File

open class AndroidCanExistFile(
    val context: Context,
    val type: String, val dir: String, val name: String
) {

    private val parentDirFile = File(context.getExternalFilesDir(type), dir)
    private val file = File(parentDirFile, name)

    init {
        if (parentDirFile.exists().not()) {
            parentDirFile.mkdirs()
        }
    }

    fun toFile(): File {
        return file
    }
}
