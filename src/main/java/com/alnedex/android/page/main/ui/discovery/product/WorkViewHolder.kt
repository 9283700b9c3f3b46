/*
 * Fills one row from a DramaInfo: the work image, the author's avatar and name, and a click
 * handler that routes to the video detail page. Holders are made through create, which binds the
 * activity provider before the adapter gets the holder, because the click handler reads
 * mActivityProvider at tap time.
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
import com.callevex.android.library.router.RouterHolder

import de.hdodenhof.circleimageview.CircleImageView

class WorkViewHolder(layoutInflater: LayoutInflater): BasicsIndexedTypedViewHolder<DramaInfo>(layoutInflater, R.layout.item_drama_work) {

    override fun drawData(t: DramaInfo, index: Int) {

        val workImageView = itemView.findViewById<ImageView>(R.id.work_iv)

        ImageLoader.loadImage(workImageView, t.image_url)

        val userImageView = itemView.findViewById<CircleImageView>(R.id.user_icon_iv)

        ImageLoader.loadImage(userImageView, t.head_image)

        val userNameTextView = itemView.findViewById<TextView>(R.id.work_title_tv)

        userNameTextView.text = t.uname

        // Setting the listener on every bind replaces the previous one, so a recycled view routes
        // with the item and index it was last bound to.
        itemView.setOnClickListener {

            val jsonObject = JSONObject()

            jsonObject["index"] = index

            jsonObject["group_id"] = t.group_id

            jsonObject["type"] = 2

            // The parameters go as one JSON string holding the row index, the item's group_id and
            // the fixed type 2.
            RouterHolder.ROUTER.goWithParams(mActivityProvider.get() as Activity, "/video/detail", jsonObject.toJSONString())

        }

    }

    companion object {

        fun create(layoutInflater: LayoutInflater, activityProvider: ComponentProvider<Activity>): WorkViewHolder {

            val workViewHolder = WorkViewHolder(layoutInflater)

            // Binding happens here, before the holder reaches the adapter, so the provider is in
            // place before any row can be clicked.
            workViewHolder.bindActivityProvider(activityProvider)

            return workViewHolder

        }
    }
}
