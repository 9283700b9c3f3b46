/*
 * One list row: an action id and the icon URL shown for it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.bean

class ImageItem {
    var action_id = 0
    var iconUrl: String = ""
}
