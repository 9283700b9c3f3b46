/*
 * Reads a whole stream as UTF-8 text, and copies one stream into another through a 4 KiB buffer.
 */
package com.alnedex.android.basics.appcompat.io

import java.io.InputStream
import java.io.OutputStream

class Streams {
    companion object {
        var CACHE_SIZE = 4 * 1024
            private set

        @JvmStatic
        fun readAsString(inputStream: InputStream): String {
            return inputStream.bufferedReader(Charsets.UTF_8).readText()
        }

        /**
         * Both streams are closed in finally, with the output flushed first, even when copying
         * fails, so callers must not reuse them.
         */
        @JvmStatic
        fun writeTo(inputStream: InputStream, outputStream: OutputStream) {
            try {
                val buffer = ByteArray(CACHE_SIZE)
                var count = inputStream.read(buffer)

                // read returns -1 at end of stream, which ends the loop.
                while (count >= 0) {
                    outputStream.write(buffer, 0, count)
                    count = inputStream.read(buffer)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                inputStream.close()
                outputStream.flush()
                outputStream.close()
            }
        }
    }

}
