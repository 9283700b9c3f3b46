/*
 * Sets up the stage core once. It sets the text hint, installs the operation drawables, and
 * registers paint and attachment drawing callbacks through PlayStageCoreModule. It then stores an
 * opaque white ColorElement as the clear-background element. The method is synchronized, and the
 * installed flag makes later calls return at once.
 */
package com.alnedex.android.play.stage.core

import android.content.Context
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.play.stage.core.common.PlayStageCoreModule
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.comon.AttachmentDrawWorker
import com.alnedex.android.play.stage.core.common.element.comon.PaintPropertySetter
import com.alnedex.android.play.stage.core.common.support.ClearBgElementUtil
import com.alnedex.android.play.stage.core.draw.attachment.res.ElementOperateDrawables
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.StageDrawCommonUtil
import com.alnedex.android.play.stage.core.element.attachment.StageAttachmentDrawUtil
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import java.io.IOException

class PlayStageCore {

    companion object {
        /**
         * This is set only after every step has succeeded, so if a step throws, the next call runs
         * the whole setup again.
         */
        private var installed = false

        @Synchronized
        @Throws(IOException::class)
        fun install(context: Context) {
            if (installed) return
            TextElement.TEXT_HINT = ResourcesUtil.getString(R.string.input_text)

            ElementOperateDrawables.install(context)

            // Each anonymous object passes its arguments unchanged to the matching draw utility in
            // StageDrawCommonUtil or StageAttachmentDrawUtil.
            PlayStageCoreModule.install(object : PaintPropertySetter {
                override fun setPaintProperty(drawableElement: DrawableElement, paint: Any) {
                    StageDrawCommonUtil.setPaintProperty( drawableElement, paint)
                }
            }, object : AttachmentDrawWorker {
                override fun drawAttachment(stageElement: StageElement, paintArg: Map<String, Any>) {
                    StageAttachmentDrawUtil.drawAttachment(stageElement, paintArg)
                }
            })

            val clearBgElement = ColorElement()
            // The ARGB value is fully opaque white.
            clearBgElement.changeColor("#ffffffff")
            ClearBgElementUtil.writeClearBgElement(clearBgElement)

            installed = true
        }
    }

}
