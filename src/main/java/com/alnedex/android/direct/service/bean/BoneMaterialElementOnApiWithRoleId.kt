/*
 * Adds an integer role_id, zero until assigned, on top of every inherited API bone-element field.
 */
package com.alnedex.android.direct.service.bean

/**
 * 用于表示接口传回来的骨骼动画素材信息的角色素材。相比于[BoneMaterialElementOnApi], 它还包含相关角色的ID。
 */
class BoneMaterialElementOnApiWithRoleId : BoneMaterialElementOnApi() {
    var role_id: Int = 0
}
