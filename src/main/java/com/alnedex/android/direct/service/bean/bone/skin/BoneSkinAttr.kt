/*
 * Integer codes for sex and age groups; each group starts at 1.
 */
package com.alnedex.android.direct.service.bean.bone.skin

object BoneSkinAttr {
    const val SEX_ID_BOY = 1
    const val SEX_ID_GIRL = 2
    const val SEX_ID_MIDDLE = 3

    const val AGE_ID_YOUNG = 1
    const val AGE_ID_CHILD = 2
    const val AGE_ID_MIDDLE = 3
    const val AGE_ID_OLD = 4
}
