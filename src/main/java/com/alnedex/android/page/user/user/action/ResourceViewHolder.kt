/*
 * Binds a ResourceInfo into a swipeable list row, showing its image, its name and, when present, a
 * formatted creation date. Tapping the row surface passes the item to
 * resourceInfoOperator.viewItem. Tapping the delete icon closes the swipe manager's open rows,
 * then calls deleteItem in a coroutine. Each binding ends by registering the row and its index
 * with the shared SwipeItemMangerImpl.
 */
package com.alnedex.android.page.user.user.action

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.swipe.SwipeLayout
import com.alnedex.android.basics.ui.swipe.imp.SwipeItemMangerImpl
import com.alnedex.android.direct.service.bean.ResourceInfo
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.utils.TimeUtil
import kotlinx.android.synthetic.main.item_user_action.view.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 资源viewHolder
 */
class ResourceViewHolder(
    layoutInflater: LayoutInflater,
    private val resourceInfoOperator: ResourceInfoOperator,
    val swipeItemMangerImpl: SwipeItemMangerImpl
) : BasicsTypedViewHolder<Any>(layoutInflater, R.layout.item_user_action) {
    override fun drawData(t: Any) {
    }

    /**
     * 资源列表子项的事件控制
     * 1. 点击该子项，查看该资源
     * 2. 点击“删除”按钮，删除该子项
     */
    override fun drawDataWithIndex(t: Any, index: Int) {
        // Items of any other type leave the row's views as an earlier binding left them.
        if (t is ResourceInfo) {
            ImageLoader.loadImage(itemView.item_image_view, t.img_url)
            itemView.source_title_tv.text = t.name
            // A create_time of 0 counts as no date, so the date line is hidden rather than
            // formatted.
            if (t.create_time == 0L) {
                itemView.source_create_time_tv.visibility = View.GONE
            } else {
                // Visibility is set again because a recycled row may have been hidden for an
                // earlier item.
                itemView.source_create_time_tv.visibility = View.VISIBLE
                itemView.source_create_time_tv.text = String.format(
                    ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.create_time_detail),
                    TimeUtil.getDateToString(
                        t.create_time,
                        "yyyyMMdd"
                    )
                )
            }
            //设置拉动模式
            itemView.swipelayout.showMode = SwipeLayout.ShowMode.PullOut
            //设置点击事件
            itemView.swipelayout.surfaceView.setOnClickListener { view ->
                //点击事件
                Log.i("ResourceViewHolder", " click view:$view")
                // Listeners are replaced on every binding, so t is always the item currently
                // shown.
                resourceInfoOperator.viewItem(t)
            }
            itemView.item_delete_iv.setOnClickListener { view ->
                Log.i("ResourceViewHolder", " delete view:$view")
                // This row is dropped from the manager's shown layouts before all open rows are
                // closed.
                swipeItemMangerImpl.removeShownLayouts(itemView.swipelayout)
                swipeItemMangerImpl.closeAllItems()
                // GlobalScope runs the delete on Dispatchers.Default, not tied to this view's
                // lifetime.
                GlobalScope.launch {
                    resourceInfoOperator.deleteItem(t)
                }
            }
            swipeItemMangerImpl.bind(itemView, index)
        }
    }


}
