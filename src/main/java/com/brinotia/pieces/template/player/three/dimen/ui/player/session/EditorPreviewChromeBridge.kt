package com.brinotia.pieces.template.player.three.dimen.ui.player.session

/** Receives complete preview chrome state from the coordinator. */
fun interface EditorPreviewChromeBridge {
    /**
     * Called after every coordinator command with the whole state, even if nothing changed.
     */
    fun onChromeStateChanged(state: EditorPreviewChromeState)
}
