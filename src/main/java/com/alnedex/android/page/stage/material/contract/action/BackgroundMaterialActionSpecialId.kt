/*
 * Holds fixed negative ids that mark built-in action entries in the background list.
 */
package com.alnedex.android.page.stage.material.contract.action

object BackgroundMaterialActionSpecialId {
    /**
     * 选择纯色背景
     */
    val CHOOSE_COLOR = -100

    /**
     * 选择自己的背景
     */
    val CHOOSE_SELF = -101
}
