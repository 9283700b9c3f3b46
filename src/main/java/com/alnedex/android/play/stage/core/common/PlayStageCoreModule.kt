/*
 * Registers the two callbacks that common element code draws through. The paint property setter
 * goes to StageDrawCommonCaller and the attachment draw worker goes to AttachmentDrawGlobalCaller.
 * PlayStageCore.install calls it with objects that forward to the draw utilities.
 */
package com.alnedex.android.play.stage.core.common

import com.alnedex.android.play.stage.core.common.element.comon.AttachmentDrawGlobalCaller
import com.alnedex.android.play.stage.core.common.element.comon.AttachmentDrawWorker
import com.alnedex.android.play.stage.core.common.element.comon.PaintPropertySetter
import com.alnedex.android.play.stage.core.common.element.comon.StageDrawCommonCaller

class PlayStageCoreModule {
    companion object{
        /**
         * Lets Java callers invoke install on the class directly.
         */
        @JvmStatic
        fun install(paintPropertySetter: PaintPropertySetter, attachmentDrawWorker: AttachmentDrawWorker) {
            StageDrawCommonCaller.Setter.registerPaintPropertySetter(paintPropertySetter)
            AttachmentDrawGlobalCaller.Setter.registerAttachmentDrawWorker(attachmentDrawWorker)
        }
    }
}
