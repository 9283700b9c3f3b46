/*
 * String keys for the bone animation's running direction, right or left.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.bean

/*
* 定义骨骼动画的方向左跑，右跑
* */
object BoneViewDirect {
    const val RIGHT:String = "right"
    const val LEFT:String = "left"
}
