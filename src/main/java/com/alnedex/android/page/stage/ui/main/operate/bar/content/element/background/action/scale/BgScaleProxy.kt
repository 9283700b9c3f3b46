/*
 * Drives the background-scale option list. attachTo fills BgScaleViewProxy with the scale items
 * and marks scale_none as selected, and detach shows an empty list with no selection. Item and
 * sub-view clicks only show a not-implemented toast and return false.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.scale

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItemDataProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.listener.BgEffectItemClickListener
import com.alnedex.android.play.stage.core.common.element.StageElement

class BgScaleProxy(private val hostActivity: FragmentActivity) : BgEffectItemClickListener {

    /**
     * The view proxy is given this object, which implements BgEffectItemClickListener.
     */
    private val viewProxy = BgScaleViewProxy(this)

    fun onViewCreate(mRootView: View) {
        viewProxy.onViewCreate(mRootView)
    }

    fun attachTo(bgElement: StageElement) {
        val dataList = BgEffectItemDataProvider.queryScaleEffectItemList()
        // first throws NoSuchElementException if the provider returns no item whose action is
        // scale_none.
        val selectedItem = dataList.first { it.action == "scale_none" }
        viewProxy.showDataList(dataList, selectedItem)
    }

    fun detach() {
        viewProxy.showDataList(emptyList(), null)
    }

    override fun onClickItem(item: BgEffectItem): Boolean {
        ToastActor.tipDefault(
            hostActivity, ResourcesUtil.getString(R.string.function_not_implement)
        )
        return false
    }

    override fun onClickSubView(viewId: Int, item: BgEffectItem): Boolean {
        ToastActor.tipDefault(
            hostActivity, ResourcesUtil.getString(R.string.function_not_implement)
        )
        return false
    }

}
