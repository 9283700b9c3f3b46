/*
 * Callbacks a row holder uses to query and change the selection and to start path setting, all
 * keyed by adapter position.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.view

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.bean.ImageItem

interface GoodActionWorker {
    fun setItemPath(index: Int)
    fun isSelect(index: Int): Boolean
    fun changeSelect(index: Int)
    fun canSettingPath(t: ImageItem): Boolean
}
