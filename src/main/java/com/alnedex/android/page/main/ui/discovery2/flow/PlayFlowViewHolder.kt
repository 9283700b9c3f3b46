/*
 * Binds one discovery feed item. For a DramaGroup, the first child fills the cover, duration,
 * title and author views, and every child's avatar goes into the stacked avatar row. A click opens
 * either a web page or the video detail page, chosen from the first child's fields. Items of any
 * other type leave the views as they were.
 */
package com.alnedex.android.page.main.ui.discovery2.flow

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.DramaGroup
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.flow.view.PlayFlowUserListView
import com.alnedex.android.page.main.util.ShowUtil
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

import de.hdodenhof.circleimageview.CircleImageView

import java.util.HashMap

class PlayFlowViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<Any>(layoutInflater, R.layout.layout_discovery_flow_item) {

    /**
     * Created once per holder and reused on every bind; setImageUrls clears the avatars from the
     * previous bind.
     */
    private val userListView = PlayFlowUserListView(itemView.findViewById(R.id.other_user_container))

    override fun drawData(t: Any) {
        if (t is DramaGroup) {
            // first() throws NoSuchElementException when child_list is empty, so each group must
            // have at least one child.
            val firstDrama = t.child_list.first()
            // 封面
            val coverImageView = itemView.findViewById<ImageView>(R.id.item_host_image_view)
            ImageLoader.loadImage(coverImageView, firstDrama.image_url)
            // 视频时长
            itemView.findViewById<TextView>(R.id.time_text_view).text = ShowUtil.generateTime(firstDrama.duration)
            // 视频标题
            itemView.findViewById<TextView>(R.id.title_text_view).text = firstDrama.title
            // 用户头像
            val userIconImageView = itemView.findViewById<CircleImageView>(R.id.user_icon_image_view)
            ImageLoader.loadImage(userIconImageView, firstDrama.head_image)
            // 用户名
            itemView.findViewById<TextView>(R.id.user_name_text_view).text = firstDrama.uname
            // 用户列表
            val imageUrlList = t.child_list.map {
                it.head_image
            }
            // The list also includes the first child's avatar, which is already shown in
            // user_icon_image_view. With three children, the row gets three avatars.
            userListView.setImageUrls(imageUrlList)
            // 点击事件
            itemView.setOnClickListener {
                // With an empty audio_url, the page is opened as a web page: open_url goes in with
                // the drama serialized to a JSON string, and no click is reported.
                if (firstDrama.audio_url.isEmpty()) {
                    RouterHolder.ROUTER.goWithParams(
                        mActivityProvider.get() as Activity,
                        "/inner/web",
                        JsonMapUtil.jsonMapOf(
                            "url" to firstDrama.open_url,
                            "data" to JsonUtil.toJson(firstDrama)
                        )
                    )
                } else {
                    // Reported only when audio_url is non-empty, on both the video and web routes
                    // below.
                    ReportAgent.discoveryWorksClick(it?.context)
                    // Only the video-detail route uses this. index is always 0, matching the first
                    // child that was bound.
                    val bar = JSONObject().apply {
                        put("index", 0)
                        put("group_id", firstDrama.group_id)
                        put("from_type", DetailFromType.DiscoveryFragment.fromType)
                    }
                    // open_type 2 opens the video detail page. Any other value opens the web
                    // route, where the drama goes into the map as an object and JsonUtil
                    // serializes the whole map in one pass.
                    if (firstDrama.open_type == 2) {
                        RouterHolder.ROUTER.goWithParams(
                            mActivityProvider.get() as Activity,
                            "/video/detail",
                            bar.toJSONString()
                        )
                    } else {
                        RouterHolder.ROUTER.goWithParams(
                            mActivityProvider.get() as Activity,
                            "/inner/web",
                            JsonUtil.toJson(
                                HashMap<String, Any>().apply {
                                    put("url", firstDrama.open_url)
                                    put("data", firstDrama)
                                }
                            )
                        )
                    }
                }
            }
        }
    }

}
