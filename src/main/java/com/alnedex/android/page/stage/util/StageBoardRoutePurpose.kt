/*
 * Holds the string tags that tell which entry point a stage board route was opened from.
 */
package com.alnedex.android.page.stage.util

/**
 * 用途标记，用于区分不同入口
 */
object StageBoardRoutePurpose {

    const val SQUARE_CREATE = "square_create"

    /**
     * 用户创作
     */
    const val USER_CREATE = "user_create"

    /**
     * 提取动作
     */
    const val BONE_ACTION_EXTRACTION = "bone_action_extraction"
}
