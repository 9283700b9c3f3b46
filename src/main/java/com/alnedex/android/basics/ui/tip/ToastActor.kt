/*
 * Shows short toasts and logs each text through SLF4J. Both tip and tipCenter delegate to
 * tipDefault, so every variant uses the default toast position.
 */
package com.alnedex.android.basics.ui.tip

import android.content.Context
import android.widget.Toast
import org.slf4j.LoggerFactory

class ToastActor {

    companion object {

        private val Logger = LoggerFactory.getLogger(ToastActor::class.java)

        /**
         * 一段文本显示在注定的位置，时长为短。
         */
        fun tip(context: Context, text: String) {
                tipDefault(context, text)
        }

        fun tipDefault(context: Context, text: String) {
            // Toast.show must be called from a thread with a Looper, normally the main thread.
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            Logger.info("Hint {}", text)
        }

        fun tipCenter(context: Context, text: String) {
                tipDefault(context, text)
        }
    }
}
