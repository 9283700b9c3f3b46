/*
 * Holds the sentinel id -1 that SceneContentInfo uses to mean no scene.
 */
package com.alnedex.android.play.stage.core.draft.scene

class SceneContentInfoAttr {
    companion object {
        val ID_NO_SCENE = -1L
    }
}
