/*
 * Shows a four-column grid of panda expressions built from dataList, headed by a "无" entry that
 * removes the current expression, above a horizontal row of secondary categories. Tapping an entry
 * downloads its package through SimpleFileWorker on a background thread. The download callbacks
 * come back on the main thread, and the archive is unzipped and passed to the host activity for
 * preview. mDataPartElement, partElementSelected, gifExpression and isDestroy are shared between
 * the adapters, the download callbacks and the lifecycle methods. onViewCreated must build
 * mAdapter before loadContentData runs. The composables at the end draw one expression card: a
 * square thumbnail with a title and a download progress overlay.
 */
package com.brinotia.threedimen.fragment.panda_expresion

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.material.MapPandaExpressionImgInfoResp
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression
import com.brinotia.threedimen.DiyNewRoleActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.StringFormatUtils
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.ViewExtensions
import com.callevex.android.inner.ZipUtils
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.BrandAccent
import com.callevex.android.inner.ProgressTrack
import com.callevex.android.inner.SelectedBorder
import com.callevex.android.inner.TextPrimary

/**
 * dataList supplies the grid entries, and gifExpressionName preselects the entry with that name;
 * when it is null the "无" entry is preselected.
 */
class PandaExpressionTypeFragment(
    val dataList: List<MapPandaExpressionImgInfoResp> = mutableListOf(),
    val gifExpressionName: String? = null,
) : BaseFragment(), ActivityProvider {
    /**
     * Holds the value returned by preViewGifAnim for the last applied expression; it is cleared
     * when "无" is tapped and handed to confirmGifAnim in onDestroyView.
     */
    private var gifExpression : GifExpression? = null
    /**
     * Set true in onDestroyView and false in onViewCreated; checkAlive reads it so a download that
     * finishes after the view is gone changes nothing.
     */
    var isDestroy = false
    private var weak: WeakReference<Fragment>? = null
    override var mLayoutId = R.layout.fragment_diy_role_own_type
    private val mSecondCateList = mutableListOf<SecondCatElementWrapper>()
    private var width = 1
    /**
     * Read from the "cat_id" argument (default 0) and only used in the destroy log.
     */
    private var catId = 0
    /**
     * Index in mDataPartElement of the selected grid entry, or -1; it is updated both when a
     * selected item is bound and when an item is tapped.
     */
    internal var partElementSelected = -1
    private lateinit var mAdapter: RecyclerView.Adapter<*>
    private lateinit var secondCatRv : RecyclerView
    private lateinit var albumAdapter: RecyclerView.Adapter<*>
    /**
     * Rebuilt by loadContentData, and index 0 is always the "无" entry with id -1.
     */
    internal val mDataPartElement = mutableListOf<StickerPartElementItem>()
    /**
     * Set to the tapped category's index in the category row.
     */
    internal var tabPosition = 0
    /**
     * Each grid holder receives this fragment as its ActivityProvider; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    internal fun checkAlive():Boolean{
        return !isDestroy
    }

    companion object {
        private val logger = LoggerFactory.getLogger(PandaExpressionTypeFragment::class.java)
    }

    /**
     * 0 is the value of View.VISIBLE, the only visibility that onVisibilityChanged acts on, so a
     * fragment already visible at this point loads its data here.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(0)
        }
    }

    /**
     * Marking the view destroyed first stops pending download successes from applying, and the
     * last previewed expression is passed to the activity's confirmGifAnim.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.logInt("onDestroyView id:", catId, logger)
        isDestroy = true
        gifExpression?.let {
            val activity = requireActivity()
            (activity as? IMaterialChange)?.confirmGifAnim(it)
        }
    }

    /**
     * Both adapters are created here; loadContentData calls mAdapter, so calling it before this
     * point throws UninitializedPropertyAccessException on the lateinit field.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy = false
        val arguments = arguments
        if (arguments != null) {
            catId = arguments.getInt("cat_id", 0)
            width = arguments.getInt("width", 1)
        }
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                // Binding a selected item records its index, so that a later tap can clear it even
                // though the click handler has not run yet.
                val item = mDataPartElement[position]
                if (item.isSelect) {
                    partElementSelected = position
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(item)
                ViewExtensions.setOnClick(holder.itemView) {
                    // The bounds check guards against an index left over from before
                    // loadContentData rebuilt the list.
                    if (partElementSelected > -1 && partElementSelected < mDataPartElement.size) {
                        mDataPartElement[partElementSelected].isSelect = false
                        // Payload 1 requests a partial rebind of the old item. Example: with item
                        // 0 selected, tapping item 3 clears item 0 and refreshes it, selects 3,
                        // acts on it, then refreshes 3.
                        notifyItemChanged(partElementSelected, 1)
                    }
                    partElementSelected = position
                    item.isSelect = true
                    // The leading "无" entry removes the current expression
                    if (item.itemInfo.name == "无" && item.itemInfo.id == -1) {
                        (requireActivity() as? IMaterialChange)?.deleteGifAnim()
                        (requireActivity() as? DiyNewRoleActivity)?.deleteGifAnim()
                        // Cleared so that onDestroyView does not confirm an expression that was
                        // removed.
                        gifExpression = null
                    } else {
                        // Depending on the item's status, this starts a download, shows a toast or
                        // applies the expression at once.
                        clickPartTextureOperation(position, item)
                    }
                    notifyItemChanged(partElementSelected, 1)
                }
            }

            // Every row uses the same holder type, and the fragment is given to it as its
            // ActivityProvider.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                val holder: ActivityBoundViewHolder<*> =
                    StickerPartElementHolder(android.view.LayoutInflater.from(parent.context))
                holder.mActivityProvider = this@PandaExpressionTypeFragment
                return holder
            }

            override fun getItemCount(): Int {
                return mDataPartElement.size
            }
        }
        // Four columns.
        val layoutManager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        val recyclerView = mRootView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))
        // Smooth scrolling in the category row uses a CarouselScroller instead of the default
        // scroller.
        val catLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                val smoothScroller = CarouselScroller(this@PandaExpressionTypeFragment.context, 1)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        // Adapter for the category row over mSecondCateList; select caches the index of the
        // selected category and is set during binding, like partElementSelected.
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>() {
            var select = -1

            override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
                val wrapper = mSecondCateList[position]
                if (wrapper.isSelect) {
                    select = position
                }
                holder.drawData(wrapper)
                ViewExtensions.setOnClick(holder.itemView) {
                    // Before the tapped category is marked, the previously selected one is cleared
                    // and redrawn.
                    if (select > -1) {
                        mSecondCateList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    wrapper.isSelect = true
                    tabPosition = select
                    // After the selection moves, the whole row is redrawn, the grid is rebuilt
                    // from dataList, and the tapped tab is scrolled into view.
                    albumAdapter.notifyDataSetChanged()
                    loadContentData()
                    // A new RecyclerView.State is passed because the override above only uses the
                    // position.
                    catLayoutManager.smoothScrollToPosition(secondCatRv, RecyclerView.State(), position)
                }
            }

            // The holder receives the fragment's context as its ActivityProvider.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleSecondCateHolder {
                @Suppress("UNCHECKED_CAST")
                return RoleSecondCateHolder.create(
                    parent.context,
                    this@PandaExpressionTypeFragment.context as ActivityProvider
                )
            }

            override fun getItemCount(): Int {
                return mSecondCateList.size
            }
        }
        secondCatRv = mRootView.findViewById(R.id.second_cat_rv)
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = catLayoutManager
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))
    }

    /**
     * Reloading happens only for VISIBLE (0) and only once the view exists. Each reload recreates
     * the items, so their status returns to DEFAULT and their progress to 0.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated()) {
            when (visibility) {
                0 -> {
                    loadData()
                }
            }
        }
    }

    /**
     * Drives the per-item status: DEFAULT starts a download and becomes DOWNLOADING, DOWNLOADING
     * only shows a toast, and OVER applies the downloaded expression.
     */
    internal fun clickPartTextureOperation(position: Int, ele: StickerPartElementItem) {
        when (ele.status) {
            ThreeDimenElementStatus.DEFAULT -> {
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                downloadPartTexture(position, ele)
            }
            ThreeDimenElementStatus.DOWNLOADING -> {
                ToastSink.show(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getString(R.string.is_downloading))
            }
            ThreeDimenElementStatus.OVER -> {
                usePartTexture(ele)
            }
        }
    }


    /**
     * The worker runs in the background. Every callback that touches an item or the adapter posts
     * to the main thread first, because RecyclerView must be updated there.
     */
    private fun downloadPartTexture(position: Int, ele: StickerPartElementItem) {
        AppScheduling.runInBackground {
            // Downloads from itemInfo.report_link into the "anime/expression" location.
            val simpleFileWorker = SimpleFileWorker(
                ele.itemInfo.report_link,
                "anime/expression",
                false,
                object : OnJ3oFileAssembleResultListener {
                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                        logger.info("onJ3oFileAssembleFail code {} reason:{}", code, reason)
                        AppScheduling.runOnMainThread {
                            // Resetting to DEFAULT means the next tap on this item starts the
                            // download again.
                            ele.status = ThreeDimenElementStatus.DEFAULT
                            mAdapter.notifyItemChanged(position)
                        }
                    }

                    override fun onJ3oFileAssembleProgress(progress: Int) {
                        LogUtils.logInt("onJ3oFileAssembleProgress progress:", progress, logger)
                        AppScheduling.runOnMainThread {
                            // The stored progress is what the holder shows when the notified item
                            // is rebound.
                            ele.progress = progress
                            mAdapter.notifyItemChanged(position)
                        }
                    }

                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                        AppScheduling.runOnMainThread {
                            logger.info(
                                "downloadPartTexture {}  partElementSelected:{} j3oLocalPath:{} checkAlive():{}",
                                position, partElementSelected, j3oLocalPath, checkAlive()
                            )
                            // The result is applied only while the view is alive; otherwise the
                            // item keeps its DOWNLOADING status.
                            if (checkAlive()) {
                                ele.status = ThreeDimenElementStatus.OVER
                                val result = J3OLoadingResult()
                                result.localPath = j3oLocalPath
                                ele.loadingResult = result
                                // The expression is applied automatically only if this item is
                                // still the selected one. If another item was tapped meanwhile,
                                // this one just becomes OVER and is applied on its next tap.
                                if (position == partElementSelected) {
                                    usePartTexture(ele)
                                }
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    }

                    // State changes are only logged.
                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                        logger.info("onJ3oFileStateChange state :{}", state.name)
                    }
                }
            )
            simpleFileWorker.invokePrepareWorkerAndDownLoad()
        }
    }

    /**
     * Rebuilds the grid: first the "无" entry with id -1, then one entry per dataList element, all
     * unselected with status DEFAULT and progress 0. Selection is then set by name. Example: with
     * gifExpressionName "smile", every entry named "smile" is selected, and if no entry matches,
     * none is.
     */
    internal fun loadContentData() {
        mDataPartElement.clear()
        val noElement = MaterialElement(
            -1,
            "无",
            MaterialElementType.IMAGE,
            "",
            ""
        )
        val partElementItem = StickerPartElementItem(
            noElement,
            false,
            null,
            0,
            ThreeDimenElementStatus.DEFAULT
        )
        mDataPartElement.add(partElementItem)
        for (data in dataList) {
            val element = MaterialElement(
                data.id.toInt(),
                data.name,
                MaterialElementType.IMAGE,
                data.imgUrl,
                data.zipUrl
            )
            val item = StickerPartElementItem(
                element,
                false,
                null,
                0,
                ThreeDimenElementStatus.DEFAULT
            )
            mDataPartElement.add(item)
        }
        mDataPartElement.forEach {
            if ((it.itemInfo.name == "无" && gifExpressionName == null) || (it.itemInfo.name == gifExpressionName)) {
                it.isSelect = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The fragment's data load is only a rebuild of the grid.
     */
    private fun loadData() {
        loadContentData()
    }

    private fun loadDataSuccessRefreshUi() {
        AppScheduling.runOnMainThread {
            mRootView.findViewById<View>(R.id.second_cat_cv).visibility = View.VISIBLE
            if (mSecondCateList.none { it.isSelect }) {
                mSecondCateList[0].isSelect = true
            }
            albumAdapter.notifyDataSetChanged()
            loadContentData()
        }
    }

    /**
     * Unzips the downloaded archive and sends the extracted path to the activity. If the activity
     * implements IMaterialChange, the returned GifExpression is kept; if it is a
     * DiyNewRoleActivity, previewGifAnim is called as well.
     */
    internal fun usePartTexture(wrapper: StickerPartElementItem) {
        wrapper.loadingResult?.let {
            // loadingResult is only ever set to a J3OLoadingResult in downloadPartTexture; any
            // other type would make this cast throw ClassCastException.
            it as J3OLoadingResult
            val zipUncompressPath = ZipUtils.unzip(it.localPath)
            logger.info("usePartTexture j3o.localPath:${it.localPath}")
            logger.info("usePartTexture zipUncompressPath:$zipUncompressPath")
            // If unzipping gives no path, nothing is previewed and gifExpression keeps its
            // previous value.
            zipUncompressPath?.let {
                val activity = requireActivity()
                (activity as? IMaterialChange)?.let { change ->
                    gifExpression = change.preViewGifAnim(
                        zipUncompressPath,
                        wrapper.itemInfo.name,
                        wrapper.itemInfo.report_link
                    )
                }

                (requireActivity() as? DiyNewRoleActivity)
                    ?.previewGifAnim(zipUncompressPath, wrapper.itemInfo.name)
            }
        }
    }
}

// ══════════════════════════════════════════════════════════════════════════════
//  Card root
// ══════════════════════════════════════════════════════════════════════════════

@Composable
fun PandaExpressionCard(state: PandaExpressionCardState) {
    // The thumbnail is placed above a centered title limited to one line and ellipsized.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PandaExpressionThumb(state = state)

        Text(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = TextPrimary,
            style =  MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// ══════════════════════════════════════════════════════════════════════════════
//  Thumbnail — image / drawable / color
// ══════════════════════════════════════════════════════════════════════════════

@Composable
private fun PandaExpressionThumb(state: PandaExpressionCardState) {
    // The thumbnail is a square (aspect ratio 1) clipped to 8dp corners. Its border switches to
    // SelectedBorder when state.isSelected is true, and it gets 10dp of inner padding when
    // state.centerIcon is true.
    val thumbShape = RoundedCornerShape(8.dp)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(thumbShape)
            .background(Color(0xFFF7F8FD), thumbShape)
            .border(2.dp, if (state.isSelected) SelectedBorder else Color(0xFFF2F2F2), thumbShape)
            .padding(if (state.centerIcon) 10.dp else 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A non-null colorValue draws a color swatch in place of any image.
        if (state.colorValue != null) {
            // ── Color swatch ──────────────────────────────────────────────
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
                    .background(parsePandaExpressionColor(state.colorValue)),
            )
        } else {
            // factory creates the ImageView once; the update block runs again on recomposition and
            // reloads the image from the current state.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }
                },
                modifier = Modifier.fillMaxSize(),
            ) { imageView ->
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // isBlank also treats a whitespace-only URL as missing, in which case iconRes is
                // shown.
                if (!state.iconUrl.isBlank()) {
                    ImageLoader.loadImage(imageView, state.iconUrl)
                } else {
                    imageView.setImageResource(state.iconRes)
                }
            }
        }
        // ── Download progress overlay ─────────────────────────────────────
        if (state.isDownloading) {
            // While state.isDownloading is true, a dark layer covers the thumbnail and a ring
            // shows the progress.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center,
            ) {
                // Progress is clamped to 0..100 and scaled to 0..1, for example 37 gives 0.37, 150
                // gives 1.0 and -5 gives 0.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(40.dp),
                    color = BrandAccent,
                    strokeWidth = 3.dp,
                    trackColor = ProgressTrack.copy(alpha = 0.35f),
                )
            }
        }
    }
}

/**
 * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws on anything else. In
 * that case the tile background color is returned, so the swatch looks empty.
 */
private fun parsePandaExpressionColor(value: String): Color =
    try {
        Color(android.graphics.Color.parseColor(value))
    } catch (e: Throwable) {
        Color(0xFFF7F8FD)
    }
