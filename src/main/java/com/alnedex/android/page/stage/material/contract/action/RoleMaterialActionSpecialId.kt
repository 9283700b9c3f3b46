package com.alnedex.android.page.stage.material.contract.action

/**
 * 描述：人物素材分层菜单的特殊id
 */
object RoleMaterialActionSpecialId {
    /**
     * Four ids, -100 down to -103, each also used by CustomMaterialActionSpecialId.
     */
    val FACE_ON_LINE = -100

    val FACE_ON_POINT = -101

    val CHOOSE_IMAGE = -102

    val HUO_CHAI_REN = -103
}
