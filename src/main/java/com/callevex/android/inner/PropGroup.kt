package com.callevex.android.inner

/**
 * One filter menu above a material list: its items and the one chosen now (null until chosen).
 */
class PropGroup(@JvmField val id: Long, @JvmField val name: String, @JvmField val items: ArrayList<PropItem>) {
    @JvmField
    var selected: PropItem? = null
}

/** One choice in a [PropGroup]; id 0 is the group's "no limit" choice. */
class PropItem(@JvmField val id: Long, @JvmField val name: String)
