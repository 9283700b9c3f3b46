/*
 * Forwards each lifecycle and event call unchanged to a voxel showcase provider that it creates
 * itself. Callers get attach, detach, role-loaded, action and per-frame hooks without seeing the
 * provider type.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.showcase

import com.jme3.scene.Node
import com.jme3.scene.Spatial
import com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel.IalonVoxelHomeScene
import com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel.VoxelShowcaseProvider
import com.jme3.app.SimpleApplication

class HomeRoleShowcaseScene(
    private val lowEndMode: Boolean,
) {
    
    /**
     * The provider is fixed when this object is constructed, and lowEndMode is passed on only
     * here.
     */
    private val provider: VoxelShowcaseProvider = IalonVoxelHomeScene(lowEndMode = lowEndMode)
    
    fun attach(app: SimpleApplication, rootNode: Node) {
        provider.attach(app = app, rootNode = rootNode)
    }
    
    fun detach() {
        provider.detach()
    }
    
    fun onRoleLoaded(role: Spatial?) {
        provider.onRoleLoaded(role = role)
    }
    
    fun onActionPlayed() {
        provider.onActionPlayed()
    }
    
    fun update(tpf: Float) {
        provider.update(tpf = tpf)
    }
}
