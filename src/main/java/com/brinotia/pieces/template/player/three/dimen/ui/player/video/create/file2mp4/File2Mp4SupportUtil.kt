/*
 * Fills gaps in a folder of numbered frame images by copying neighbouring frames, so the numbering
 * runs from zero to the highest index. Files are sorted by name, so every number must use the same
 * zero-padded width for name order to match numeric order. Frames before the first existing one
 * become copies of it. Each later gap takes the nearest earlier existing frame.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.file2mp4

import com.callevex.android.inner.FileDeleteUtil

import java.io.File

import org.slf4j.LoggerFactory

class File2Mp4SupportUtil {

    companion object {

        val logger  = LoggerFactory.getLogger(File2Mp4SupportUtil::class.java)!!

        val SAFE_MODE = true

        fun fillMissingImg(imgDir: String) {
            logger.info("fillMissingImg  start " +imgDir )
            val imgDirFile: File = File(imgDir)
            val imgList      : Array<File> = imgDirFile.listFiles()!!.apply { sort() }
            if (imgList.isEmpty()) {
                return
            }
            val spacingImg  : File = imgList.first()
            val firstName   : String        = spacingImg.name
            // The text before the first dot is read as the frame number, and the rest, such as
            // .jpg, as the extension shared by all names generated here.
            val extension   : String        = firstName.substring(firstName.indexOf("."))
            val firstNum    : String        = firstName.substring(0, firstName.indexOf("."))

            if (firstNum.toInt() > 0) {
                for (i in 0 until firstNum.toInt()) {
                    // If the first file is 00003.jpg, it is copied to 00000.jpg, 00001.jpg and
                    // 00002.jpg, padded to the first number's width.
                    val fileName = String.format("%0${firstNum.length}d", i) + extension
                    val firstFile = File(imgDir, fileName)
                    FileDeleteUtil.copyTo(spacingImg, firstFile, SAFE_MODE)
                    logger.info("fillMissingImg for first " +firstFile.name )
                }
            }

            val endName = imgList.last().name
            val endNum = endName.substring(0, endName.indexOf("."))
            if (endNum.toInt() >= 0) {

                var lastExistingFile: File? = null
                // Runs after the leading fill, so index zero now exists. With 00000, 00001 and
                // 00004 present, 00002 and 00003 become copies of 00001.
                for (i in 0..endNum.toInt()) {
                    val combineName = String.format("%0${endNum.length}d", i) + extension
                    val frameFile = File(imgDir, combineName)
                    if (frameFile.exists()) {
                        lastExistingFile = frameFile
                    } else {
                        // The copy is not recorded as lastExistingFile, so a run of gaps is filled
                        // from the same original file.
                        if (lastExistingFile != null) {
                            FileDeleteUtil.copyTo(lastExistingFile, frameFile, SAFE_MODE)
                            logger.info("fillMissingImg for center " + frameFile.name)
                        }
                    }
                }
            }

        }

    }

}
