package com.alnedex.android.basics.ui.widget.viewpager.indicator

/**
 * What a MagicIndicator shows; it receives the pager's scroll events through the indicator.
 */
interface IPagerNavigator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageScrollStateChanged(state: Int)

    fun notifyDataSetChanged()
}
