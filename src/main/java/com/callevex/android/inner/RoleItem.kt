package com.callevex.android.inner

/**
 * One album chip of the role search popup: its name and album id, and whether it is the selected
 * one (the list keeps at most one selected).
 */
class RoleItem(val name: String, val albumId: Int) {
    var isSelected: Boolean = false
}
