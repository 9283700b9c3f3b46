package com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel

import com.jme3.math.Vector3f
import com.callevex.android.inner.VoxelGrid

data class IalonVoxelBlockSpec(
    val name: String,
    val grid: VoxelGrid,
    val offset: Vector3f,
    val extent: Vector3f,
    val material: VoxelMaterialKind,
    val animated: Boolean = false,
    val amplitude: Float = 0f,
    val speed: Float = 0f,
) {
    // Grid cells are a quarter unit wide; the offset is applied after scaling.
    fun localTranslation(): Vector3f {
        // Example: grid (4, 2, -8) with offset (0, 0.1, 0) gives (1.0, 0.6, -2.0). Each call
        // returns a new vector.
        return Vector3f(grid.x.toFloat(), grid.y.toFloat(), grid.z.toFloat())
            .multLocal(0.25f)
            .addLocal(offset)
    }
}
