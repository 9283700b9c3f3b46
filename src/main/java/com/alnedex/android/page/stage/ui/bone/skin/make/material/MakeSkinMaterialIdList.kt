/*
 * Reserved negative ids for the special action entries among skin materials.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.material

// 换装模块的素材List
object MakeSkinMaterialIdList {
    const val CHOOSE_HEAD_IMG = -0x64
    const val RESET_PLACE = -0x65
    const val CLEAR_PLACE = -0x66
}
