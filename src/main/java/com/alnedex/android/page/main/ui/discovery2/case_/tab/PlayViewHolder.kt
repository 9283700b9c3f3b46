/*
 * Binds one list item for a DramaInfo by loading the cover and avatar images and filling the title
 * and user name. It shows a duration label only for positive durations and a parent-credit line
 * only in some cases. It also sets a click that reports the tap and routes to a detail page or an
 * inner web page. Data of any other type leaves the item untouched.
 */
package com.alnedex.android.page.main.ui.discovery2.case_.tab

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.util.ShowUtil

import de.hdodenhof.circleimageview.CircleImageView

import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

class PlayViewHolder(layoutInflater: LayoutInflater): BasicsTypedViewHolder<Any>(layoutInflater, R.layout.item_watch_more) {
    override fun drawData(data: Any) {
        // as? yields null for any other type, so such items are skipped and none of the views
        // change.
        val info = data as? DramaInfo
        if (info != null) {
            val coverImageView = itemView.findViewById<ImageView>(R.id.item_host_image_view)
            ImageLoader.loadImage(coverImageView, info.image_url)
            // For example, a duration of 90 shows the label with ShowUtil.generateTime(90), while
            // 0 or a negative value such as -5 hides it.
            if (info.duration != 0) {
                itemView.findViewById<TextView>(R.id.time_text_view).visibility = View.VISIBLE
                val duration = info.duration
                if (duration > 0) {
                    itemView.findViewById<TextView>(R.id.time_text_view).text =
                        ShowUtil.generateTime(duration)
                } else {
                    itemView.findViewById<TextView>(R.id.time_text_view).visibility = View.GONE
                }
            } else {
                itemView.findViewById<TextView>(R.id.time_text_view).visibility = View.GONE
            }
            // The parent-credit line is hidden when there is no parent or when the parent's uid
            // equals the signed-in user's id from UserService.
            if (info.parent == null || info.parent!!.getLongValue("uid") == UserService.get().userId) {
                itemView.findViewById<TextView>(R.id.parent_info_tv).visibility = View.GONE
            } else if (info.src == 1) {
                itemView.findViewById<TextView>(R.id.parent_info_tv).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.parent_info_tv).visibility = View.VISIBLE
                val parent = info.parent
                if (parent == null) {
                    itemView.findViewById<TextView>(R.id.parent_info_tv)
                        .setText(ResourcesUtil.getString(R.string.edit_parent_label))
                } else {
                    // the user name is escaped so it cannot inject markup
                    itemView.findViewById<TextView>(R.id.parent_info_tv).setText(
                        Html.fromHtml(
                            ResourcesUtil.getString(R.string.edit_parent_video)
                                    + "<font color='#D35E37'>" + parent.getString("uname")?.let { TextUtils.htmlEncode(it) } + "</font>" +
                                    ResourcesUtil.getString(R.string.edit_parent_video_2)
                        )
                    )
                }
            }
            itemView.findViewById<TextView>(R.id.title_text_view).text = info.title
            ImageLoader.loadImage(
                itemView.findViewById<CircleImageView>(R.id.user_icon_image_view),
                info.head_image
            )
            itemView.findViewById<TextView>(R.id.user_name_text_view).text = info.uname
            // Each bind replaces the click listener, so a recycled holder always navigates with
            // the info of its current item.
            itemView.setOnClickListener { view ->
                ReportAgent.discoveryWorksClick(view?.context)
                // The detail route receives a JSON string holding the whole info, serialized under
                // "data", plus the WATCH_ITEM from type.
                val params = JSONObject()
                params["data"] = JsonUtil.toJson(info)
                params["from_type"] = DetailFromType.WATCH_ITEM.fromType
                // open_type 2 opens the video detail page, anything else the inner web page
                if (info.open_type == 2) {
                    // mActivityProvider comes from the base holder, and its result is cast to
                    // Activity for the router call.
                    RouterHolder.ROUTER.goWithParams(mActivityProvider.get() as Activity,
                        "/video/detail", params.toJSONString())
                } else {
                    // The web route instead gets open_url under "url" and the info object under
                    // "data", serialized together by JsonUtil.
                    val data = HashMap<Any?, Any?>()
                    data["url"] = info.open_url
                    data["data"] = info
                    RouterHolder.ROUTER.goWithParams(mActivityProvider.get() as Activity,
                        "/inner/web", JsonUtil.toJson(data))
                }
            }
        }
    }
}
