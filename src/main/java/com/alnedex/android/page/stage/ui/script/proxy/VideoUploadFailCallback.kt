/*
 * Reports a failed video upload to the outer listener, including the code and message.
 */
package com.alnedex.android.page.stage.ui.script.proxy

internal class VideoUploadFailCallback(
    private val outer: UploadVideoCallback) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        outer.onWorkUploadListener.onWorkUploadFail("Upload Video into OBS error! code $code message $message")
    }
}
