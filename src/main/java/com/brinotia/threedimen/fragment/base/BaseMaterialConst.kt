/*
 * String constants shared through the interface's companion object; only DIY_ROLE_CREATE_SUCCESS
 * is a compile-time const, the other three are plain vals.
 */
package com.brinotia.threedimen.fragment.base

interface BaseMaterialConst {

    companion object{
        // 自制角色创建成功
        const val DIY_ROLE_CREATE_SUCCESS = "diy_role_create_success"
        /** 购买素材是否成功 */
        val BUY_MATERIAL_SUCESS = "buy_material_sucess"

        /** 购买的素材id */
        val BUY_MATERIAL_ID = "buy_material_id"

        /** 购买素材的专辑id */
        val BUY_MATERIAL_ALBUM_ID = "buy_material_album_id"
    }
}
