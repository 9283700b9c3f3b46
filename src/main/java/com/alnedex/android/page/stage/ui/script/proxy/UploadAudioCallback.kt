/*
 * Second upload stage: given the video URL, it uploads the audio material, passes success to
 * AudioUploadCallback with an UploadWorkStep, and reports failure to the outer listener.
 */
package com.alnedex.android.page.stage.ui.script.proxy

internal class UploadAudioCallback(val videoId: Long, val outer: UploadVideoCallback) :
    Function1<String, Unit> {
    override fun invoke(videoUrl: String) {
        outer.proxy.uploadAudioMaterial()
            .onSuccess(AudioUploadCallback(UploadWorkStep(videoId, outer), videoUrl))
            .onFail { code: Int, message: String ->
                outer.onWorkUploadListener.onWorkUploadFail("Upload Audio into OBS error! code $code message $message")
            }
            .execute()
    }
}
