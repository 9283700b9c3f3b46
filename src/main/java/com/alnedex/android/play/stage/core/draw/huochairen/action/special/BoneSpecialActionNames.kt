/*
 * Names used as main_type keys for the special bone actions.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.special

object BoneSpecialActionNames {

    /**
     * 眨眼
     */
    const val BLINK = "blink"

    /**
     * 说话
     */
    const val SPEAK = "speak"
}
