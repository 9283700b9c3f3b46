/*
 * Codes for a skin content's mode: network material, user-edited network material, user-created
 * material, or material made in the app.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

object SkinContentDescMode {
    //通常来自网络
    const val ONLINE_MATERIAL = 1

    //网络material编辑过
    const val USER_EDIT_ONLINE_MATERIAL = 2

    //用户新建
    const val USER_CREATE_MATERIAL = 3

    //app端制作(原创)
    const val APP_AUTO_CREATE = 4
}
