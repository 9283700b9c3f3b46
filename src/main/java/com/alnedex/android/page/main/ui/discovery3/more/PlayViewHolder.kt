/*
 * Binds one row of the watch-more lesson list. A DramaInfo fills the cover, the duration badge,
 * the parent-work label and the title, and a click on the row goes through the router to either a
 * video detail page or an in-app web page. Data of any other type leaves the row untouched.
 */
package com.alnedex.android.page.main.ui.discovery3.more

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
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
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

import java.util.HashMap

class PlayViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<Any>(layoutInflater, R.layout.item_watch_more_lesson) {
    @SuppressLint("SetTextI18n")
    override fun drawData(data: Any) {
        if (data is DramaInfo) {
            itemView.apply {
                findViewById<ImageView>(R.id.item_host_image_view).let {
                    ImageLoader.loadImage(it, data.image_url)
                }
                // The duration decides the badge. A value of 0 falls to the elvis branch and hides
                // it. A positive value such as 95 is shown as ShowUtil.generateTime(95). A
                // negative value is first made visible and then hidden again.
                data.duration.takeIf { it != 0 }?.run {
                    findViewById<TextView>(R.id.time_text_view).visibility = View.VISIBLE
                    if (this > 0) {
                        findViewById<TextView>(R.id.time_text_view).text = ShowUtil.generateTime(this)
                    } else {
                        findViewById<TextView>(R.id.time_text_view).visibility = View.GONE
                    }
                } ?: kotlin.run {
                    findViewById<TextView>(R.id.time_text_view).visibility = View.GONE
                }

                // parent label is shown only for another user's non-src-1 works
                data.parent?.takeIf { parentInfo ->
                    parentInfo.getLongValue("uid") != UserService.get().getUserId() &&
                        data.src != 1
                }?.also {
                    findViewById<TextView>(R.id.parent_info_tv).visibility = View.VISIBLE
                    val parent = data.parent
                    if (parent == null) {
                        findViewById<TextView>(R.id.parent_info_tv).text = ResourcesUtil.getString(R.string.edit_parent_label)
                    } else {
                        // Places the parent's "uname" in a colored font tag between two string
                        // resources, and Html.fromHtml turns the result into styled text.
                        findViewById<TextView>(R.id.parent_info_tv).text = Html.fromHtml(
                            ResourcesUtil.getString(R.string.edit_parent_video) + "<font color='#D35E37'>" + parent.getString("uname") + "</font>" + ResourcesUtil.getString(R.string.edit_parent_video_2)
                        )
                    }
                } ?: kotlin.run {
                    findViewById<TextView>(R.id.parent_info_tv).visibility = View.GONE
                }
                findViewById<TextView>(R.id.title_text_view).text = data.title
                // The listener is replaced on every bind, so it always acts on the item bound
                // last.
                setOnClickListener {
                    ReportAgent.discoveryWorksClick(it?.context)
                    // The payload holds the serialized item under "data" and the WATCH_ITEM source
                    // type under "from_type". It is used only by the detail route.
                    val jo = JSONObject()
                    jo["data"] = JsonUtil.toJson(data)
                    jo["from_type"] = DetailFromType.WATCH_ITEM.fromType
                    // An open_type of 2 goes to "/video/detail". Every other value opens
                    // "/inner/web" with the item's open_url and the item itself.
                    if (data.open_type == 2) {
                        RouterHolder.ROUTER.goWithParams(
                            mActivityProvider.get() as Activity,
                            "/video/detail",
                            jo.toJSONString()
                        )
                    } else {
                        val m = HashMap<String, Any?>()
                        m["url"] = data.open_url
                        m["data"] = data
                        RouterHolder.ROUTER.goWithParams(
                            mActivityProvider.get() as Activity,
                            "/inner/web",
                            JsonUtil.toJson(m)
                        )
                    }


                }
            }

        }
    }

}
