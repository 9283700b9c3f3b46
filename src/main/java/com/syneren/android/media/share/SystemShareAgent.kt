/*
 * Copies a video from app storage into the public DCIM/Camera folder and asks the media scanner to
 * index it. The target name is built from id, url and format, so the same three values always map
 * to the same file, and contains checks that file to skip repeat copies. Both share methods take
 * the same path: contains, create the target, copyOrDelete, then broadcast. Any Throwable is
 * caught and turned into false or an empty string.
 */
package com.syneren.android.media.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

import com.alnedex.android.basics.appcompat.io.Streams
import com.callevex.android.library.util.Md5Util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class SystemShareAgent {

    companion object {
        /**
         * True whenever a file with the derived name exists, which lets a second share call return
         * early without copying.
         */
        fun contains(id: String, url: String, format: String): Boolean {
            val f = getSystemShareFile(id, url, format)
            return f.exists()
        }


        fun shareVideoToSystem(context: Context, id: String, url: String, format: String, localInAppPath: String): Boolean {
            try {
                if (contains(id, url, format)) return true
                val srcFile = File(localInAppPath)
                val desFile = getSystemShareFile(id, url, format)
                if (!desFile.exists()) {
                    desFile.createNewFile()
                }
                // A failed or short copy throws here, so the catch below returns false and the
                // target file is gone.
                copyOrDelete(srcFile, desFile)
                // The scan broadcast lets gallery apps see the new file, and it is sent only after
                // a complete copy.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(desFile)
                intent.data = uri
                context.sendBroadcast(intent)
                return true
            } catch (e: Throwable) {
                e.printStackTrace()
                return false
            }
        }

        fun shareVideoToSystemBackPath(
            context: Context,
            id: String,
            url: String,
            format: String,
            localInAppPath: String
        ): String {
            try {
                // An empty result means either that the file was already saved or that the copy
                // failed; only a fresh save returns its absolute path.
                if (contains(id, url, format)) return ""
                val srcFile = File(localInAppPath)
                val desFile = getSystemShareFile(id, url, format)
                if (!desFile.exists()) {
                    desFile.createNewFile()
                }
                copyOrDelete(srcFile, desFile)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(desFile)
                intent.data = uri
                context.sendBroadcast(intent)
                return desFile.absolutePath
            } catch (e: Throwable) {
                e.printStackTrace()
                return ""
            }
        }

        /**
         * A failed or short copy deletes the target, so a later call does not take a partial file
         * for a saved one. Streams.writeTo only prints its own read and write errors.
         */
        private fun copyOrDelete(srcFile: File, desFile: File) {
            try {
                Streams.writeTo(FileInputStream(srcFile), FileOutputStream(desFile))
                if (desFile.length() != srcFile.length()) throw IOException("incomplete copy of $srcFile")
            } catch (e: Throwable) {
                desFile.delete()
                // Rethrowing after the delete hands the failure to the calling method's catch.
                throw e
            }
        }

        /**
         * Runs on every getSystemShareFile call, including calls from contains, and creates
         * DCIM/Camera if it is absent.
         */
        private fun ensureSystemVideoDir(): File {
            val p = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val dir = File(p, "Camera")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

        private fun computeSystemFileName(id: String, url: String, format: String): String {
            val md5 = Md5Util.md5(url)
            // For id 42 and format mp4 this gives piece_42_ followed by the md5 of the url and
            // then .mp4.
            return "piece_${id}_$md5.$format"
        }

        fun getSystemShareFile(id: String, url: String, format: String): File {
            val name = computeSystemFileName(id, url, format)
            return File(ensureSystemVideoDir(), name)
        }
    }
}
