package com.callevex.android.inner

/**
 * Receives the id of the bottom-bar tab that was tapped.
 */
interface OnBottomBarClickListener {
    fun onTabClick(id: Int)
}
