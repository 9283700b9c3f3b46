/*
 * Wraps a Banner carousel found inside a given item view. onActivityProviderBind builds the
 * RecommendBannerViewAdapter, attaches it and styles a right-aligned circle indicator; drawData
 * then pushes a list of slides into that adapter. onActivityProviderBind must be called first,
 * because drawData reads the lateinit adapter.
 */
package com.alnedex.android.page.main.ui.discovery2.recommend.banner

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.page.main.R
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils

class BannerView(val itemView: View, val mActivityProvider: ComponentProvider<Activity>) {

    private lateinit var adapter: RecommendBannerViewAdapter
    /**
     * Looked up once at construction; the wildcard type is cast to a concrete one only where the
     * adapter is set.
     */
    private val banner: Banner<*, *> = itemView.findViewById<Banner<*, *>>(R.id.recommend_banner)

    fun onActivityProviderBind(){
        adapter = RecommendBannerViewAdapter(mActivityProvider)
        @Suppress("UNCHECKED_CAST")
        (banner as Banner<Any, RecommendBannerViewAdapter>).setAdapter(adapter);
        banner.setIndicator(CircleIndicator(mActivityProvider.get()))
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        banner.setIndicatorSelectedColor(Color.GRAY)
        banner.setIndicatorNormalColor(Color.parseColor("#88888888"))
        // Bottom margin is 12dp converted to pixels; the right margin is the library's default
        // indicator margin.
        banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12f).toInt()))
    }

    fun drawData(t : Any){
        if (t is List<*>){
            adapter.setDatas(t)
            // An empty list skips the animated jump to the first slide; a non-list argument is
            // ignored entirely.
            if (t.isNotEmpty()) banner.setCurrentItem(0, true)
            adapter.notifyDataSetChanged()
        }
    }
}
