/*
 * Implements EditorPreviewChromeBridge by ignoring every chrome state change it receives.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

object NoOpEditorPreviewChromeBridge : EditorPreviewChromeBridge {
    override fun onChromeStateChanged(state: EditorPreviewChromeState) = Unit
}
