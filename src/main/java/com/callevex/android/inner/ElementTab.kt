package com.callevex.android.inner

/**
 * One tab of a material panel: the id that picks its list and the title shown on the tab.
 */
data class ElementTab(val id: Int, val title: String)
