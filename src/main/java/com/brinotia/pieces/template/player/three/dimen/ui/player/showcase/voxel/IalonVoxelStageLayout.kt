/*
 * Builds a fixed list of voxel block specs for a small ground scene. The scene has a grass ground
 * with a dirt rim, water strips on both sides, a stone path, two trees, rocks, lights, a shadow
 * block and, outside low-end mode, two floating lights. Integer tile coordinates become world
 * units through stepX and stepZ. Every piece then passes through block(), which splits its world
 * position into a grid cell plus a remainder offset and halves its size.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel

import com.jme3.math.Vector3f
import com.callevex.android.inner.VoxelGrid
import kotlin.math.floor
import kotlin.math.abs

internal object IalonVoxelStageLayout {
    const val IALON_SOURCE = "https://git.example/ialon"
    const val IALON_COMMIT = "b5088fa69fb0143df7d2be92fae34f49e6059c4d"
    const val IALON_LICENSE = "GPL-3.0"
    const val HOME_FOOTPRINT_SCALE = 3.0f
    /**
     * World size of one grid cell; block() floors positions to multiples of this.
     */
    const val GRID_SIZE = 0.25f

    private const val TILE_X = 0.50f
    private const val TILE_Y = 0.18f
    private const val TILE_Z = 0.44f
    private const val STEP_X = 1.02f
    private const val STEP_Z = 0.90f
    /**
     * Default height of ground tiles; addTile uses it unless a y is passed.
     */
    private const val GROUND_Y = -5.94f

    /**
     * Returns a new list on each call, in the order ground, water, path, trees, rocks, lights,
     * sparks, shadow, floaters; lowEndMode only removes the two floating blocks.
     */
    fun blocks(lowEndMode: Boolean): List<IalonVoxelBlockSpec> {
        val blocks = mutableListOf<IalonVoxelBlockSpec>()

        // Gives 11 by 9 = 99 tiles. Any tile with |x| == 5 or |z| == 4 is dirt, so (5, 0) is dirt
        // and (4, 3) is grass.
        for (x in -5..5) {
            for (z in -4..4) {
                val material = if (abs(x) == 5 || abs(z) == 4) VoxelMaterialKind.DIRT else VoxelMaterialKind.GRASS
                blocks.addTile("ialon-home-ground-$x-$z", x, z, material)
            }
        }

        for (z in -4..4) {
            // Water sits at x = ±6.18, outside the outermost tile centre at 5 * 1.02 = 5.10.
            blocks.add(block("ialon-home-left-water-$z", 0.48f, 0.035f, 0.42f, -6.18f, -5.70f, z.stepZ(), VoxelMaterialKind.WATER))
            blocks.add(block("ialon-home-right-water-$z", 0.48f, 0.035f, 0.42f, 6.18f, -5.70f, z.stepZ(), VoxelMaterialKind.WATER))
        }

        // The path zigzags: index 0 is at (0, 4), index 1 at (-1, 3), and so on. Its y of -5.64 is
        // 0.30 above the ground tiles it overlaps.
        listOf(4, 3, 2, 1, 0, -1, -2).forEachIndexed { index, z ->
            val x = if (index % 2 == 0) 0 else -1
            blocks.addTile("ialon-home-path-$index", x, z, VoxelMaterialKind.STONE, y = -5.64f)
        }

        // Both trees stand at z = -2 * 0.90 - 0.22 = -2.02.
        addTree(blocks, "left", -4.75f, (-2).stepZ())
        addTree(blocks, "right", 4.75f, (-2).stepZ())

        listOf(
            -4 to 2,
            -3 to 3,
            3 to 2,
            4 to 3,
            -4 to -1,
            4 to -1,
        ).forEachIndexed { index, (x, z) ->
            blocks.add(block("ialon-home-rock-$index", 0.34f, 0.28f, 0.34f, x.stepX(), -5.50f, z.stepZ(), VoxelMaterialKind.STONE))
        }

        listOf(
            -5 to -3,
            5 to -3,
            -3 to -4,
            3 to -4,
        ).forEachIndexed { index, (x, z) ->
            blocks.add(block("ialon-home-light-$index", 0.26f, 0.34f, 0.26f, x.stepX(), -5.40f, z.stepZ(), VoxelMaterialKind.LIGHT))
        }

        listOf(
            -6.18f to 3.stepZ(),
            6.18f to 3.stepZ(),
            -6.18f to (-1).stepZ(),
            6.18f to (-1).stepZ(),
        ).forEachIndexed { index, (x, z) ->
            blocks.add(block("ialon-home-water-spark-$index", 0.20f, 0.055f, 0.20f, x, -5.62f, z, VoxelMaterialKind.LIGHT))
        }

        blocks.add(block("ialon-home-contact-shadow", 0.54f, 0.012f, 0.42f, 0.0f, -5.73f, 0.15f, VoxelMaterialKind.SHADOW))

        // Only the floating blocks get a non-zero amplitude and speed.
        if (!lowEndMode) {
            blocks.add(block("ialon-home-float-a", 0.28f, 0.28f, 0.28f, -5.95f, -2.95f, -2.15f, VoxelMaterialKind.LIGHT, floating = true, floatAmplitude = 0.14f, floatSpeed = 1.00f))
            blocks.add(block("ialon-home-float-b", 0.28f, 0.28f, 0.28f, 5.95f, -2.55f, -2.00f, VoxelMaterialKind.LIGHT, floating = true, floatAmplitude = 0.12f, floatSpeed = 1.35f))
        }

        return blocks
    }

    private fun MutableList<IalonVoxelBlockSpec>.addTile(
        name: String,
        x: Int,
        z: Int,
        material: VoxelMaterialKind,
        y: Float = GROUND_Y,
    ) {
        add(block(name, TILE_X, TILE_Y, TILE_Z, x.stepX(), y, z.stepZ(), material))
    }

    private fun Int.stepX(): Float = this * STEP_X

    /**
     * Shifts every row by -0.22; for example, z = 4 gives 3.38 and z = 0 gives -0.22.
     */
    private fun Int.stepZ(): Float = this * STEP_Z - 0.22f

    private fun addTree(
        blocks: MutableList<IalonVoxelBlockSpec>,
        name: String,
        x: Float,
        z: Float,
    ) {
        // Two trunk segments sit 0.80 apart, with one leaf block above and four more set 0.42 to
        // each side.
        blocks.add(block("ialon-home-$name-trunk-0", 0.22f, 0.42f, 0.22f, x, -5.28f, z, VoxelMaterialKind.WOOD))
        blocks.add(block("ialon-home-$name-trunk-1", 0.22f, 0.42f, 0.22f, x, -4.48f, z, VoxelMaterialKind.WOOD))
        blocks.add(block("ialon-home-$name-leaf-0", 0.38f, 0.32f, 0.38f, x, -3.86f, z, VoxelMaterialKind.LEAF))
        blocks.add(block("ialon-home-$name-leaf-1", 0.34f, 0.30f, 0.34f, x - 0.42f, -4.02f, z, VoxelMaterialKind.LEAF))
        blocks.add(block("ialon-home-$name-leaf-2", 0.34f, 0.30f, 0.34f, x + 0.42f, -4.02f, z, VoxelMaterialKind.LEAF))
        blocks.add(block("ialon-home-$name-leaf-3", 0.34f, 0.30f, 0.34f, x, -4.02f, z - 0.42f, VoxelMaterialKind.LEAF))
        blocks.add(block("ialon-home-$name-leaf-4", 0.34f, 0.30f, 0.34f, x, -4.02f, z + 0.42f, VoxelMaterialKind.LEAF))
    }

    private fun block(
        name: String,
        sizeX: Float,
        sizeY: Float,
        sizeZ: Float,
        x: Float,
        y: Float,
        z: Float,
        material: VoxelMaterialKind,
        floating: Boolean = false,
        floatAmplitude: Float = 0.0f,
        floatSpeed: Float = 0.0f,
    ): IalonVoxelBlockSpec {
        // Snap the position to the grid and keep the remainder as an offset.
        val cellX = floor(x / GRID_SIZE).toInt()
        // Floor rounds toward negative infinity, so y = -5.94 gives -23.76 and then cell -24 (base
        // -6.0, offset 0.06). Each offset therefore lies between 0 and GRID_SIZE, even for
        // negative coordinates.
        val cellY = floor(y / GRID_SIZE).toInt()
        val cellZ = floor(z / GRID_SIZE).toInt()
        val baseCell = VoxelGrid().apply {
            this.x = cellX
            this.y = cellY
            this.z = cellZ
        }
        // World position of the cell corner, subtracted below to get the offset.
        val basePosition = Vector3f(cellX.toFloat(), cellY.toFloat(), cellZ.toFloat()).multLocal(GRID_SIZE)

        // The floating parameters map to animated, amplitude and speed; they default to false and
        // zero.
        return IalonVoxelBlockSpec(
            name = name,
            grid = baseCell,
            offset = Vector3f(
                x - basePosition.x,
                y - basePosition.y,
                z - basePosition.z,
            ),
            // Boxes are built from half extents.
            extent = Vector3f(sizeX, sizeY, sizeZ).multLocal(0.5f),
            material = material,
            animated = floating,
            amplitude = floatAmplitude,
            speed = floatSpeed,
        )
    }
}
