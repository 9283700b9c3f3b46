/*
 * Writes a Bitmap as a JPEG file and returns the Uri that DirectFileProvider gives for it, or null
 * when opening or writing the file throws. One overload builds its target through AndroidFile
 * under the Pictures directory with a timestamp name. The other writes under a fixed base path
 * with a name the caller gives, and replaces any file already there.
 */
package com.callevex.android.library.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.callevex.android.library.io.AndroidFile
import com.callevex.android.library.provider.DirectFileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class SaveBitmapUtil {

    companion object {
        val FILE_PARENT_PATH = "/storage/emulated/0/Android/data/com.example.app/files/Pictures"
        fun saveBitmap(context: Context, fileDir: String, bitmap: Bitmap): Uri? {
            return try {
                // The name is the current epoch milliseconds followed by the .jpg extension.
                val fileName = "${System.currentTimeMillis()}.jpg"
                val file = AndroidFile(context, Environment.DIRECTORY_PICTURES, fileDir, fileName).toFile()
                val os = FileOutputStream(file)
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os)
                    // The bitmap is recycled after a successful compress, so callers must not draw
                    // or reuse it once this overload returns.
                    bitmap.recycle()
                    os.flush()
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws;
                    // the exception then reaches the catch blocks and the method returns null.
                    os.close()
                }
                DirectFileProvider.getUriForFile(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        fun saveBitmap(fileDir: String, bitmap: Bitmap, fileName: String): Uri? {
            return try {
                val parentFile = File(FILE_PARENT_PATH)
                if (!parentFile.exists()) parentFile.mkdirs()
                val albumFile = File(FILE_PARENT_PATH, fileDir)
                val file = File(albumFile, fileName)
                if (!albumFile.exists()) albumFile.mkdirs()
                // Deleting an existing file first means a repeated name replaces the old image.
                if (file.exists()) file.delete()
                val os = FileOutputStream(file)
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)
                    os.flush()
                } finally {
                    os.close()
                }
                DirectFileProvider.getUriForFile(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }
}
