/*
 * Maps an absolute path or a file: URI string to a File. Any other string, such as an http URL or
 * a relative path, gives null.
 */
package com.callevex.android.play.resources

import java.io.File
import java.net.URI

class FileResourceResolver {
    companion object {
        fun resolverFile(fileString: String):File? {
            return if (fileString.startsWith("/")) {
                File(fileString)
            }else if (fileString.startsWith("file:")) {
                // URI.create and File(URI) throw on malformed or non-file URIs rather than
                // returning null.
                val uri = URI.create(fileString)
                File(uri)
            }else {
                null
            }
        }
    }
}
