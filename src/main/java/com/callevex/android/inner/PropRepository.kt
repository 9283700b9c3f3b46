package com.callevex.android.inner

/**
 * The filter menus of the 3D material screens. A category's list starts with its style menu
 * (id 2); its "no limit" item (id 0) sends an empty style.
 */
object PropRepository {

    @JvmStatic
    fun getPropGroups(category: Int): List<PropGroup> {
        val noLimit = PropItem(0L, "不限")
        return listOf(PropGroup(2L, "风格", arrayListOf(noLimit)))
    }
}
