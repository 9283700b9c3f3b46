/*
 * Shows a sticker picker whose content depends on the "cat_id" argument. For 0 it fetches a
 * category list from the material API, keeps a subset as horizontal tabs, and loads the selected
 * tab's image materials into a four-column grid. For 1 it shows a single local-album entry.
 * Tapping a grid item selects it and, through clickPartTextureOperation, starts a background file
 * download, shows a busy toast, or hands the downloaded local path to the host activity. Download
 * callbacks are posted to the main thread, where they update the item's status and progress and
 * rebind its row, while isDestroy makes late results after onDestroyView be dropped.
 */
package com.brinotia.threedimen.fragment.sticker

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.threedimen.R
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.fragment.background.StickerPartElementHolder
import com.brinotia.threedimen.fragment.background.StickerPartElementItem
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BaseViewHolder
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.AppScheduling as SchedulerCompanion
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.ToastStyle
import com.callevex.android.inner.onClick
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

/**
 * Serves as the ActivityProvider for its grid holders; get() uses requireActivity, so it throws
 * when the fragment is not attached.
 */
class StickerTypeFragment : BaseLayoutFragment(), ActivityProvider {
    companion object {
        val logger = LoggerFactory.getLogger(StickerTypeFragment::class.java)
        /**
         * Stores catId under "cat_id"; onViewCreated reads it back with default 0, so a fragment
         * built without this factory behaves like catId 0.
         */
        fun newInstance(catId: Int): StickerTypeFragment {
            val args = Bundle()
            args.putInt("cat_id", catId)
            val fragment = StickerTypeFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * 0 selects API category tabs and 1 the local album; for any other value loadData does
     * nothing.
     */
    private var catId = 0
    /**
     * Set true in onDestroyView and false again in onViewCreated; applyDownloadedTexture checks
     * it, so a download finishing after the view is gone touches neither the item nor the adapter.
     */
    private var isDestroy = false
    private fun checkAlive(): Boolean {
        return !isDestroy
    }
    private lateinit var mAdapter: RecyclerView.Adapter<BaseViewHolder<Any?>>
    private lateinit var recyclerView: RecyclerView
    fun isDestroy(): Boolean {
        return isDestroy
    }
    private lateinit var albumAdapter: RecyclerView.Adapter<RoleSecondCateHolder>
    private lateinit var secondCatRv: RecyclerView
    private lateinit var secondCatCv : View
    /**
     * Index into mSecondCateList that loadContentData uses; reset to 0 on each category refresh
     * and changed by tab clicks.
     */
    var tabPosition = 0
    /**
     * Set through addContext; usePartTexture and the local-album click cast its referent to
     * StickerTabFragment and dismiss it.
     */
    private var weak: WeakReference<Fragment>? = null
    /**
     * Acts on the item's status: DEFAULT is switched to DOWNLOADING before the download starts, so
     * a second tap while it runs only shows the is_downloading toast, and OVER applies the cached
     * texture at once. Other statuses are ignored.
     */
    fun clickPartTextureOperation(
        position: Int, ele: StickerPartElementItem,
    ) {
        if (ele.status == ThreeDimenElementStatus.DEFAULT) {
            ele.status = ThreeDimenElementStatus.DOWNLOADING
            downloadPartTexture(position, ele)
        } else if (ele.status == ThreeDimenElementStatus.DOWNLOADING) {
            ToastHandler.showToast(R.string.is_downloading, ToastStyle, AppContext.get())
        } else if (ele.status == ThreeDimenElementStatus.OVER) {
            usePartTexture(ele)
        }
    }
    private fun downloadPartTexture(
        position: Int,
        ele: StickerPartElementItem
    ) {

        // The worker is created and started off the main thread; each callback that touches items
        // or the adapter switches back with runOnMainThread.
        SchedulerCompanion.runInBackground {
            startPartTextureWorker(ele, this, position)
        }
    }

    /**
     * Receives the fragment explicitly so the callbacks reach its adapter and selection; the
     * download source is the item's imgInfo.value, with the fixed "custom" argument and false
     * flag.
     */
    private fun startPartTextureWorker(
        ele: StickerPartElementItem,
        diyElement2dComposeFragment: StickerTypeFragment,
        position: Int
    ) {
        SimpleFileWorker(
            ele.imgInfo.value,
            "custom",
            false,
            object : OnJ3oFileAssembleResultListener {
                // Returning the item to DEFAULT lets the next tap retry the download.
                override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                    logger.info("onJ3oFileAssembleFail code $code reason:$reason")
                    SchedulerCompanion.runOnMainThread {
                        resetFailedPartDownload(ele, diyElement2dComposeFragment, position)
                    }
                }

                // Each progress report is stored on the item and only that item's row is rebound.
                override fun onJ3oFileAssembleProgress(progress: Int) {
                    logger.info("onJ3oFileAssembleProgress progress:$progress")
                    SchedulerCompanion.runOnMainThread {
                        updateDownloadProgressUi(ele, progress, diyElement2dComposeFragment, position)
                    }
                }

                override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {

                    SchedulerCompanion.runOnMainThread {
                        applyDownloadedTexture(position,  diyElement2dComposeFragment,  j3oLocalPath, ele)
                    }
                }

                // State changes are only logged and do not change the item.
                override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                    logger.info("onJ3oFileStateChange state :" + state.name)
                }

            }).also {
            // The listener is attached in the constructor, so the work is started only after
            // callbacks can be delivered.
            it.invokePrepareWorkerAndDownLoad()
        }
    }

