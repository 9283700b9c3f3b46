/*
 * Defines the user page's resource entries and groups some of them into two lists. Each entry is a
 * UserResouceEntity built from a label string, an image resource and false. Labels are read
 * through ResourcesUtil.getString once, when these top-level properties are first initialized, so
 * the stored text does not follow later resource changes.
 */
package com.alnedex.android.page.user.ui.tab

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.entity.UserResouceEntity

val TAB_ITEM_ACTION = UserResouceEntity(
    ResourcesUtil.getString(R.string.action_base),
    R.mipmap.resource_action,
    false
)

val TAB_ITEM_SKIN = UserResouceEntity(
    ResourcesUtil.getString(R.string.skin_base),
    R.mipmap.resource_skin,
    false
)
val TAB_ITEM_WORK = UserResouceEntity(
    ResourcesUtil.getString(R.string.work_base),
    R.mipmap.resource_work,
    false
)
val TAB_ITEM_DRAFT = UserResouceEntity(
    ResourcesUtil.getString(R.string.draft_manager),
    R.mipmap.resource_draft,
    false
)
val TAB_ITEM_LIBRARY = UserResouceEntity(
    ResourcesUtil.getString(R.string.motion_capture_lab),
    R.mipmap.resource_library,
    false
)
val TAB_ITEM_SETTINT = UserResouceEntity(
    ResourcesUtil.getString(R.string.user_settings),
    R.drawable.resource_setting,
    false
)
val TAB_ITEM_CONTACT = UserResouceEntity(
    ResourcesUtil.getString(R.string.contact_server),
    R.drawable.contact_server,
    false
)

val TAB_ITEM_LESSON = UserResouceEntity(
    ResourcesUtil.getString(R.string.lesson),
    R.drawable.ic_lesson,
    false
)

val TAB_ITEM_USER_FEEDBACK = UserResouceEntity(
    ResourcesUtil.getString(R.string.user_feed_back),
    R.drawable.ic_user_feedback,
    false
)

/**
 * The main tab list holds only the work entry.
 */
val USER_TAB_LIST: List<UserResouceEntity> = listOf(
    TAB_ITEM_WORK
)

/**
 * The secondary list, in this order: lesson, contact, settings, feedback.
 */
val USER_MORE_LIST: List<UserResouceEntity> = listOf(
    TAB_ITEM_LESSON,
    TAB_ITEM_CONTACT,
    TAB_ITEM_SETTINT,
    TAB_ITEM_USER_FEEDBACK
)
