/*
 * Lifecycle contract for a voxel showcase: attach to a jME scene, per-frame update, role and
 * action callbacks, detach.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel

import com.jme3.scene.Node
import com.jme3.scene.Spatial
import com.jme3.app.SimpleApplication

interface VoxelShowcaseProvider {
    fun attach(app: SimpleApplication, rootNode: Node)
    fun detach()
    /**
     * The role may be null.
     */
    fun onRoleLoaded(role: Spatial?)
    fun update(tpf: Float)
    fun onActionPlayed()
}