    private fun updateDownloadProgressUi(
        ele: StickerPartElementItem,
        progress: Int,
        diyElement2dComposeFragment: StickerTypeFragment,
        position: Int
    ) {
        ele.progress = progress
        diyElement2dComposeFragment.mAdapter.notifyItemChanged(position)
    }

    /**
     * Marks the item OVER and caches its local path in a J3OLoadingResult, so later taps go
     * straight to usePartTexture. The texture is applied now only if the finished item is still
     * selected: tap item 2, then item 5 during the download, and when 2 finishes
     * partElementSelected is 5, so item 2 is just rebound. If checkAlive is false the result is
     * dropped.
     */
    private fun applyDownloadedTexture(
        position: Int,  diyElement2dComposeFragment: StickerTypeFragment,  j3oLocalPath: String, ele: StickerPartElementItem
    ) {
        logger.info("downloadPartTexture ${position}  partElementSelected:${diyElement2dComposeFragment.partElementSelected} j3oLocalPath:${j3oLocalPath} checkAlive():${diyElement2dComposeFragment.checkAlive()}")
        if (diyElement2dComposeFragment.checkAlive()) {
                ele.status = ThreeDimenElementStatus.OVER
                val j3OLoadingResult = J3OLoadingResult()
                j3OLoadingResult.localPath = j3oLocalPath
                ele.loadingResult = j3OLoadingResult
                if (position == diyElement2dComposeFragment.partElementSelected) {
                    diyElement2dComposeFragment.usePartTexture(ele)
                }
            diyElement2dComposeFragment.mAdapter.notifyItemChanged(position)

        }
    }

    /**
     * With status back to DEFAULT the row is rebound and the item can be tapped again.
     */
    private fun resetFailedPartDownload(
        ele: StickerPartElementItem,
        diyElement2dComposeFragment: StickerTypeFragment,
        position: Int
    ) {
        ele.status = ThreeDimenElementStatus.DEFAULT
        diyElement2dComposeFragment.mAdapter.notifyItemChanged(position)
    }

    /**
     * Requests image materials with the fixed argument 50 for the category at tabPosition, so
     * mSecondCateList must hold that index; refreshUiAfterData returns early on an empty list
     * before calling this. On success the grid list is rebuilt from scratch, and failures are
     * ignored, leaving the previous grid in place.
     */
    private fun loadContentData() {
        APIContext.material().getImageMaterial(50, mSecondCateList.get(tabPosition).catId).onSuccess {
            logger.info("loadData onSuccess it:" + it.list.size)
            this@StickerTypeFragment.mDataPartElement.clear()
            it.list.forEach {item->
                // Skip GIF materials (type 3)
                if (item.type == 3) {
                    return@forEach
                }
                // Each kept item becomes an IMAGE MaterialElement with its id, name and url,
                // wrapped unselected, with no loading result, progress 0 and status DEFAULT.
                val materialElement =
                    MaterialElement(
                        item.id,item.name,
                        MaterialElementType.IMAGE,item.value.url)
                materialElement.also {
                    val partElementItem = StickerPartElementItem(
                        it,
                        false,
                        null,
                        0,
                        ThreeDimenElementStatus.DEFAULT
                    )
                    mDataPartElement.add(partElementItem)
                }
            }
            mAdapter.notifyDataSetChanged()
        }.onFail { _, _ ->
        }.execute()
    }

