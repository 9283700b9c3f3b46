package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.DiscoveryViewController
import com.callevex.android.inner.MultiRoleBridge
import com.callevex.android.inner.SpecViewProvider
import com.callevex.android.inner.TabModel
import com.callevex.android.inner.TabViewState
import com.callevex.android.inner.ViewCompositionStrategies

/**
 * @see [SpecViewProvider]
 */
class SpecViewTabLayout(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, 0) {
    private var specViewProvider: SpecViewProvider? = null
    /**
     * With a provider set, each new tab gets a ComposeView whose tag holds its TabViewState. b()
     * fills that state later.
     */
    override fun i(): TabModel {
        if (specViewProvider == null) return super.i()
        return super.i().also {
            val context = context
            // The provider must be a MultiRoleBridge whose state is a DiscoveryViewController, or
            // these casts throw.
            val owner = (specViewProvider as MultiRoleBridge).state as DiscoveryViewController
            val tabState = TabViewState().also { state ->
                it.customView = ComposeView(context).also { composeView ->
                    composeView.setViewCompositionStrategy(ViewCompositionStrategies.defaultStrategy)
                    composeView.tag = state
                    composeView.setContent {
                        DiscoveryTab(state, owner)
                    }
                }
            }
            it.updateView()
        }
    }

    override fun b(tab: TabModel, position: Int, selected: Boolean) {
        super.b(tab, position, selected)
        specViewProvider?.apply {
            // Tabs with no custom view, or with no TabViewState tag, are skipped.
            val customView = tab.customView ?: return
            val tabState = customView.tag as? TabViewState ?: return
            ((this as MultiRoleBridge).state as DiscoveryViewController).let {
                // position indexes the controller's items, so items needs an entry for every tab.
                tabState.secondaryText = it.items[position].secondaryText
                tabState.primaryText = it.items[position].primaryText
                tabState.selected = selected
            }
        }
    }

    fun setSpecViewProvider(specViewProvider: SpecViewProvider) {
        this.specViewProvider = specViewProvider
    }
}
