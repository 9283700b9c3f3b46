package com.brinotia.threedimen.util

import android.net.Uri
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.syneren.android.util.LocalFileDesc
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class FileUtil {
    companion object {
        private val logger = LoggerFactory.getLogger(FileUtil::class.java)

        /**
         * Copies a picked file (a content:// or file:// uri, else its path) into the persist
         * folder 3dmaterial/custom under a new time-stamped name, then calls onCopied(name, path)
         * with the copy. Runs on the calling thread; a failed copy is logged and onCopied is not
         * called.
         */
        fun copyFile(file: LocalFileDesc, onCopied: (String, String) -> Unit) {
            val source = file.uri.ifEmpty { file.path }
            val ext = source.substringAfterLast('/').substringAfterLast('.', "").let {
                if (it.isEmpty() || it.length > 5) "jpg" else it
            }
            val name = "custom" + System.currentTimeMillis() + "." + ext
            val target = AppPersistRepository.getInstance2()
                .getPersistFile("3dmaterial" + File.separator + "custom", name)
            try {
                openSource(source).use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                }
            } catch (e: Exception) {
                logger.error("copyFile fail source:{}", source, e)
                return
            }
            onCopied(name, target.absolutePath)
        }

        private fun openSource(source: String): InputStream {
            return if (source.startsWith("content://") || source.startsWith("file://")) {
                ContextHolder.getAppContext().contentResolver.openInputStream(Uri.parse(source))
                    ?: throw IllegalStateException("no stream for $source")
            } else {
                FileInputStream(source)
            }
        }

        /**
         * Deletes the folder and everything under it; a missing folder is left as is.
         */
        fun deleteFolder(path: String) {
            val folder = File(path)
            if (folder.exists() && !folder.deleteRecursively()) {
                logger.warn("deleteFolder incomplete:{}", path)
            }
        }
    }
}
