/*
 * Integer codes for a part's skin type: cloth, body or hair.
 */
package com.alnedex.android.page.stage.service.bone.skin.part

object BoneSkinPartTypeAttr {
    //服装
    const val SKIN_TYPE_CLOTH = 1
    //身体
    const val SKIN_TYPE_BODY = 2
    //头发
    const val SKIN_TYPE_HAIR = 3
}
