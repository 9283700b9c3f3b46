/*
 * Holds the fixed entry name that the worker looks for inside each zip.
 */
package com.brinotia.android.media.zip.assemble

class ZipAssembleManifest {
    companion object {
        const val CONTENT_DESC_FILE_NAME = "content_desc.json"
    }
}
