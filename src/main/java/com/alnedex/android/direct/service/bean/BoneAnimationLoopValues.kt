/*
 * Loop flag values: 0 denies looping and 1 allows it.
 */
package com.alnedex.android.direct.service.bean

object BoneAnimationLoopValues {
    val SUPPORT_LOOP_DENI = 0
    val SUPPORT_LOOP_ACCEPT = 1
}
