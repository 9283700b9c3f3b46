/*
 * Shows the VIP pay modes as a horizontal, single-select list by handing the work to
 * EasySubSelectRecyclerViewHelper. This class is both the helper's signal query and its click
 * listener, so the id string of a mode is the selection key and every item click comes back
 * through onBeanClick. onCreate sets the layout manager, the spacing and the two view types that
 * later loads render with. The three load methods differ only in which item ends up selected: the
 * first item, the helper's last selection, or the mode selected before the reload, matched again
 * by id.
 */
package com.alnedex.android.page.user.ui.vip.detail.pay.mode

import android.app.Activity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanSignalQuery
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.item.decoration.linear.horizontal.LinearHorizontalItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import com.alnedex.android.page.user.databinding.ActivityVipDetailBinding
import com.alnedex.android.page.user.ui.vip.detail.pay.mode.data.PayModeSpecialValues
import com.brinotia.android.ui.helper.sub.recyclerview.ViewHolderCreator
import com.brinotia.android.ui.helper.sub.recyclerview.ViewTypeHelper
import com.brinotia.android.ui.helper.sub.recyclerview.ViewTypeMatcher
import com.brinotia.android.ui.helper.sub.recyclerview.select.EasySubSelectRecyclerViewHelper

class PayModeRecyclerProxy(
    private val hostActivity: Activity,
    private val activityVipDetailBinding: ActivityVipDetailBinding,
    private val payClickListener: BeanClickListener<UserPayMode>,
) : BeanSignalQuery<UserPayMode>, BeanClickListener<UserPayMode> {

    /**
     * Border settings are kept as strings under SelectDisplayParams names; widths are 1dp cut to
     * whole pixels by toInt, so at density 2.75 the 2.75px result becomes "2".
     */
    private val styleMap = StringMapUtil(
        mutableMapOf(
            SelectDisplayParams.SELECT_BORDER_WIDTH.name to DisplaySizeUtil.dp2px(
                hostActivity,
                1f
            ).toInt().toString(),
            SelectDisplayParams.SELECT_BORDER_COLOR.name to "#7766FF",
            SelectDisplayParams.NORMAL_BORDER_WIDTH.name to DisplaySizeUtil.dp2px(
                hostActivity,
                1f
            ).toInt().toString(),
            SelectDisplayParams.NORMAL_BORDER_COLOR.name to "#48465C"
        )
    )

    /**
     * The same instance is passed twice, once as the signal query and once as the click listener.
     */
    private val easySubSelectRecyclerViewHelper: EasySubSelectRecyclerViewHelper<UserPayMode> =
        EasySubSelectRecyclerViewHelper(
            activityVipDetailBinding.payModeRecyclerView,
            hostActivity,
            styleMap,
            this,
            this,
        )

    fun onCreate() {
        // The list does not take part in a parent's nested scrolling, and its size is not
        // recomputed when its contents change.
        activityVipDetailBinding.payModeRecyclerView.setHasFixedSize(true)
        activityVipDetailBinding.payModeRecyclerView.isNestedScrollingEnabled = false

        val manager = LinearLayoutManager(
            activityVipDetailBinding.payModeRecyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        // Auto measure lets the manager measure the horizontal row from its children.
        manager.isAutoMeasureEnabled = true

        // Items are spaced 12.5dp apart along the row.
        easySubSelectRecyclerViewHelper
            .setup(
                manager,
                LinearHorizontalItemDecoration(
                    ResourcesUtil.dp2px(
                        12.5f
                    )
                )
            )
        // Normal modes (anything that is not a special mode) use PayViewHolder, and PinKa modes
        // use PinKaViewHolder.
        easySubSelectRecyclerViewHelper
            .registerViewType(
                ViewTypeHelper<UserPayMode>()
                    .append(object : ViewTypeMatcher<UserPayMode> {
                        override fun match(b: UserPayMode): Boolean {
                            return !PayModeSpecialValues.isSpecialPayMode(b)
                        }
                    }, object : ViewHolderCreator<UserPayMode> {
                        override fun createViewHolder(layoutInflater: LayoutInflater): BasicsTypedViewHolder<UserPayMode> {
                            return PayViewHolder(layoutInflater)
                        }
                    })
                    .append(object : ViewTypeMatcher<UserPayMode> {
                        override fun match(b: UserPayMode): Boolean {
                            return PayModeSpecialValues.isPinKaMode(b)
                        }
                    }, object : ViewHolderCreator<UserPayMode> {
                        override fun createViewHolder(layoutInflater: LayoutInflater): BasicsTypedViewHolder<UserPayMode> {
                            return PinKaViewHolder(layoutInflater)
                        }
                    })
                    .done()
            )
    }

    fun loadDataToUi(dataList: List<UserPayMode>) {
        // Always selects the first item by its id; first() throws NoSuchElementException on an
        // empty list.
        easySubSelectRecyclerViewHelper.loadDataWithSelectSignal(dataList, dataList.first().id.toString())
    }

    fun loadDataToUiKeepSelect(payModeList: List<UserPayMode>) {
        easySubSelectRecyclerViewHelper.loadDataKeepLastSelect(payModeList)
    }

    fun loadDataToUiSmartKeepSelect(payModeList: List<UserPayMode>) {
        // With no current selection, the first item is selected, and an empty list is not loaded
        // at all; otherwise the previous mode's id is passed as the signal for the new list.
        val lastSelect: UserPayMode? = querySelectPayMode()
        if (null == lastSelect) {
            if (payModeList.isNotEmpty()) {
                loadDataToUi(payModeList)
            }
        } else {
            easySubSelectRecyclerViewHelper.loadDataWithSelectSignal(
                payModeList,
                querySignal(lastSelect)
            )
        }
    }

    /**
     * The selection key is the id as text, so id 3 becomes "3".
     */
    override fun querySignal(b: UserPayMode): String = b.id.toString()

    override fun onBeanClick(b: UserPayMode) {
        // The outer listener hears every click first, but PinKa clicks never move the selection.
        payClickListener.onBeanClick(b)
        if (!PayModeSpecialValues.isPinKaMode(b)) {
            easySubSelectRecyclerViewHelper.changeSelect(b)
        }
    }

    fun querySelectPayMode(): UserPayMode? {
        // Returns null when nothing is selected.
        return easySubSelectRecyclerViewHelper.querySelectBean()
    }
}
