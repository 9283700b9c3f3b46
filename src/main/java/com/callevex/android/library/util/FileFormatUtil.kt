package com.callevex.android.library.util

import java.io.File

class FileFormatUtil {

  companion object {

    /**
     * "" when the last path segment has no dot. The same holds for getFormatByFilePath and
     * getFormatByUri.
     */
    fun getFormatByFile(file: File): String {
      val filePath = file.absolutePath
      val idx = filePath.lastIndexOf('.')
      if (idx <= filePath.lastIndexOf(File.separatorChar)) return ""
      return filePath.substring(idx + 1)
    }

    fun getFormatByFilePath(path: String): String {
      val idx = path.lastIndexOf('.')
      if (idx <= path.lastIndexOf('/')) return ""
      return path.substring(idx + 1)
    }

    fun getFormatByUri(uri: String): String {
      val idx = uri.lastIndexOf('.')
      if (idx <= uri.lastIndexOf('/')) return ""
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
