/*
 * Callback for taps on a BgEffectItem or on one of its sub-views, identified by view id; both
 * methods return a Boolean.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.listener

import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItem

interface BgEffectItemClickListener {

    fun onClickItem(item: BgEffectItem): Boolean

    fun onClickSubView(viewId: Int, item: BgEffectItem): Boolean
}
