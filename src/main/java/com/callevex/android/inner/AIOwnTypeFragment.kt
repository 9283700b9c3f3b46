/*
 * Shows a four-column grid of items that ends in a load-more footer, plus a separate category
 * list. Loading starts when the view is visible: the `cat_id` argument picks either one of two
 * network requests or a fixed local list of six categories handed to a `TypeListTask`. Results
 * return through `showInitData` and `showMoreData`, which dispatch a `ShowDataTask` only when the
 * request id matches `currentId`. `rebuildList` copies `sourceList` into `gridState` and adds the
 * footer, and `setLoadState` pushes the load state to that footer. `viewDestroyed` tracks the view
 * lifecycle so that failure callbacks arriving after `onDestroyView` are ignored.
 */
package com.callevex.android.inner

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.role.RoleCatLayoutManager
import com.alnedex.android.page.stage.ui.create.talk.fragment.three.role.RoleGridLayoutManager
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.brinotia.pieces.R

import org.slf4j.LoggerFactory

class AIOwnTypeFragment : BaseLayoutFragment(),ActivityProvider, ViewLifecycleCallback {


    private lateinit var mAdapter: RecyclerAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var secondCatRv: RecyclerView
    private lateinit var secondCatCard: View
    /**
     * The list the grid adapter displays: a copy of `sourceList` plus the footer holder, rebuilt
     * by `rebuildList`.
     */
    private val gridState = DataStateHolder(mutableListOf())
    private lateinit var loadMoreProxy: LoadMoreViewHolder
    /**
     * Holds only data items, never the footer.
     */
    private val sourceList = DataStateHolder(mutableListOf())
    private var packIdText: String = ""
    private var secondCatAdapter: MultiTypeAdapter? = null
    /**
     * Set in `onDestroyView`, cleared in `onViewCreated`; `showFailView` returns early while it is
     * true.
     */
    private var viewDestroyed = false
    /**
     * Compared with the id that arrives with each result, so results carrying another id are
     * dropped.
     */
    private var currentId = 0
    private val typeCache = mutableMapOf<Any, Any>()
    private val secondCatList = mutableListOf<Any>()
    private var pageHelper: DataProxy? = null
    /**
     * Chooses the data source in `onVisibilityChanged`; stays 0 when the argument is missing.
     */
    private var catId = 0
    override var mLayoutId = R.layout.fragment_ai_own_type


    /**
     * `onVisibilityChanged` loads only once `isViewCreated()` is true, so a fragment that is
     * already visible gets its load here.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if(isFragmentVisible()){
            onVisibilityChanged(View.VISIBLE)
        }
    }
    /**
     * Needs `onViewCreated` to have set `loadMoreProxy` and `mAdapter`. With 3 source items the
     * grid gets 4 entries (3 plus the footer); with no source items it gets 0 and no footer.
     */
    fun rebuildList() {
        gridState.items.clear()
        gridState.items.addAll(sourceList.items)
        if (gridState.items.isNotEmpty()) {
            val createLoadMoreHolder = loadMoreProxy
            gridState.items.add(createLoadMoreHolder.tipHolder)
        }
        val state = mAdapter
        state.notifyDataSetChanged()
    }
    /**
     * Stores the state and shows it on the footer; calling this before `onViewCreated` throws on
     * the uninitialised footer.
     */
    fun setLoadState(b: LoadState) {
        gridState.state = b
        val showState = loadMoreProxy
        showState.showState(b)
    }



    /**
     * `requireActivity` throws if the fragment is not attached.
     */
    override fun get(): Any {
        return requireActivity()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$catId")
        viewDestroyed = true
    }

    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        viewDestroyed = false
        // With no arguments bundle, `catId` keeps its previous value.
        arguments?.let {
            catId = it.getInt("cat_id",0)
        }
        recyclerView = getMRootView().findViewById(R.id.recycler_view)
        secondCatRv = getMRootView().findViewById(R.id.second_cat_rv)
        secondCatCard = getMRootView().findViewById(R.id.second_cat_cv)
        // These must exist before any result callback calls `rebuildList` or `setLoadState`.
        loadMoreProxy = LoadMoreViewHolder(requireActivity())
        pageHelper = DataProxy(this)
        MaterialDataPrepareProxy()
        mAdapter = RecyclerAdapter(this, MODE_ONE)

