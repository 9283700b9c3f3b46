package com.callevex.android.library.util

import java.io.File

class FileFormatUtil {

  companion object {

    /**
     * With no dot, lastIndexOf gives -1 and the whole path is returned. The same holds for
     * getFormatByFilePath and getFormatByUri.
     */
    fun getFormatByFile(file: File): String {
      val filePath = file.absolutePath
      val idx = filePath.lastIndexOf('.')
      return filePath.substring(idx + 1)
    }

    fun getFormatByFilePath(path: String): String {
      val idx = path.lastIndexOf('.')
      return path.substring(idx + 1)
    }

    fun getFormatByUri(uri: String): String {
      val idx = uri.lastIndexOf('.')
      return uri.substring(idx + 1)
    }

    /**
     * Only the last path segment counts, without query or fragment; "" when it has no dot.
     */
    fun getFormatByUrl(url: String): String {
      val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
      return name.substringAfterLast('.', "")
    }
  }
}
