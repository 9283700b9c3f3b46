/*
 * Loads a 3D scene from its path on its own thread, then passes it to the editor with the current
 * lens. Loading must finish before changeScene, and start() is needed to leave the caller's
 * thread.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D

/**
 * 切换场景线程
 */
internal class SceneChangeThread(private val scene: Scene3D, private val activity: ThreeDimenShowActivity) : Thread() {

    override fun run() {
        super.run()
        scene.loadFromPath(activity.edit3d.assetManager)
        activity.edit3d.changeScene(scene, activity.actionBlockProxy?.cinemaLens, true)
    }
}
