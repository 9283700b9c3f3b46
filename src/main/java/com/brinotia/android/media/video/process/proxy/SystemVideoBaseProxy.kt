/*
 * Copies local video files into the public DCIM/Camera folder, announces each copy to the media
 * scanner, and looks up whether a video already has a copy there. The copy and the lookups name
 * the target file the same way: "pieces_", then the id, then the extension from the URL's last
 * path segment. Because of this, a video copied here is found again by its id and URL. The folder
 * is created on demand by every path lookup, and the functions keep no state between calls.
 */
package com.brinotia.android.media.video.process.proxy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

import com.brinotia.android.media.video.process.bean.VideoItem

import java.io.File

import org.slf4j.LoggerFactory

/**
 * 媒体库操作
 */
class SystemVideoBaseProxy {

    companion object {
        private val logger = LoggerFactory.getLogger(SystemVideoBaseProxy::class.java)
        /**
         * Returns the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
         * path is returned.
         */
        private fun getFileFormat(filePath: String): String {
            val fileFormatSelection = filePath.lastIndexOf(".") + 1
            return filePath.substring(fileFormatSelection)
        }

        /**
         * Handles items in list order and returns their file URIs in that same order; an I/O
         * exception from the copy stops the loop, and files already copied stay in place.
         */
        fun shareVideoToSystem(videoList: List<VideoItem>, context: Context): List<Uri> {
            val svp: Array<String> = Array(videoList.size) { "" }

            val type: Array<String> = Array(videoList.size) { "" }

            val uriList = mutableListOf<Uri>()

            for (i in videoList.indices) {
                svp[i] = videoList[i].path
                // For example, "/x/a.mp4" gives "video/mp4".
                type[i] = "video/" + getFileFormat(svp[i])

                //创建目标文件夹
                val dcimDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val cameraDir = File(dcimDir, "Camera")
                if (!cameraDir.exists()) {
                    cameraDir.mkdirs()
                }
                val cameraVideo: File = File(svp[i])

                // The target is named from the id and URL, not the source path; for example, id
                // "7" and URL ".../clip.mp4?t=1" give "pieces_7.mp4".
                val targetFile: File = getSystemVideoFile(videoList[i].id, videoList[i].url)
                if (!targetFile.exists()) {
                    targetFile.createNewFile()
                }
                // Overwrite is true, so an earlier copy with the same name is replaced.
                cameraVideo.copyTo(targetFile, true)

                //指定媒体库
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri: Uri = Uri.fromFile(targetFile)
                uriList.add(contentUri)
                mediaScanIntent.data = contentUri
                context.sendBroadcast(mediaScanIntent)
            }
            return uriList
        }


        /**
         * Any throwable, including one from building the path, is reported as "not present".
         */
        fun isVideoExistInSystemVideoBase(id: String, url: String): Boolean {
            return try {
                getSystemVideoFile(id, url).exists()
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
        }

        /**
         * Returns the candidate file whether or not it exists, and null only when building the
         * path throws, so callers still need exists().
         */
        fun isVideoExistInSystemVideoFile(id: String, url: String): File? {
            return try {
                getSystemVideoFile(id, url)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * This lookup has a side effect: it creates DCIM/Camera if it is missing.
         */
        private fun getSystemVideoFile(id: String, url: String): File {
            //创建目标文件夹
            val dcimDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val cameraDir = File(dcimDir, "Camera")
            if (!cameraDir.exists()) {
                cameraDir.mkdirs()
            }
            return File(cameraDir, getSystemVideoFileName(id, url))
        }

        private fun getSystemVideoFileName(id: String, url: String): String {
            return "pieces_${id}${getUrlFileSuffix(url)}"
        }

        /**
         * Uses the same format as the private name builder, so outside callers get names that
         * match the copied files.
         */
        public fun getVideoFileName(id: String, url: String): String {
            return "pieces_${id}${getUrlFileSuffix(url)}"
        }

        private fun getUrlFileSuffix(url: String): String {
            // Parsing as a Uri keeps the query and fragment out of the last segment, so they never
            // reach the suffix.
            val name = Uri.parse(url).lastPathSegment ?: return ""
            val dot = name.lastIndexOf(".")
            // The dot is kept, so ".mp4" is returned; a segment with no dot gives "".
            return if (dot >= 0) name.substring(dot) else ""
        }
    }

}
