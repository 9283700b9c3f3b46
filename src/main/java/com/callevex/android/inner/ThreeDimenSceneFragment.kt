/*
 * Shows one category of 3D props, category 4, in a fragment that inherits its lifecycle hooks from
 * BaseFragment2. createViewByBinding inflates the layout, checks that the required children exist
 * and builds a StageLayoutBinding. onViewCreated then creates a ThreeDimenPropProxy, whose fetch
 * lambda queries the material API for this category, connects the compose view and refresh layout
 * to it, submits the first group's selection and loads data unless the fragment was opened from an
 * activity. onVisibilityChanged loads again when the fragment is visible and either nothing has
 * loaded yet or contentLayout is shown. The initialized flag links these paths.
 */
package com.callevex.android.inner

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.viewbinding.ViewBindings
import com.alnedex.android.direct.service.api.APIContext

import com.alnedex.android.page.main.ui.common.StagePullToRefreshLayout
import com.brinotia.pieces.R

import org.slf4j.LoggerFactory

class ThreeDimenSceneFragment : BaseFragment2() {
    /**
     * Assigned in onViewCreated. onVisibilityChanged touches it only after isViewCreated() is
     * true.
     */
    private lateinit var proxy: ThreeDimenPropProxy

    /**
     * Assigned in createViewByBinding, which must run before onViewCreated reads it.
     */
    private lateinit var binding: StageLayoutBinding

    /**
     * Used for the repository lookup, ThreeDimenPropProxy.albumType and every fetch request.
     */
    private val category = 4

    /**
     * Once true, a visibility change fetches only while contentLayout is shown.
     */
    private var initialized = false

    /**
     * Stays false when there are no arguments.
     */
    private var fromActivity: Boolean = false

    /**
     * The activity is resolved through requireActivity each time the proxy asks, so a call made
     * while detached throws.
     */
    private val proxyCallback = object : ActivityProvider { override fun get(): Any = requireActivity() }


    override fun afterViewCreate() {
        super.afterViewCreate()

        // A fragment that is already visible when its view is created starts loading here.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun createViewByBinding(inflater: LayoutInflater): View {
        // Inflated with no parent, and the root is later cast to FrameLayout. Each lookup below
        // throws with the resource name if its view is missing.
        val root = inflater.inflate(R.layout.fragment_three_dimen_scene, null, false)
        val nullDataIv = ViewBindings.findChildViewById(root, R.id.null_data_iv) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.null_data_iv)}")
        val nullDataLl = ViewBindings.findChildViewById(root, R.id.null_data_ll) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.null_data_ll)}")
        val nullDataTv = ViewBindings.findChildViewById(root, R.id.null_data_tv) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.null_data_tv)}")
        val propPb = ViewBindings.findChildViewById(root, R.id.prop_pb) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.prop_pb)}")
        val propWorkCompose = ViewBindings.findChildViewById(root, R.id.prop_work_compose) as ComposeView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.prop_work_compose)}")
        val swipeRefreshLayout =
            ViewBindings.findChildViewById(root, R.id.swipe_refresh_layout) as StagePullToRefreshLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.swipe_refresh_layout)}")
        binding = StageLayoutBinding(
            root as FrameLayout,
            nullDataLl,
            nullDataTv,
            propPb,
            propWorkCompose,
            swipeRefreshLayout
        )
        return binding.root
    }

    override fun onViewCreated() {
        // The value from getBoolean is assigned only when arguments is not null.
        arguments?.getBoolean("fromActivity")?.let {
            fromActivity = it
        }
        LOGGER.info("onViewCreated fromActivity:$fromActivity category:$category")
        // menuItems[0] below throws if the repository returns an empty list.
        val menuItems = PropRepository.getPropGroups(category)
        // An opened album previews its materials as this page's kind (4: scenes).
        ThreeDimenPropProxy.albumType = category
        proxy = ThreeDimenPropProxy(proxyCallback, binding) { style, upack ->
            APIContext.material3Dimen().materialPageWith3DAI(category, 0, 0, style, 10, upack)
        }
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // fragment is detached.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent { proxy.Content() }
        // The refresh gesture is allowed only when the proxy reports that its content cannot
        // scroll up.
        binding.refreshLayout.setCanContentScrollUpProvider { proxy.canContentScrollUp() }
        binding.refreshLayout.setOnRefreshListener { proxy.onRefresh() }
        binding.contentLayout.setOnClickListener { proxy.onNoDataClicked() }
        ThreeDimenPropProxy.prepareItems(menuItems, true)
        proxy.propGroups.value = menuItems
        val menuItem = menuItems[0]
        // In this path the selection is made with true after counterState is bumped, and no
        // fetchAllData() is issued here.
        if (fromActivity) {
            initialized = true
            // If the first item has no selection, nothing is submitted on this path.
            menuItem?.selected?.let {
                proxy.counterState.intValue = proxy.counterState.intValue + 1
                proxy.submitProps(menuItem, it, true)
            }
            return
        }

        menuItem?.let {
            // selected!! throws if the first item has no selection.
            proxy.submitProps(menuItem, menuItem.selected!!, false)
        }
        // Set before fetchAllData() so a visibility change during the load does not fetch a second
        // time.
        initialized = true
        proxy.fetchAllData()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        LOGGER.info("onVisibilityChanged  isViewCreated():${isViewCreated()} isFragmentVisible():${isFragmentVisible()} init:${initialized}")
         if (isViewCreated() && isFragmentVisible()) {
            LOGGER.info("onVisibilityChanged  mProxy.isNoData():${proxy.binding.contentLayout.isShown}")
            // For example, on the fromActivity path initialized is already true, so a later
            // visible event fetches only if contentLayout is shown.
            if (!initialized || proxy.binding.contentLayout.isShown) {
                initialized = true
                proxy.fetchAllData()
                return
            }
        }
    }

    companion object {
        /**
         * Shared by all instances.
         */
        private val LOGGER = LoggerFactory.getLogger(ThreeDimenSceneFragment::class.java)

    }
}
