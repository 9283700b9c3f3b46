/*
 * Looks up the main log file under the app's files directory and shares it through the installed
 * file provider.
 */
package com.alnedex.android.basics.appcompat.logger

import android.net.Uri
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import java.io.File

class LoggerFileUtil {
    companion object {
        val loggerFileUri: Uri?
            get() {
                val loggerFilePath =
                    ContextHolder.appContext.filesDir.absolutePath + "/logger/main.log"
                val loggerFile = File(loggerFilePath)
                // Null when the file does not exist; the default provider also yields null even
                // for an existing file.
                val uri: Uri? = if (loggerFile.exists()) {
                    FileProviderHolder.getUriForFile(loggerFile)
                } else {
                    null
                }
                return uri
            }
    }
}
