/*
 * Builds image, GIF and text elements from local paths, URLs or strings. It installs elements
 * synchronously by starting each element's asynchronous install and polling until the element
 * reports finished. Text content is tagged as user-added or audio-transcribed, and a nine-patch
 * bubble background can be built from a bundled asset path.
 */
package com.alnedex.android.play.stage.core.helper

import android.content.Context

import com.alnedex.android.basics.appcompat.io.AndroidAssetsFile
import com.alnedex.android.play.stage.core.draw.common.element.text.NinePatchParam
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackground
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackgroundCreator
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedText
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContentCreator
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextCreator
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.alnedex.android.play.stage.core.element.text.support.TextFromType

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 模拟一些典型场景数据
 */
class StageElementBuildHelper {

    companion object{

        /**
         * Only the GIF install path writes to this logger.
         */
        private val logger: Logger = LoggerFactory.getLogger(StageElementBuildHelper::class.java)

        fun createLocalImageElement(uri: String = "", filePath: String): ImageElement{
            val imageElement = ImageElement()

            imageElement.uri = uri

            // The path becomes a file URI string, so "/sdcard/a.png" gives "file:/sdcard/a.png". A
            // relative path is first resolved against the process working directory.
            imageElement.imageUrl = File(filePath).toURI().toString()

            return imageElement
        }

        fun createNetImageElement(url:String): ImageElement{
            val imageElement = ImageElement()

            imageElement.imageUrl = url

            return imageElement
        }

        /**
         * Blocks the calling thread and checks every 100 ms with no timeout, so it returns only
         * after the element reports finished. The result is true when the install did not fail.
         */
        fun installImageElementSync(context: Context, imageElement: ImageElement): Boolean{
            imageElement.installAsync()

            while(!imageElement.doesFinished()){
                Thread.sleep(100)
            }
            return !imageElement.doesFailInstall()
        }


        fun createLocalGifImageElement(filePath: String, fileUri: String): GifElement{
            val gifElement = GifElement()

            gifElement.gifUrl = File(filePath).toURI().toString()

            return gifElement
        }

        fun createNetGifImageElement(url:String): GifElement{
            val gifElement = GifElement()

            gifElement.gifUrl = url

            return gifElement
        }

        /**
         * Same polling as the image install, but it logs the URL before starting, on every poll,
         * and the final success flag.
         */
        fun installGifElementSync(context: Context, gifElement: GifElement): Boolean{
            logger.info("installGifElementSync start ${gifElement.gifUrl}")
            gifElement.installAsync()
            while(!gifElement.doesFinished()){
                Thread.sleep(100)
                logger.info("installGifElementSync install doing")
            }
            logger.info("installGifElementSync install done success:${!gifElement.doesFailInstall()}")
            return !gifElement.doesFailInstall()
        }

        /**
         * Same blocking 100 ms poll as the image and GIF installs.
         */
        fun installTextElementSync(context: Context, textElement: TextElement): Boolean{

            textElement.installAsync()

            while(!textElement.doesFinished()){
                Thread.sleep(100)
            }
            return !textElement.doesFailInstall()
        }

        fun createSimpleTextElement(text:String):TextElement{
            val result = TextElement()

            // The text becomes the only timed entry, built by createForeverText, and the content
            // is tagged user-added.
            result.timed_text_content = TimedTextContentCreator.create(listOf(TimedTextCreator.createForeverText(text)), TextFromType.TEXT_FROM_TYPE_USER_ADD)
            return result
        }

        /**
         * 包装一组字幕
         * @param   timedTextList   原始字幕列表
         * @param   recordId        唯一id
         */
        fun createTimedTextElementForAudioTrans(timedTextList: MutableList<TimedText>, recordId: Long): TextElement{
            val result = TextElement()
            // The caller's list is passed to the creator unchanged and the content is tagged
            // audio-transcribed.
            result.timed_text_content = TimedTextContentCreator.create(timedTextList, TextFromType.TEXT_FROM_TYPE_AUDIO_TRANS)
            return result
        }

        fun createDefaultNinePatchBackground():TextBackground{
            // The asset path is appended to ASSET_URI_PREFIX. The nine-patch uses anchor
            // "left_bottom" and 40 for each of its four values.
            val uri = AndroidAssetsFile.ASSET_URI_PREFIX + "ninth_patch/text/right_bubble_blue.9.png"
            return TextBackgroundCreator.createNinePatch(uri, NinePatchParam.build("left_bottom", 40f,40f,40f,40f))
        }

    }

}
