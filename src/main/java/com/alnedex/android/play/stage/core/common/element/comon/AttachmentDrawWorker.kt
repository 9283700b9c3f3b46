/*
 * Callback that AttachmentDrawGlobalCaller forwards each attachment-draw request to.
 */
package com.alnedex.android.play.stage.core.common.element.comon

import com.alnedex.android.play.stage.core.common.element.StageElement

interface AttachmentDrawWorker {
    fun drawAttachment(stageElement: StageElement, paintArg: Map<String, Any>)
}
