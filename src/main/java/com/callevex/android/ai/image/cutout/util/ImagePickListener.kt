/*
 * Callback that receives the copied image's FileProvider URI string and its absolute file path.
 */
package com.callevex.android.ai.image.cutout.util

interface ImagePickListener {
    fun onImagePicked(uri: String, path: String)
}
