/*
 * Integer status codes reporting the result of a bone skin part change.
 */
package com.alnedex.android.play.stage.core.support.bone.skin.bean

/**
 * 骨骼皮肤部件变更状态码
 */
object BoneSkinPartChangeStateCode {

    const val OK = 200

    /**
     * 不支持该皮肤部件的变更
     */
    const val NOT_SUPPORT = 300

}
