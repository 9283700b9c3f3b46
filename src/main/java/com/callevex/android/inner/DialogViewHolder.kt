package com.callevex.android.inner

/**
 * The views of one inflated layout, kept in slots: [first] is the layout's root (null when only
 * the children were handed in), [second] to [fifth] its children in the order the screen passes
 * them. [kind] tells which layout the slots come from (2: the spread dashboard, 15: its day-sign
 * panel).
 */
class DialogViewHolder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) {
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(null, second, third, fourth, fifth, kind)
}
