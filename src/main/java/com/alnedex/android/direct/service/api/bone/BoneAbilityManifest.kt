/*
 * Combines the single-bit flags COLOR (1), IMG (2) and MESH (4) into the ability group 7, which
 * the query method returns.
 */
package com.alnedex.android.direct.service.api.bone

object BoneAbilityManifest {
    const val IMG = 0x00000002
    const val MESH = 0x00000004
    const val COLOR = 0x00000001
    /** 当前APP骨骼能力值 */
    const val CURRENT_ABILITY_GROUP : Int = COLOR or IMG or MESH

    fun queryBoneAbilityGroupOfCurrentApp() : Int {
        return CURRENT_ABILITY_GROUP
    }
}
