/*
 * Pauses the cinematic of a 2D or 3D editor renderer by handing the pause to the renderer's
 * enqueue instead of running it inline, and does nothing for a null renderer.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d

object EditorRendererCinematicRuntime {

    @JvmStatic
    fun pause(renderer: Edit2d?) {
        renderer ?: return
        renderer.enqueue { pauseCinematic2d(renderer) }
    }

    @JvmStatic
    fun pause(renderer: Edit3d?) {
        renderer ?: return
        renderer.enqueue { pauseCinematic3d(renderer) }
    }

    private fun pauseCinematic2d(renderer: Edit2d) {
        // The ?. chain makes this a no-op when draft3D or its piecesCinematic is null.
        renderer.draft3D?.piecesCinematic?.pause()
    }

    private fun pauseCinematic3d(renderer: Edit3d) {
        renderer.draft3D?.piecesCinematic?.pause()
    }

}
