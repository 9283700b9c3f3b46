/*
 * Holds the integer filter codes for skin and animation list queries, where 0 means none and 1
 * means filter by uid.
 */
package com.alnedex.android.direct.service.api.bone

object BoneAPIParam {
    const val BONE_SKIN_LIST_FILTER_NONE = 0
    const val BONE_SKIN_LIST_FILTER_UID = 1
    const val BONE_ANIMATION_LIST_FILTER_NONE = 0
    const val BONE_ANIMATION_LIST_FILTER_UID = 1
}
