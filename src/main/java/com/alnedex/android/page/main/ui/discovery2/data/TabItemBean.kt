/*
 * Defines the fixed discovery tabs as top-level values, each pairing a string-resource title with
 * an integer id. Kotlin initializes these values once, when the file's class is first used, so the
 * titles come from the resources at that moment.
 */
package com.alnedex.android.page.main.ui.discovery2.data

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.main.R

val RECOMMEND_TAB: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.recomm), 0)
//推荐tab

val SOURCE_TAB: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.original_create), 1)
//原创tab

val SQUARE_TAB: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.square_area), 2)
//广场tab

val LESSON_TAB: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.lesson), 3)
//教程tab

val CASE_TAB: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.discover_case), 4)
//案例tab

val CASE_TAB_DANCE: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.case_tab_dance), 516)
//案例tab

val CASE_TAB_BLESS_CARD: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.case_tab_card), 517)
//案例tab

val CASE_TAB_MORE: TabItemBean = createTabItem(ResourcesUtil.getString(R.string.case_tab_more), 518)
//案例tab

fun createTabItem(text: String, id: Int) = TabItemBean().apply {
    name = text
    // The bare name id here refers to the parameter, so this.id is needed to target the bean's
    // property.
    this.id = id
}

/** A discovery tab: its title and the id the pager switches on. */
class TabItemBean {
    var name: String = ""
    var id: Int = 0
}