    /**
     * Runs on every change to VISIBLE, so showing the page again fetches its data again.
     */
    private fun loadData() {
        if (catId == 0) {
            APIContext.material().getPropMaterialType(PlayScriptScene.COMMON).onSuccess {
                applyCategoryList(it)

            }.onFail { _, _ ->
            }.execute()
        } else if (catId == 1) {
            SchedulerCompanion.runOnMainThread {
                loadLocalAlbumItems()
            }

        }
    }

    /**
     * Keeps only the entries at indices 0, 3, 4 and 5 of the API list, in that order, as
     * unselected tabs that use the name for both labels. For example, an API list of 7 entries
     * gives 4 tabs, one of 4 entries gives 2, and entries past index 5 are dropped.
     */
    private fun applyCategoryList(it: List<MaterialElementTypeOnApi>) {
        mSecondCateList.clear()
        it.forEachIndexed { index, itemError ->
            if (index == 0||index == 3 ||index == 4||index == 5) {
                mSecondCateList.add(
                    SecondCatElementWrapper(
                        false,
                        itemError.name, itemError.name, itemError.cate_id
                    )
                )
            }

        }
        logger.info("list size:" + mSecondCateList.size)
        loadDataSuccessRefreshUi()
    }

    /**
     * Replaces the grid with one entry holding the local-album name, type 2, id 0 and an empty
     * value; onBindViewHolder matches that name and type and opens the picture chooser instead of
     * the download path.
     */
    private fun loadLocalAlbumItems() {
        mDataPartElement.clear()
        val materialElement = MaterialElement(0,"本地图库",2,"")
        val partElement = StickerPartElementItem(
            materialElement,
            false,
            null,
            0,
            ThreeDimenElementStatus.DEFAULT
        )
        mDataPartElement.add(partElement)
        emptyList<MaterialElement>().forEach {
            val partElement = StickerPartElementItem(
                it,
                false,
                null,
                0,
                ThreeDimenElementStatus.DEFAULT
            )

            mDataPartElement.add(partElement)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The tab container and adapters are touched from the main thread, so the refresh is posted
     * there.
     */
    private fun loadDataSuccessRefreshUi() {
        SchedulerCompanion.runOnMainThread {
            refreshUiAfterData()
        }

    }

    private fun refreshUiAfterData() {
        // The tab container becomes visible even when no category survives the filtering.
        secondCatCv.visibility = View.VISIBLE
        // The first tab is marked selected before its content is requested. With no category kept,
        // only the tab bar is refreshed.
        tabPosition = 0
        if (mSecondCateList.isEmpty()) {
            albumAdapter.notifyDataSetChanged()
            return
        }
        mSecondCateList.get(0).isSelect = true
        albumAdapter.notifyDataSetChanged()
        loadContentData()
    }

    val mSecondCateList = mutableListOf<SecondCatElementWrapper>()
    /**
     * Requires the host activity to implement IMaterialChange, or the cast throws. Without a
     * loading result nothing happens. Otherwise imgInfo and the local path go to chang2dProp and
     * the tab fragment held in weak is dismissed.
     */
    private fun usePartTexture(partElementFinal: StickerPartElementItem) {
        val activity  = requireActivity() as IMaterialChange
        val result = partElementFinal.loadingResult
        if(result != null){
            val loadingResult = result as J3OLoadingResult
            logger.info("usePartTexture j3o.localPath:" + loadingResult.localPath)
            activity.chang2dProp(partElementFinal.imgInfo,loadingResult.localPath)

            val tabFragment = weak?.get() as StickerTabFragment
            tabFragment.dismiss()
        }
    }

    override var mLayoutId = R.layout.fragment_diy_role_own_type
    /**
     * -1 means none; clicks set it, and so does binding any item whose isSelect is true.
     */
    var partElementSelected = -1
    val mDataPartElement = mutableListOf<StickerPartElementItem>()
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    /**
     * onVisibilityChanged loads only once isViewCreated is true, so a fragment that is already
     * visible gets its first load here.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$catId")
        isDestroy = true
    }

    /**
     * Resets isDestroy so a recreated view accepts download results again, reads catId, then
     * builds the grid and tab adapters and layout managers.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        val argument = arguments
        if(argument!= null){
            this.catId = argument.getInt("cat_id",0)
        }
        mAdapter = object : RecyclerView.Adapter<BaseViewHolder<Any?>>() {
            // Binding an item flagged isSelect restores partElementSelected. The local-album
            // entries return early, so they never reach clickPartTextureOperation.
            override fun onBindViewHolder(holder: BaseViewHolder<Any?>, position: Int) {
                val ele = mDataPartElement[position]
                if (ele.isSelect) {
                    partElementSelected = position
                }
                holder.drawData(ele)
                val itemView = holder.itemView
                if(ele.imgInfo.name == "本地图库" && ele.imgInfo.type == 2) {
                    itemView.onClick {
                        // True once the grid holds more than 10 entries, for example 11; it is
                        // passed unchanged to choosePictureAddStickerLimitJudge.
                        val limit = mDataPartElement.size > 10
                        val activity = requireActivity()  as TwoDimenShowActivity
                        activity.choosePictureAddStickerLimitJudge(limit)
                        val tabFragment = weak?.get() as StickerTabFragment
                        tabFragment.dismiss()
                    }
                    return
                }
                // A local-album entry of type 3 sends its own value straight to chang2dProp with
                // no download.
                if(ele.imgInfo.name == "本地图库" && ele.imgInfo.type == 3){
                    itemView.onClick {
                        val activity = requireActivity() as TwoDimenShowActivity
                        activity.chang2dProp(ele.imgInfo,ele.imgInfo.value)
                    }
                    return
                }
                // Clears the previous selection and rebinds it with payload 1, then marks this
                // item, runs its status operation and rebinds it. Tapping the already selected
                // item repeats the operation, so an OVER item is applied again.
                itemView.onClick {
                    val newSelect = position
                    // The bounds check skips a stale index left after the list was replaced by a
                    // shorter one.
                    if (partElementSelected > -1&&partElementSelected<mDataPartElement.size) {
                        mDataPartElement[partElementSelected].isSelect = false
                        this.notifyItemChanged(
                            partElementSelected,
                            1
                        )
                    }
                    partElementSelected = newSelect
                    ele.isSelect = true
                    clickPartTextureOperation(position, ele)
                    this.notifyItemChanged(
                        partElementSelected,
                        1
                    )
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<Any?> {
                val holder: BaseViewHolder<Any?> = StickerPartElementHolder(LayoutInflater.from(parent.context))
                // Holders receive this fragment as their ActivityProvider, so their get() returns
                // the fragment's attached activity.
                holder.setMActivityProvider(this@StickerTypeFragment)
                return holder
            }

            override fun getItemCount(): Int {

                return mDataPartElement.size
            }
        }
        // Four columns; default item params span the cell's full width and wrap the content
        // height.
        val manager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        recyclerView = mRootView.findViewById(R.id.recycler_view)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))

        // Horizontal tab layout whose smooth scroll always goes through CarouselScroller with
        // argument 1, whatever the target position.
        val c = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State?,
                position: Int
            ) {
                val linearSmoothScroller = CarouselScroller(context, 1)
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>(){
            // Index of the selected tab, learned while binding; stays -1 until a selected tab has
            // been bound.
            var select = -1
            override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
                val element = mSecondCateList[position]
                if(element.isSelect){
                    select = position
                }
                holder.drawData(element)
                // Deselects the old tab, selects this one, sets tabPosition, redraws all tabs,
                // reloads the grid for the new category, then scrolls the tab into view. Clicking
                // the current tab reloads its content too.
                holder.itemView.onClick {
                    if(select > -1){
                        mSecondCateList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    element.isSelect = true
                    tabPosition = select
                    albumAdapter.notifyDataSetChanged()
                    loadContentData()
                    c.smoothScrollToPosition(secondCatRv,RecyclerView.State(),position)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleSecondCateHolder {
                // The fragment's context is cast to ActivityProvider, so the cast throws if the
                // host does not implement it.
                return RoleSecondCateHolder.create(parent.context,this@StickerTypeFragment.context as ActivityProvider)
            }

            override fun getItemCount(): Int {
                return mSecondCateList.size
            }
        }
        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = c
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16,0))
        secondCatCv = mRootView.findViewById(R.id.second_cat_cv)
    }

    /**
     * Only a change to VISIBLE after the view exists triggers loading; hiding the page does
     * nothing.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {
            if(visibility == View.VISIBLE){
                loadData()
            }
        }
    }


    /**
     * Sets the same flag that checkAlive reads, so callers can make pending download results be
     * dropped or accepted.
     */
    fun setDestroy(destroy: Boolean) {
        this.isDestroy = destroy

    }
}
