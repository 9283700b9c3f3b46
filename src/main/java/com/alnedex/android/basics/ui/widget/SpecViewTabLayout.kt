package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * @see [SpecViewProvider]
 */
class SpecViewTabLayout(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, 0) {
    private var specViewProvider: SpecViewProvider? = null

    init {
        // Selection changes restyle the custom views through the provider.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tab.customView?.let { specViewProvider?.changeSelectState(it, true) }
            }

            override fun onTabUnselected(tab: Tab) {
                tab.customView?.let { specViewProvider?.changeSelectState(it, false) }
            }

            override fun onTabReselected(tab: Tab) {}
        })
    }

    /**
     * With a provider set, each new tab gets the provider's view as its custom view.
     */
    override fun newTab(): Tab {
        val tab = super.newTab()
        specViewProvider?.let { tab.customView = it.createSpecView(context) }
        return tab
    }

    /**
     * The provider fills the tab's custom view for its position and selected state.
     */
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        val customView = tab.customView ?: return
        specViewProvider?.configSpecView(customView, position, setSelected)
    }

    fun setSpecViewProvider(specViewProvider: SpecViewProvider) {
        this.specViewProvider = specViewProvider
    }
}
