/*
 * Shows one banner slide: binding fills the image and title from a BannerDataInfo, hides the month
 * label, and installs a click handler. The handler navigates according to the slide's open type
 * and then reports the slide's report link.
 */
package com.alnedex.android.page.main.ui.discovery2.recommend.banner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BannerDataInfo
import com.alnedex.android.page.main.R
import com.callevex.android.library.router.RouterHolder

/**
 * activityProvider.get() is only called inside the click handler, so the activity is fetched when
 * the slide is clicked, not when the holder is built.
 */
class BannerItemViewHolder(itemView: View, val activityProvider: ComponentProvider<Activity>) : RecyclerView.ViewHolder(itemView){
    fun bindData(t : Any){
        // Any other type leaves the views and the earlier click listener as they were, so a reused
        // holder keeps its previous slide.
        if (t is BannerDataInfo){
            val imgView = itemView.findViewById<ImageView>(R.id.banner_host_image_view)
            ImageLoader.loadImage(imgView, t.img_url)

            val titleTv = itemView.findViewById<TextView>(R.id.title_text_view)
            titleTv.text = t.title

            val monthTv = itemView.findViewById<TextView>(R.id.month_text_view)
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            monthTv.visibility = View.INVISIBLE

            // Each bind replaces the listener, and the listener captures this bind's t, so a click
            // acts on the data bound last.
            itemView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?) {
                    // open_type 2 goes straight through the router, anything else opens in the inner web page
                    if (t.open_type == 2){
                        RouterHolder.ROUTER.go(activityProvider.get(), t.link_url)
                    }else{
                        RouterHolder.ROUTER.goWithParams(activityProvider.get(), "/inner/web",JsonMapUtil.jsonMapOf("url" to t.link_url))
                    }

                    // The report runs after either navigation branch, once per click.
                    APIContext.reportApi().uploadUrl(t.report_link)
                }

            })
        }
    }
}
