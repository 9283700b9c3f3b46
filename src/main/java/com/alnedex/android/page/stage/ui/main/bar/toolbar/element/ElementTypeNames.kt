/*
 * Defines element tab entries, each with a key, a localized label and an integer. ResourcesUtil
 * reads the labels once, when these top-level values are first initialized. TAB_LIST holds all
 * four tabs, while LIST holds only an audio tab built as a separate object.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem

val TAB_ITEM_BACKGROUND = TabItem("bg", ResourcesUtil.getString(R.string.element_bg), 10)

val TAB_ITEM_ROLE = TabItem("role", ResourcesUtil.getString(R.string.element_role), 11)

val TAB_ITEM_GOOD = TabItem("good", ResourcesUtil.getString(R.string.element_good), 12)

val TAB_LIST = listOf(
    TAB_ITEM_BACKGROUND, TAB_ITEM_ROLE, TAB_ITEM_GOOD, TabItem("audio", ResourcesUtil.getString(R.string.element_record), 13))
val LIST = listOf(TabItem("audio", ResourcesUtil.getString(R.string.element_record), 13))
