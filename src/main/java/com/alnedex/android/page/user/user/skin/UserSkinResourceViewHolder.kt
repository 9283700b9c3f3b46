/*
 * Binds one skin-list row to a ResourceInfo: its image, its name and an optional formatted
 * creation date, shown inside a swipeable layout. Taps on the row surface and on the revealed
 * delete icon go to the SkinItemOperator. The shared SwipeItemMangerImpl tracks which rows are
 * open. drawDataWithIndex does all the binding and passes the position to the swipe manager, while
 * drawData is left empty.
 */
package com.alnedex.android.page.user.user.skin

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.swipe.SwipeLayout
import com.alnedex.android.basics.ui.swipe.imp.SwipeItemMangerImpl
import com.alnedex.android.direct.service.bean.ResourceInfo
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.utils.TimeUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserSkinResourceViewHolder(
    layoutInflater: LayoutInflater,
    val resourceInfoOperator: SkinItemOperator,
    val swipeItemMangerImpl: SwipeItemMangerImpl,
) : BasicsTypedViewHolder<Any>(layoutInflater, R.layout.item_user_skin) {
    override fun drawData(dataModel: Any) {
    }

    override fun drawDataWithIndex(data: Any, index: Int) {
        // Data that is not a ResourceInfo casts to null, so the whole binding block is skipped and
        // the views are left as they were.
        val resourceInfo = data as? ResourceInfo
        resourceInfo?.let {
            val imageView = itemView.findViewById<ImageView>(R.id.item_image_view)
            ImageLoader.loadImage(imageView, it.img_url)
            itemView.findViewById<TextView>(R.id.source_title_tv).text = resourceInfo.name
            // creation time is hidden when unset
            if (resourceInfo.create_time == 0L) {
                itemView.findViewById<TextView>(R.id.source_create_time_tv).visibility = View.GONE
            } else {
                // Visibility is set back explicitly because a recycled row may have been hidden by
                // an earlier item with no time.
                itemView.findViewById<TextView>(R.id.source_create_time_tv).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.source_create_time_tv).text = String.format(
                    ResourcesUtil.getString(com.syneren.pieces.basics.resource.R.string.create_time_detail),
                    TimeUtil.getDateToString(resourceInfo.create_time, "yyyyMMdd")
                )
            }
            itemView.findViewById<SwipeLayout>(R.id.swipelayout)
                .setShowMode(SwipeLayout.ShowMode.PullOut)
            itemView.findViewById<SwipeLayout>(R.id.swipelayout).surfaceView
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Log.i("ResourceViewHolder", " click view:" + v)
                        resourceInfoOperator.viewItem(resourceInfo)
                    }

                })
            itemView.findViewById<ImageView>(R.id.item_delete_iv)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Log.i("ResourceViewHolder", " delete view:" + v)
                        // The row is dropped from the manager's shown set and all open rows are
                        // closed before deletion starts, so no row stays swiped open while the
                        // list changes.
                        swipeItemMangerImpl.removeShownLayouts(itemView.findViewById(R.id.swipelayout))
                        swipeItemMangerImpl.closeAllItems()
                        // deleteItem runs in GlobalScope outside this click handler, so it is not
                        // tied to the holder's or activity's lifetime.
                        GlobalScope.launch {
                            resourceInfoOperator.deleteItem(resourceInfo)
                        }

                    }
                })
            // Registers the row with the swipe manager under this position so its open or closed
            // state follows the adapter index.
            swipeItemMangerImpl.bind(itemView, index)
        }
    }

}
