/*
 * Lists the route actions an intent can carry. PREVIEW makes BoneDrawData disable IK.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.data

enum class RouteAction {

    /**
     * 编辑
     */
    EDIT,

    /**
     * 预览
     */
    PREVIEW

}
