/*
 * Draws one DramaInfo as a cell with an image and a title, and opens the detail page when tapped.
 * create calls bindActivityProvider on each new holder, and the click handler gets its activity
 * from mActivityProvider. Each bind reloads the image and text and replaces the click listener, so
 * a reused cell routes with its latest index.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsIndexedTypedViewHolder
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.page.main.R
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.router.RouterHolder

class ViewHolder(layoutInflater: LayoutInflater) :
    BasicsIndexedTypedViewHolder<DramaInfo>(layoutInflater, R.layout.item_play_product) {

    companion object {
        fun create(
            layoutInflater: LayoutInflater,
            activityProvider: ComponentProvider<Activity>
        ): ViewHolder {
            val viewHolder = ViewHolder(layoutInflater)
            viewHolder.bindActivityProvider(activityProvider)
            return viewHolder
        }
    }

    override fun drawData(t: DramaInfo, index: Int) {
        ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.host_img_iv), t.image_url)
        itemView.findViewById<TextView>(R.id.title_tv).text = t.title
        itemView.setOnClickListener {
            // The route gets its parameters as one JSON string, holding the list index and the
            // from_type of DetailFromType.PublishFinish. For example, the third cell sends index
            // 2.
            val paramsJO = JSONObject()
            paramsJO["index"] = index
            paramsJO["from_type"] = DetailFromType.PublishFinish.fromType
            RouterHolder.ROUTER.goWithParams(mActivityProvider.get(), "/video/detail", paramsJO.toJSONString())
        }
    }

}
