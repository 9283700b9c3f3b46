/*
 * Holds one process-wide AttachmentDrawWorker and forwards drawAttachment calls to it; the worker
 * is registered through the nested Setter.
 */
package com.alnedex.android.play.stage.core.common.element.comon

import com.alnedex.android.play.stage.core.common.element.StageElement

/**
 * 元素附近渲染的全局回调
 */
class AttachmentDrawGlobalCaller {

    class Setter {
        companion object {
            fun registerAttachmentDrawWorker(attachmentDrawWorker: AttachmentDrawWorker) {
                AttachmentDrawGlobalCaller.attachmentDrawWorker = attachmentDrawWorker
            }
        }
    }

    companion object {

        /**
         * Null until something registers a worker; a later registration replaces the earlier one.
         */
        private var attachmentDrawWorker: AttachmentDrawWorker? = null

        @JvmStatic
        fun drawAttachment(stageElement: StageElement, paintArg: Map<String, Any>) {
            // Does nothing while no worker is registered.
            attachmentDrawWorker?.drawAttachment(stageElement, paintArg)
        }
    }
}
