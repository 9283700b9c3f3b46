/*
 * Defines the event names as string constants. Each value equals its constant's name except
 * WATCH_AND_EDIT_SHORT_VIDEO, whose value is WATCH_SHORT_VIDEO, so any code matching on strings
 * must use that value.
 */
package com.brinotia.android.user.novice.guide.service

object NoviceGuideEventManifest {

    /** 选择角色 */
    const val CHOOSE_ROLE_IN_BOARD_PAGE = "CHOOSE_ROLE_IN_BOARD_PAGE"

    /** 显示角色动作列表 */
    const val SHOW_ACTION_LIST_FOR_ROLE_IN_BOARD_PAGE = "SHOW_ACTION_LIST_FOR_ROLE_IN_BOARD_PAGE"

    /** 添加角色 */
    const val ADD_ROLE_IN_BOARD_PAGE = "ADD_ROLE_IN_BOARD_PAGE"

    /** 播放Stage */
    const val PLAY_IN_STAGE = "PLAY_IN_STAGE"

    /** 提交作品 */
    const val SUBMIT_IN_BOARD_PAGE = "SUBMIT_IN_BOARD_PAGE"

    /** 观看作品（作品编辑） */
    const val WATCH_AND_EDIT_SHORT_VIDEO = "WATCH_SHORT_VIDEO"

    /** 完成创作 */
    const val FINISH_IN_PUBLISH_PAGE = "FINISH_IN_PUBLISH_PAGE"

    /** 进入发现页 */
    const val WATCH_DISCOVERY_PAGE = "WATCH_DISCOVERY_PAGE"
}
