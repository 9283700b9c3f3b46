/*
 * Inflates the prop page, checks each required child view and wraps them in a StageLayoutBinding.
 * onViewCreated then builds a ThreeDimenPropProxy around that binding with a style-page loader,
 * and hooks the compose view, pull-to-refresh and empty-state click to the proxy. Locally loaded
 * prop groups are shown and the first group's selection is submitted before any fetch. The network
 * fetch starts either straight from onViewCreated or later from onVisibilityChanged, and
 * `initialized` keeps a visible page from fetching again while it has content.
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

class ThreeDimenPropFragment : BaseFragment2() {

    /**
     * Assigned only in createViewByBinding. Being lateinit, reading it before then throws.
     */
    lateinit var mFragmentThreeDimenPropBinding: StageLayoutBinding

    /**
     * Assigned in onViewCreated and read by onVisibilityChanged.
     */
    lateinit var mProxy: ThreeDimenPropProxy

    @JvmField
    var adapter: Any? = null

    @JvmField
    var initialized = false

    @JvmField
    var fromActivity = false

    @JvmField
    var category = 3

    @JvmField
    public val refreshObserver = object : ActivityProvider { override fun get(): Any = requireActivity() }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // When the fragment is already visible at creation, run the visibility path by hand so the
        // first fetch still happens.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun createViewByBinding(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_three_dimen_prop, null, false)
        // Tracks the first required view that is missing from the layout
        var missingId = R.id.null_data_iv
        // Each successful lookup moves missingId to the next ID first, so it always names the view
        // that failed. For example, if prop_pb is absent, the chain stops and the exception names
        // prop_pb.
        if (ViewBindings.findChildViewById(view, R.id.null_data_iv) as ImageView? != null) {
            missingId = R.id.null_data_ll
            val contentLayout = ViewBindings.findChildViewById(view, R.id.null_data_ll) as RelativeLayout?
            if (contentLayout != null) {
                missingId = R.id.null_data_tv
                val noDataText = ViewBindings.findChildViewById(view, R.id.null_data_tv) as TextView?
                if (noDataText != null) {
                    missingId = R.id.prop_pb
                    val progressBar = ViewBindings.findChildViewById(view, R.id.prop_pb) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.prop_work_compose
                        val composeView = ViewBindings.findChildViewById(view, R.id.prop_work_compose) as ComposeView?
                        if (composeView != null) {
                            missingId = R.id.swipe_refresh_layout
                            val refreshLayout =
                                ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout) as StagePullToRefreshLayout?
                            if (refreshLayout != null) {
                                // This cast requires the layout's root to be a FrameLayout.
                                val root = view as FrameLayout
                                this.mFragmentThreeDimenPropBinding = StageLayoutBinding(
                                    root, contentLayout, noDataText, progressBar, composeView, refreshLayout
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated() {
        arguments?.let {
            // getBoolean falls back to false when the key is absent.
            fromActivity = it.getBoolean("fromActivity")
            category = it.getInt("category")
        }
        logger.info("onViewCreated fromActivity:$fromActivity category:$category")
        val load = PropRepository.getPropGroups(category)
        // Set on the companion, so every proxy instance sees the latest category.
        ThreeDimenPropProxy.albumType = category
        // The page is opened with the album numbering (2 props, 3 roles, 4 scenes); the editors' style pages
        // number the kinds 1 props, 2 scenes, 3 roles.
        val styleType = when (category) { 2 -> 1; 4 -> 2; else -> category }
        // The loader captures styleType. For example, category 4 requests style type 2, while
        // style and upack come from each call.
        var prop = ThreeDimenPropProxy(refreshObserver, mFragmentThreeDimenPropBinding) { style, upack ->
            APIContext.material3Dimen().get3DMaterialStylePage(styleType, style, false, upack)
        }
        this.mProxy = prop
        // The Compose content is disposed with the view tree's lifecycle, so it lives as long as
        // this fragment's view.
        mFragmentThreeDimenPropBinding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        mFragmentThreeDimenPropBinding.composeView.setContent(
        ) { prop.Content() }
        // Lets the refresh layout ask the proxy whether its content can still scroll up.
        mFragmentThreeDimenPropBinding.refreshLayout.setCanContentScrollUpProvider { prop.canContentScrollUp() }
        mFragmentThreeDimenPropBinding.refreshLayout.setOnRefreshListener { prop.onRefresh() }
        mFragmentThreeDimenPropBinding.contentLayout.setOnClickListener { prop.onNoDataClicked() }
        prop.setup()
        ThreeDimenPropProxy.prepareItems(load, true)
        prop.propGroups.value = load
        // An empty group list throws here.
        val item = load[0]
        // From an activity, the counter is bumped and the selection is submitted with true, but no
        // fetch runs here. Because initialized is already true, a later fetch happens only while
        // the empty-state layout is shown.
        if (fromActivity) {
            val bean = item.selected
            initialized = true
            bean?.let {
                prop.counterState.intValue = prop.counterState.intValue + 1
                prop.submitProps(item, it, true)
            }
            return
        }
        // Otherwise the selection is submitted with false and the full fetch follows at once.
        item.selected?.let {
            prop.submitProps(item, it, false)
        }
        initialized = true
        prop.fetchAllData()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged  isViewCreated():${isViewCreated()} isFragmentVisible():${isFragmentVisible()} init:${initialized}")
        if (isViewCreated()) {
            val visible = isFragmentVisible()
            if (visible) {
                logger.info("onVisibilityChanged  mProxy.isNoData():${mProxy.binding.contentLayout.isShown()}")
                // The first visible call with initialized false fetches. Later calls return while
                // data is shown and fetch again only when the empty-state layout is showing.
                if (initialized && !mProxy.binding.contentLayout.isShown()) {
                    return
                }
                initialized = true
                mProxy.fetchAllData()
            }
        }
    }

    companion object {
        @JvmField
        val logger = LoggerFactory.getLogger(ThreeDimenPropFragment::class.java)
    }
}
