/*
 * Progress callback for audio uploads that discards every value.
 */
package com.alnedex.android.page.stage.ui.script.proxy

object UploadAudioMaterialProgressIgnorer : (Long, Long) -> Unit {
    override fun invoke(progress: Long, total: Long) {
        // upload progress is ignored
    }
}
