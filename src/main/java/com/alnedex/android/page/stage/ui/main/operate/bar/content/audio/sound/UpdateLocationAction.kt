/*
 * Asks the listener's fragment to update its video progress view location when invoked.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

internal class UpdateLocationAction(private val listener: FrameCaptureListener) : () -> Unit {
    override fun invoke() {
        listener.fragment.updateVideoProgressViewLocation()
    }
}
