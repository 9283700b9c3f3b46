/*
 * Binds one recommended work to a list row: cover and avatar images, a duration label, a
 * parent-work credit, title and author name. A click routes to either the native video detail
 * screen or the in-app web page. Each bind sets every label's visibility, so a recycled row never
 * keeps a previous item's state.
 */
package com.alnedex.android.page.main.ui.discovery2.recommend

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.util.ShowUtil
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.layout_recommend_play_item.view.*

class PlayViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<Any>(layoutInflater, R.layout.layout_recommend_play_item) {


    // Items that are not DramaInfo are skipped, because as? yields null instead of throwing, and
    // the views keep whatever was bound last.
    override fun drawData(t: Any) {
        (t as? DramaInfo)?.let { info ->
            val imageView = itemView.findViewById<ImageView>(R.id.item_host_image_view)
            ImageLoader.loadImage(imageView, info.image_url)
            // A zero duration hides the label. A negative one is first shown, then hidden, so only
            // positive values reach generateTime; for example, 0 and -5 both end hidden.
            if (info.duration != 0) {
                itemView.time_text_view.visibility = View.VISIBLE
                val duration = info.duration
                if (duration > 0) {
                    itemView.time_text_view.text = ShowUtil.generateTime(duration)
                } else {
                    itemView.time_text_view.visibility = View.GONE
                }
            } else {
                itemView.time_text_view.visibility = View.GONE

            }

            // Parent info is only shown for works derived from another user's work
            val parent = info.parent
            // Comparing the parent's uid with the logged-in user's id means works derived from the
            // viewer's own videos get no credit line.
            if (parent != null && parent.getLongValue("uid") != UserService.get().userId) {
                // Works with src 1 never show the credit, even when the parent belongs to another
                // user.
                if (info.src == 1) {
                    itemView.parent_info_tv.visibility = View.GONE
                } else {
                    itemView.parent_info_tv.visibility = View.VISIBLE
                    if (info.parent == null) {
                        itemView.parent_info_tv.text = ResourcesUtil.getString(R.string.edit_parent_label)
                    } else {
                        // The parent author's name sits in a font tag between the two label
                        // strings, and Html.fromHtml draws only that name in the accent colour.
                        itemView.parent_info_tv.text = Html.fromHtml(ResourcesUtil.getString(R.string.edit_parent_video) + "<font color='#D35E37'>" + parent.getString("uname") + "</font>" + ResourcesUtil.getString(R.string.edit_parent_video_2))
                    }
                }
            } else {
                itemView.parent_info_tv.visibility = View.GONE
            }

            itemView.title_text_view.text = info.title
            val userIconImageView = itemView.findViewById<CircleImageView>(R.id.user_icon_image_view)
            ImageLoader.loadImage(userIconImageView, info.head_image)
            itemView.user_name_text_view.text = info.uname

            // The listener is replaced on every bind and captures this item's info, so a recycled
            // row opens the item it currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ReportAgent.discoveryWorksClick(view?.context)
                    val jsonObject = JSONObject()
                    jsonObject["data"] = JsonUtil.toJson(info)
                    jsonObject["from_type"] = DetailFromType.WATCH_ITEM.fromType
                    // open_type 2 opens the native detail route with the serialized item under
                    // "data" and the watch-item from_type. Any other value opens open_url on the
                    // web route, with the item under "data".
                    if (info.open_type == 2) {
                        RouterHolder.ROUTER.goWithParams(mActivityProvider.get(), "/video/detail", jsonObject.toJSONString())
                    } else {
                        val map = hashMapOf<String, Any?>(Pair("url", info.open_url), Pair("data", info))
                        RouterHolder.ROUTER.goWithParams(mActivityProvider.get(), "/inner/web", JsonUtil.toJson(map))
                    }
                }
            })

        }
    }

}
