/*
 * Holds a type string paired with one ElementOperateItem in a single mutable value.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate

data class TypedElementOperateItem(
    var type: String,
    var operateItem: ElementOperateItem
)
