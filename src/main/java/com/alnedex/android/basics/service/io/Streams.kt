/*
 * Copies an input stream into an output stream in 1024-byte chunks until read returns no data;
 * neither stream is flushed or closed.
 */
package com.alnedex.android.basics.service.io

import java.io.InputStream
import java.io.OutputStream

class Streams {
    companion object {
        fun copy(input: InputStream, output: OutputStream) {
            val bytes = ByteArray(1024)
            var count: Int
            while (true) {
                count = input.read(bytes, 0, bytes.size)
                if (count > 0) {
                    output.write(bytes, 0, count)
                }
                // Ends on a zero-byte read as well as on -1.
                if (count <= 0) {
                    break
                }
            }
        }
    }
}