        // Four spans per row; `SpanSizer` in `MODE_ONE` decides how many spans each item takes.
        val layoutManager = RoleGridLayoutManager(4)
        layoutManager.spanSizeLookup = SpanSizer(this,MODE_ONE)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                16,
                16,
                16
            )
        )
        val catlayoutManager = RoleCatLayoutManager(this)

        // The same layout manager goes to the adapter and the RecyclerView.
        secondCatAdapter = MultiTypeAdapter(this,catlayoutManager,0)
        secondCatRv.adapter = secondCatAdapter
        secondCatRv.layoutManager = catlayoutManager
        secondCatRv.addItemDecoration(
            SpacingItemDecoration3(
                16,
                0,
            )
        )
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // This runs on every change to visible, so the data is fetched again each time.
        if(isViewCreated() && visibility == View.VISIBLE){
            //显示数据
            if(catId == 1) {
                // `catId` 1: the listener and the fail handler both get tag 0.
                APIContext.material().albumOwnType("", 3, true).onSuccess(
                    AlbumSuccessListener(this,0)
                ).onFail(MessageHandler2(0)).execute()
            }else if(catId == 0) {
                // `catId` 0: no request is made. Six fixed entries with ids 0, -1 … -5 are handed
                // to a task.
                val  typeList = arrayListOf<CategoryItem>()
                typeList.add(
                    CategoryItem("全部","All",0)
                )
                typeList.add(
                    CategoryItem("动漫","Anime",-1)
                )
                typeList.add(
                    CategoryItem("写实","Realistic",-2)
                )
                typeList.add(
                    CategoryItem("卡通","Cartoon",-3)
                )
                typeList.add(
                    CategoryItem("机械","Mechanical",-4)
                )
                typeList.add(
                    CategoryItem("国风","Chinese",-5)
                )
                TaskDispatcher.dispatch(TypeListTask(this,0, typeList))
            }else{
                // Any other `catId`: the listener and the fail handler both get tag 1.
                APIContext.material().skinAlbumTypePageWith3D(3,0, 0,"", 100, "")
                    .onSuccess(
                     AlbumSuccessListener(this,1)
                ).onFail(MessageHandler2(1)).execute()
            }

        }
    }


    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        val logger = LoggerFactory.getLogger(AIOwnTypeFragment::class.java)
    }

    /**
     * 加载失败状态
     */
    override fun showFailView() {
        if(viewDestroyed){
            return
        }
        // The failure is recorded on `sourceList` and also shown on the footer through
        // `gridState`.
        sourceList.state = LoadState.DATA_FAIL
        setLoadState(LoadState.DATA_FAIL)
    }

    /**
     * 显示没有数据
     */
    override fun showNoData() {

    }

    override fun showInitData(data: Any?, isRand: Boolean, upack: String,currentId:Int) {
        // Throws if `data` is null or not a List.
        data as List<Any>
        if(currentId == this.currentId){
            TaskDispatcher.dispatch(ShowDataTask(this,upack,isRand,data,currentId,MODE_ONE))
        }
    }

    override fun showMoreData(data: Any?, hasNext: Boolean, upack: String,currentId:Int) {

        data as List<Any>
        logger.info("showMoreData id:${currentId} current id:${this.currentId}")
        if(currentId == this.currentId){
            // Unlike `showInitData`, this passes `hasNext` where that passes `isRand`, and mode 0
            // where that passes `MODE_ONE`.
            TaskDispatcher.dispatch(ShowDataTask(this,upack,hasNext,data,currentId,0))
        }

    }
}
