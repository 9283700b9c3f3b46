/*
 * Callback that receives the chrome state published after each coordinator session change.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

interface Ai3dPreviewChromeBridge {
    fun onChromeStateChanged(state: Ai3dPreviewChromeState)
}
