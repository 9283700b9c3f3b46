/*
 * Resolves the app's external-files path type/dir/name, creating missing parent directories and
 * deleting any existing file on construction.
 */
package com.callevex.android.library.io

import android.content.Context
import java.io.File

open class AndroidFile(
  val context: Context,
  val type: String, val dir: String, val name: String
) {

  private val parentDirFile = File(context.getExternalFilesDir(type), dir)
  private val file = File(parentDirFile, name)

  init {
    if (parentDirFile.exists().not()) {
      parentDirFile.mkdirs()
    }
    if (file.exists()) {
      file.delete()
    }
  }

  fun toFile(): File {
    return file
  }

  companion object {
    fun getFormatByPath(filePath: String): String {
      return if (filePath.isNotEmpty()) {
        // With no dot, lastIndexOf gives -1 and substring(0) returns the whole path: "a/b.txt"
        // gives "txt", while "a/b" gives "a/b".
        filePath.substring(filePath.lastIndexOf(".") + 1)
      } else
        ""
    }
  }
}
