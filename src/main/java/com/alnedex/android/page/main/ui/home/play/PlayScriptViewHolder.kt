/*
 * Shows one PlayScript in an item_play_script row and makes the row open the /play_script route.
 * create calls bindActivityProvider before the holder is used. The click handler later takes its
 * Activity from mActivityProvider, so holders are meant to come from create.
 */
package com.alnedex.android.page.main.ui.home.play

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.page.main.R
import com.callevex.android.library.router.RouterHolder

class PlayScriptViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<PlayScript>(layoutInflater, R.layout.item_play_script) {

    companion object {
        fun create(
            layoutInflater: LayoutInflater,
            activityProvider: ComponentProvider<Activity>,
        ): PlayScriptViewHolder {
            val viewHolder = PlayScriptViewHolder(layoutInflater)
            viewHolder.bindActivityProvider(activityProvider)
            return viewHolder
        }
    }

    /**
     * Views are looked up again on every bind. The listener is replaced each time, so a recycled
     * row routes with its latest item.
     */
    override fun drawData(t: PlayScript) {
        val host_img_iv = itemView.findViewById<ImageView>(R.id.host_img_iv)
        ImageLoader.loadImage(host_img_iv, t.host_img)
        val title_tv = itemView.findViewById<TextView>(R.id.title_tv)
        title_tv.text = t.title

        // The whole item goes as JSON under the key play_script.
        itemView.setHumanClickListener {
            RouterHolder.ROUTER.goWithMapParams(
                mActivityProvider.get() as Activity, "/play_script",
                mapOf("play_script" to JsonUtil.toJson(t))
            )
        }
    }

}
