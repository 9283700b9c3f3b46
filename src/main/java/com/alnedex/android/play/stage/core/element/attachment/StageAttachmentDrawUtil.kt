/*
 * Offers a static drawAttachment entry point, exposed to Java through JvmStatic, that takes an
 * element and paint arguments.
 */
package com.alnedex.android.play.stage.core.element.attachment

import com.alnedex.android.play.stage.core.common.element.StageElement

class StageAttachmentDrawUtil{
    companion object{
        // 目前不绘制任何附件
        @JvmStatic
        fun drawAttachment(stageElement: StageElement, paintArg: Map<String, Any>) {
        }
    }
}
