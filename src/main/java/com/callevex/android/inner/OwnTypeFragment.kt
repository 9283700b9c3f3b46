/*
 * Fragment with two lists: a four-span grid fed from catList through mAdapter, and a category list
 * driven by albumAdapter. Once the view exists and is visible, catId 1 requests the own-type album
 * from the API. Any other catId posts a TypeListTask with five fixed categories whose ids run from
 * 0 to -4. Results return through showInitData and showMoreData, which accept only responses whose
 * flag equals currentId. rebuildList copies sceneList into catList and adds a load-more footer.
 * destroyed stops failure updates after the view is gone.
 */
package com.callevex.android.inner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.scene.CatLayoutManager
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.scene.SceneLayoutManager
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.brinotia.pieces.R
import org.slf4j.LoggerFactory

class OwnTypeFragment : BaseLayoutFragment(), ActivityProvider, ViewLifecycleCallback {

    override var mLayoutId: Int = R.layout.fragment_ai_own_type
    val catList = DataStateHolder<MutableList<Any>>(mutableListOf())
    val sceneList = DataStateHolder<MutableList<Any>>(mutableListOf())

    val cache = mutableMapOf<Any, Any>()
    val pending = mutableListOf<Any>()
    lateinit var mAdapter: RecyclerAdapter
    lateinit var albumAdapter: MultiTypeAdapter
    lateinit var loadMoreProxy: LoadMoreViewHolder
    lateinit var dataProxy: DataProxy
    var catId = 0
    var pack: String = ""
    var currentId: Int = 0
    var destroyed = false

    /**
     * cat_id defaults to 0 when absent, and 0 takes the fixed-category path.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        destroyed = false
        arguments?.let {
            catId = it.getInt("cat_id", 0)
        }
        loadMoreProxy = LoadMoreViewHolder(requireActivity())
        dataProxy = DataProxy(this)
        MaterialDataPrepareProxy()

        mAdapter = RecyclerAdapter(this, 4)
        mRootView.context
        val linear = SceneLayoutManager(spanCount = 4)
        // Span sizes come from SpanSizer out of four columns, so some items can take wider cells.
        linear.spanSizeLookup = SpanSizer(this, 2)

        mRootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mRootView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linear
        mRootView.findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(GridSpacingDecoration(16, 16, 16))

        context
        val linearLayoutManager = CatLayoutManager(this)
        albumAdapter = MultiTypeAdapter(this, linearLayoutManager, 2)
        mRootView.findViewById<RecyclerView>(R.id.second_cat_rv).adapter = albumAdapter

        mRootView.findViewById<RecyclerView>(R.id.second_cat_rv).layoutManager = linearLayoutManager
        mRootView.findViewById<RecyclerView>(R.id.second_cat_rv).addItemDecoration(SpacingItemDecoration3(16, 0))
    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Nothing loads before the view exists. afterViewCreate calls this again for a fragment
        // that was already visible.
        if (isViewCreated() && visibility == View.VISIBLE) {
            if (catId == 1) {
                APIContext.material().albumOwnType("", 4, true).onSuccess(OwnTypeSuccessHandler(this, 5))
                    .onFail(ItemClickHandler(7)).execute()
            } else {
                val task = TypeListTask(
                    this, 2, mutableListOf(
                        CategoryItem("全部", "All", 0), CategoryItem("室内", "Indoor", -1),
                        CategoryItem("城市", "City", -2), CategoryItem("国风", "Chinese", -3),
                        CategoryItem("自然", "Natural", -4)
                    )
                )

                AppScheduling.post(task)
            }
        }
    }

    /**
     * The footer is added only to a non-empty list, so an empty result shows no load-more row.
     * notifyDataSetChanged rebinds every row.
     */
    fun rebuildList() {
        catList.items.clear()
        catList.items.addAll(sceneList.items)
        if(catList.items.isNotEmpty()) {
            catList.items.add(loadMoreProxy.loadMoreItem)
        }
        mAdapter.notifyDataSetChanged()
    }


    /**
     * Keeps catList's state and the footer's display in step.
     */
    fun setLoadState(result: LoadState) {
        catList.state = result
        loadMoreProxy.showState(result)
    }

    override fun get(): Any {
        return requireActivity()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the dismiss-event entry and logs catId before marking the view destroyed.
        SessionLogRegistry.release(SceneSheetFragment.DISMISS_EVENT_KEY)
        IdLogging.logId("onDestroyView id:", catId, logger)
        destroyed = true
    }

    companion object {
        val logger = LoggerFactory.getLogger(OwnTypeFragment::class.java)
        const val MODE_INIT = 1
        const val MODE_MORE = 2
    }

    override fun showInitData(
        data: Any?,
        hasMore: Boolean,
        upack: String?,
        flag: Int
    ) {
        data as List<*>
        IdPairLogging.logIds("showInitData id:", flag, " current id:", currentId, logger)
        // A response whose flag differs from currentId is only logged and then dropped, so results
        // for an older selection never reach the list.
        if (flag == currentId) {
            AppScheduling.post(MaterialDataUpdater(this, upack, hasMore, data, flag, MODE_INIT))
        }
    }

    override fun showNoData() {

    }

    override fun showMoreData(
        data: Any?,
        hasMore: Boolean,
        upack: String?,
        flag: Int
    ) {
        data as List<*>
        IdPairLogging.logIds("showMoreData id:", flag, " current id:", currentId, logger)
        if (flag == currentId) {
            AppScheduling.post(MaterialDataUpdater(this, upack, hasMore, data, flag, 0))
        }
    }

    override fun showFailView() {
        // The view may already be gone, so a late failure is ignored. Otherwise both lists are
        // marked DATA_FAIL.
        if (destroyed) return
        sceneList.state = LoadState.DATA_FAIL
        setLoadState(LoadState.DATA_FAIL)
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

}
