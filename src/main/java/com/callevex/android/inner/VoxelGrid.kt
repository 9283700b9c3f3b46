package com.callevex.android.inner

/** A cell of the voxel stage's grid, by integer coordinates. */
class VoxelGrid {
    var x: Int = 0
    var y: Int = 0
    var z: Int = 0
}
