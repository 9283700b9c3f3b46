/*
 * Hosts a Compose screen in a fragment, keeping tab titles, the selected tab index and two show
 * flags as Compose state that MaterialSquareContent reads. createViewByBinding inflates the
 * layout, whose root must be a ComposeView. onViewCreated then wires the tab and list listeners,
 * subscribes to RECOMMENDED events and sets the content. onEvent rewrites the first tab's title
 * from the event argument and republishes the titles, and onDestroyView cancels the subscription.
 */
package com.callevex.android.inner

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.brinotia.pieces.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MaterialSquareFragment : BaseFragment2(), EventListener {

    lateinit var binding: MaterialSquareBinding

    val tabIndex = mutableIntStateOf(0)

    /**
     * Titles are copied from TabsStore once here, so onEvent must assign a new list for the UI to
     * see changes; under structural equality, assigning an equal list triggers no recomposition.
     */
    val tabTitles = mutableStateOf(TabsStore.tabs.map { it.label }, structuralEqualityPolicy())
    val showTabs = mutableStateOf(true, structuralEqualityPolicy())
    val showBanner = mutableStateOf(true, structuralEqualityPolicy())
    val tabStateHolder = lazy(StateHolderProvider(2))
    val eventStateHolder = lazy(StateHolderProvider(3))
    private var recommendedSubscription: EventSubscription? = null

    override fun createViewByBinding(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_material_square, null, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout root is not a ComposeView, and the same
        // view fills both binding fields.
        val composeView = view as ComposeView
        binding = MaterialSquareBinding(composeView, composeView)
        return composeView
    }

    override fun onViewCreated() {
        arguments?.getBoolean("fromActivity")
        (tabStateHolder.value as SquareTabState).listener = TagCallback(this, 0)
        (eventStateHolder.value as SquareListState).listener = TagCallback(this, 1)
        // This registers for "RECOMMENDED" events, which onEvent handles, until the view is destroyed.
        recommendedSubscription = SessionLogRegistry.Companion.register("RECOMMENDED", this)
        (binding.contentView as ComposeView).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        (binding.contentView as ComposeView).setContent { MaterialSquareContent(this@MaterialSquareFragment) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recommendedSubscription?.cancel()
    }

    override fun onEvent(name: String, arg: String) {
        if (name == "RECOMMENDED") {
            val tabs = TabsStore.tabs
            // parseBoolean returns true only for "true" in any case, so "false", "1" or null all
            // pick tab_selected.
            val title = ResourceHelper.getString(if (java.lang.Boolean.parseBoolean(arg)) R.string.tab_recommend else R.string.tab_selected)
            val tab = TabItem()
            tab.id = 4L
            tab.label = title
            // This replaces the first tab in place in TabsStore's list with a new item of id 4, so
            // it throws if that list is empty.
            tabs[0] = tab
            tabTitles.value = tabs.map { it.label }
        }
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(MaterialSquareFragment::class.java)
    }
}
