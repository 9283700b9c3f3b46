/*
 * Carries the same banner setup as BannerView, but as a typed list row built on
 * layout_recommend_banner through its base class. onActivityProviderBind builds and attaches the
 * slide adapter using the inherited mActivityProvider and styles the indicator. drawData loads a
 * list of slides and returns to the first one. Binding must come first, since drawData uses the
 * lateinit adapter it creates.
 */
package com.alnedex.android.page.main.ui.discovery2.recommend.banner

import android.graphics.Color
import android.view.LayoutInflater
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.main.R
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils

class BannerViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<Any>(layoutInflater, R.layout.layout_recommend_banner) {

    private lateinit var adapter: RecommendBannerViewAdapter
    private val banner: Banner<*, *> = itemView.findViewById<Banner<*, *>>(R.id.recommend_banner)

    /**
     * Any drawData call before this override has run throws, because the adapter is still
     * uninitialised.
     */
    override fun onActivityProviderBind(){
        super.onActivityProviderBind()
        adapter = RecommendBannerViewAdapter(mActivityProvider)
        @Suppress("UNCHECKED_CAST")
        (banner as Banner<Any, RecommendBannerViewAdapter>).setAdapter(adapter);
        banner.setIndicator(CircleIndicator(mActivityProvider.get()))
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        banner.setIndicatorSelectedColor(Color.GRAY)
        banner.setIndicatorNormalColor(Color.parseColor("#88888888"))
        // Bottom margin is 12dp in pixels; the right margin is the library's default indicator
        // margin.
        banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12f).toInt()))
    }

    override fun drawData(t : Any){
        if (t is List<*>){
            adapter.setDatas(t)
            // For a non-empty list, the banner scrolls back to the first slide with animation; an
            // empty list leaves the position alone.
            if (t.isNotEmpty()) banner.setCurrentItem(0, true)
            adapter.notifyDataSetChanged()
        }
    }
}
