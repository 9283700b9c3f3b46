/*
 * Manages a directory under the app's external files storage and creates it on construction if it
 * is missing; deleteAllChild empties it and then recreates it if it is gone.
 */
package com.callevex.android.library.io

import android.content.Context
import com.callevex.android.inner.FileDeleteUtil
import java.io.File

open class AndroidParentFile(
  val context: Context,
  val type: String,
  val dir: String
) {

  private val parentDirFile = File(context.getExternalFilesDir(type), dir)

  init {
    if (parentDirFile.exists().not()) {
      parentDirFile.mkdirs()
    }
  }

  fun deleteAllChild() {
    // listFiles returns null when the directory is absent or unreadable, and then nothing is
    // deleted.
    parentDirFile.listFiles()?.forEach { FileDeleteUtil.deleteRecursively(it) }
    if (parentDirFile.exists().not()) {
      parentDirFile.mkdirs()
    }
  }

  fun toFile(): File {
    return parentDirFile
  }
}
