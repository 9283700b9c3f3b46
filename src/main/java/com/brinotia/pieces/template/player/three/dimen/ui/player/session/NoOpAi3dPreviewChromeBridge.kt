/*
 * Implements Ai3dPreviewChromeBridge by ignoring every chrome state change it receives.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

object NoOpAi3dPreviewChromeBridge : Ai3dPreviewChromeBridge {
    override fun onChromeStateChanged(state: Ai3dPreviewChromeState) = Unit
}
