/*
 * Forwards preview chrome state changes to Ai2dShowActivity by posting each one through
 * AppScheduling.runOnUiThread before applyAiPreviewChromeState runs.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dPreviewChromeBridge
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dPreviewChromeState
import com.callevex.android.inner.AppScheduling

class AiPreviewChromeBridge(
    private val activity: Ai2dShowActivity,
) : Ai3dPreviewChromeBridge {

    override fun onChromeStateChanged(state: Ai3dPreviewChromeState) {
        AppScheduling.runOnUiThread {
            activity.applyAiPreviewChromeState(state)
        }
    }
}
