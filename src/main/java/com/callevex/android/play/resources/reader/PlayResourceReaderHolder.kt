/*
 * Keeps one static reader that Register installs and the static helpers delegate to, so
 * registerReader must run before any read. Both read helpers catch any exception, print it and
 * return null. A failed read, a null stream and an unregistered reader therefore all look the same
 * to callers.
 */
package com.callevex.android.play.resources.reader

import com.callevex.android.play.resources.bean.BaseResource

import java.io.InputStream

import kotlin.io.readText
import kotlin.jvm.JvmStatic

class PlayResourceReaderHolder {

    companion object {
        private lateinit var playResourceReader: PlayResourceReader

        @JvmStatic
        fun readResource(baseResource: BaseResource): InputStream? {
            try {
                return  playResourceReader.read(baseResource)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun readResourceAsString(baseResource: BaseResource) : String? {
            try {
                val inputStream: InputStream? = playResourceReader.read(baseResource)
                if (inputStream != null) {
                    // use closes the reader, and with it the stream, after reading everything as
                    // UTF-8 text.
                    return inputStream.bufferedReader().use { it.readText() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 本方法是为了Java使用方便
         */
        @JvmStatic
        fun withReader(action: (PlayResourceReader)->Unit) {
            // Nothing is caught here, so exceptions from the action or from an unregistered reader
            // reach the caller.
            action(playResourceReader)
        }

    }

    class Register {
        companion object {
            @JvmStatic
            fun registerReader(playResourceReader: PlayResourceReader) {
                // A later call replaces any earlier reader.
                PlayResourceReaderHolder.playResourceReader = playResourceReader
            }
        }
    }

}
