/*
 * Direction codes for roles, 1 and 2, read through the companion object.
 */
package com.alnedex.android.direct.service.bean.create.template.element

@Retention(AnnotationRetention.RUNTIME)
annotation class RoleDirect {
    companion object {
        val RIGHT = 1 // 角色朝右
        val LEFT = 2 // 角色朝左
    }
}
