/*
 * Builds PlayParagraph objects through one private createParagraph, which sets the duration, text
 * and image URL. The public factories differ only in what they pass. Missing text or images become
 * empty strings, and the default paragraph uses PlayScriptTimeService's one-second camera
 * duration.
 */
package com.alnedex.android.direct.service.util

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayParagraphOnApi
import com.alnedex.android.direct.service.service.play.script.PlayScriptTimeService

class ParagraphCreateUtil {

    companion object {
        fun createDefaultParagraph(): PlayParagraph =
            createParagraph(PlayScriptTimeService.defaultCameraDurationInSecond, "", "")

        fun createParagraphWithText(duration: Int, text: String): PlayParagraph {
            return createParagraph(duration, text, "")
        }

        fun createParagraphWithTextAndImg(duration: Int, text: String, image: String): PlayParagraph {
            return createParagraph(duration, text, image)
        }

        /**
         * If the API's content or img_url is null, it becomes an empty string.
         */
        fun createParagraphOnApi(api: PlayParagraphOnApi): PlayParagraph {
            return createParagraph(api.duration, api.content, api.img_url)
        }

        private fun createParagraph(duration: Int, text: String?, image: String?): PlayParagraph {
            val paragraph = PlayParagraph()

            paragraph.duration = duration
            paragraph.contentText = text ?: ""
            paragraph.contentImageUrl = image ?: ""

            return paragraph
        }

    }

}
