/*
 * Material categories that the layout code gives to each voxel block.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel

enum class VoxelMaterialKind {
    FLOOR,
    GRASS,
    DIRT,
    ACCENT,
    VIOLET,
    STONE,
    WATER,
    WOOD,
    LEAF,
    LIGHT,
    SHADOW,
}
