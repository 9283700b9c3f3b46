/*
 * Creates and binds the slide holders for the recommend banner. Each holder gets the shared
 * activity provider, and each slide's data goes to BannerItemViewHolder.bindData.
 */
package com.alnedex.android.page.main.ui.discovery2.recommend.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R
import com.youth.banner.adapter.BannerAdapter

/**
 * Starts with null data; slides arrive later through setDatas from the banner's drawData.
 */
class RecommendBannerViewAdapter(val activityProvider: ComponentProvider<Activity>) :
    BannerAdapter<Any, BannerItemViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
        val view = View.inflate(parent.context, R.layout.layout_recommend_banner_item, null)
        val holder = BannerItemViewHolder(view, activityProvider)
        // The view is inflated with no parent and so has no layout params; -1 (MATCH_PARENT) for
        // both dimensions makes it fill the banner page.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
            -1
            , -1
        )
        return holder
    }

    override fun onBindView(holder: BannerItemViewHolder, data: Any, position: Int, size: Int) {
        holder.bindData(data)
    }
}
