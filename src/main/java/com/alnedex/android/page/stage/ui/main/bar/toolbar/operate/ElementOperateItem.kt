/*
 * One operation entry: its string id, display name and drawable icon resource.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate

data class ElementOperateItem(
    var id:String,
    var name:String,
    var iconId:Int
)
