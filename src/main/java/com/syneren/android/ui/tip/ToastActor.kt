/*
 * Shows short toasts and logs each message. All three entry points end in tipDefault, so they look
 * the same on screen.
 */
package com.syneren.android.ui.tip

import android.content.Context
import android.widget.Toast
import org.slf4j.LoggerFactory

class ToastActor {

    companion object {

        /**
         * Logs every shown message at info level, so hints can be traced afterwards.
         */
        private val Logger = LoggerFactory.getLogger(ToastActor::class.java)

        /**
         * 未定制的提示样式
         */
        fun tip(context: Context, text: String) {
            tipDefault(context, text)
        }


        fun tipDefault(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            Logger.info("Hint {}", text)
        }

        fun tipCenter(context: Context, text: String) {
            tipDefault(context, text)
        }

    }
    
}
