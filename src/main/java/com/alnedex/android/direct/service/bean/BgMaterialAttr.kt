/*
 * Repeat flag values for background elements: 1 allows repeats, 2 denies them.
 */
package com.alnedex.android.direct.service.bean

object BgMaterialAttr {
    const val SUPPORT_REPEAT_ACCEPT = 1
    const val SUPPORT_REPEAT_DENI = 2

}
