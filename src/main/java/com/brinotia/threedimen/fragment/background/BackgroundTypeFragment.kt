/*
 * Shows background choices for a 3D scene: a horizontal row of category tabs above a four-column
 * grid of backgrounds, with Compose helpers at the end that draw one grid card. When the fragment
 * becomes visible, loadData fills the lists: for catId 0 it fetches the categories, selects the
 * first tab and fetches that tab's items, and for catId 1 it adds only the local gallery entry.
 * Tapping a grid item runs clickPartTextureOperation, which moves the item from DEFAULT through
 * DOWNLOADING to OVER and applies it through the host activity's IMaterialChange.changeBackground.
 * Local gallery entries skip the download: they open the photo picker or apply their stored value
 * directly. The card composables draw a square thumbnail that is either a colour fill or an image,
 * with a selection border, an optional progress overlay and an optional title.
 */
package com.brinotia.threedimen.fragment.background

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.SecondCatElementWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.holder.RoleSecondCateHolder
import com.brinotia.threedimen.interface_.IMaterialChange
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ResourceHelper
import androidx.activity.result.PickVisualMediaRequest
import com.callevex.android.inner.SpacingItemDecoration3
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.ViewExtensions
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import android.content.Context
import android.graphics.Color as AndroidColor
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import com.callevex.android.inner.ThemeColors

/**
 * Implements ActivityProvider so the grid's view holders, given this fragment, can reach the host
 * activity through get().
 */
class BackgroundTypeFragment : BaseLayoutFragment(), ActivityProvider {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BackgroundTypeFragment::class.java)

        //create是否处于编辑状态
        var EDIT_STATUS = false

        /**
         * Stores catId and width under "cat_id" and "width"; onViewCreated reads them back with
         * defaults 0 and 1, and catId picks the branch in loadData.
         */
        fun newInstance(catId: Int, width: Int): BackgroundTypeFragment {
            val args = Bundle()
            args.putInt("cat_id", catId)
            args.putInt("width", width)
            val fragment = BackgroundTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned in onViewCreated, so changeOpStatusUi and the download callbacks need the view to
     * have been created first.
     */
    lateinit var mAdapter: RecyclerView.Adapter<*>

    /**
     * Index into mDataPartElement of the highlighted grid item, or -1 when none is highlighted;
     * both the bind step and the click handler update it.
     */
    var partElementSelected = -1
    private var widthRatio: Int = 1

    private var catId: Int = 0
    override var mLayoutId = R.layout.fragment_diy_role_own_type

    //标签
    private lateinit var secondCatRv: RecyclerView

    //标签页面
    private lateinit var secondCatCv: View

    //标签列表
    val mSecondCateList = arrayListOf<SecondCatElementWrapper>()

    //标签页面选中下标
    var tabPosition = 0

    //单页视图数据配置
    val mDataPartElement = arrayListOf<StickerPartElementItem>()

    //标签adapter
    lateinit var albumAdapter: RecyclerView.Adapter<*>

    /**
     * Set through addContext; it is read only after a photo is picked, to dismiss the enclosing
     * sheet when it is a BackgroundTabFragment.
     */
    private var weak: WeakReference<Fragment>? = null
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }
    /**
     * Registered as a property initializer, so it is in place before the fragment starts, which
     * registerForActivityResult requires. A null uri (the user cancelled) does nothing; otherwise
     * the uri string becomes a type 3 element and is applied as the background.
     */
    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            val uriPath = it.toString()
            val ele = MaterialElement(0, "本地图库", 3, uriPath)
            (requireActivity() as IMaterialChange).changeBackground(ele, uriPath)
            // If the reference is cleared or holds another fragment type, the chain yields null
            // and nothing is dismissed.
            weak?.let {
                it.get().let {
                    if (it is BackgroundTabFragment) {
                        it
                    } else {
                        null
                    }
                }?.dismiss()
            }
        }
    }

    /**
     * The same instance can get a new view after onDestroyView, so isDestroy is reset here for
     * checkAlive to report the new view as live.
     */
    override fun onViewCreated() {
        logger.info("=====onViewCreated ===")
        isDestroy=false
        arguments?.let {
            catId = it.getInt("cat_id", 0)
            widthRatio = it.getInt("width", 1)
        }
        bindRootViews(mRootView)
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                return StickerPartElementHolder(LayoutInflater.from(parent.context)).apply {
                    setMActivityProvider(this@BackgroundTypeFragment)
                }
            }

            override fun getItemCount(): Int = mDataPartElement.size
            // Rebuilding selection from each item's isSelect flag keeps partElementSelected
            // correct after a full notifyDataSetChanged.
            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, @SuppressLint("RecyclerView") position: Int) {
                val ele = mDataPartElement[position]
                if (ele.isSelect) {
                    partElementSelected = position
                }
                (holder as ActivityBoundViewHolder<Any?>).drawData(ele)
                holder.itemView.run {
                    // This is the placeholder entry that loadData adds for catId 1; tapping it
                    // opens the image-only picker. The return leaves onBindViewHolder, so the
                    // generic listener below is not attached.
                    if (ele.imgInfo.name == "本地图库" && ele.imgInfo.type == 2) {
                        ViewExtensions.setOnClick(this) {
                            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }
                        return
                    }
                    // Type 3 entries have the shape pickMedia builds; their value is already a
                    // usable path, so they are applied without a download or any selection change.
                    if (ele.imgInfo.name == "本地图库" && ele.imgInfo.type == 3) {
                        ViewExtensions.setOnClick(this) {
                            (requireActivity() as IMaterialChange).changeBackground(ele.imgInfo, ele.imgInfo.value)
                        }
                        return
                    }
                    // Example: item 2 is highlighted and item 5 is tapped; item 2 is cleared and
                    // redrawn, partElementSelected becomes 5, item 5 goes through the status
                    // handler and is redrawn. The payload 1 requests a partial rebind.
                    ViewExtensions.setOnClick(this) {
                        // The bounds check covers a stale index left over after loadContentData
                        // replaced the list with a shorter one.
                        if (partElementSelected > -1 && partElementSelected < mDataPartElement.size) {
                            mDataPartElement[partElementSelected].isSelect = false
                            notifyItemChanged(partElementSelected, 1)
                        }
                        partElementSelected = position
                        ele.isSelect = true
                        clickPartTextureOperation(position, ele)
                        notifyItemChanged(partElementSelected, 1)
                    }
                }
            }
        }

        // Four columns; the override gives each child full cell width and wrap-content height.
        val layoutManager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))

        // Horizontal tab layout whose smooth scrolls go through CarouselScroller rather than the
        // default scroller.
        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                val mSmoothScroller = CarouselScroller(context, 1)
                mSmoothScroller.setTargetPosition(position)
                startSmoothScroll(mSmoothScroller)
            }
        }
        //标签adapter
        albumAdapter = object : RecyclerView.Adapter<RoleSecondCateHolder>() {
            // 选中Item位置
            var select = -1
            // select mirrors the tab whose isSelect flag is set, so a tap can clear the previous
            // tab.
            override fun onBindViewHolder(holder: RoleSecondCateHolder, position: Int) {
                val wrapper = mSecondCateList[position]
                if (wrapper.isSelect) {
                    select = position
                }
                holder.drawData(wrapper)
                // A tap clears the old tab, marks this one, stores its index in tabPosition,
                // redraws all tabs, fetches that tab's items and scrolls the tab into view.
                ViewExtensions.setOnClick(holder.itemView) {
                    if (select > -1) {
                        mSecondCateList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position;
                    wrapper.isSelect = true
                    tabPosition = select
                    albumAdapter.notifyDataSetChanged()
                    loadContentData()
                    linearLayoutManager.smoothScrollToPosition(
                        secondCatRv, RecyclerView.State(), position
                    );
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleSecondCateHolder {
                // Casts the fragment's context to ActivityProvider, so the host activity must
                // implement it or this throws ClassCastException.
                return RoleSecondCateHolder.create(parent.context, context as ActivityProvider)
            }

            override fun getItemCount(): Int = mSecondCateList.size

        }
        secondCatRv.adapter = albumAdapter
        secondCatRv.layoutManager = linearLayoutManager
        secondCatRv.addItemDecoration(SpacingItemDecoration3(16, 0))
    }

    @SuppressLint("SuspiciousIndentation")
    fun changeOpStatusUi(): Boolean {
        if (mDataPartElement.size == 0) {
            return false
        }
        EDIT_STATUS = !EDIT_STATUS
        mAdapter.notifyDataSetChanged()
        return EDIT_STATUS
    }


    /**
     * onVisibilityChanged only loads once the view exists, so a fragment that was already visible
     * before its view was ready loads here.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }
    /**
     * Read by checkAlive so that download callbacks arriving after onDestroyView leave the item
     * and adapter untouched.
     */
    var isDestroy=false

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$catId")
        isDestroy=true
    }

    fun checkAlive(): Boolean {
        return if (isDestroy) {
            false
        } else true
    }

    private fun bindRootViews(rootView: View) {
        recyclerView = rootView.findViewById(R.id.recycler_view)
        secondCatRv = rootView.findViewById(R.id.second_cat_rv)
        secondCatCv = rootView.findViewById(R.id.second_cat_cv)
    }



    /**
     * Each time the fragment becomes visible, loadData runs again and the lists are rebuilt.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isViewCreated() && visibility == View.VISIBLE) {
            loadData()
        }
    }

     /**
      * Does nothing until a download has stored a loadingResult; the result is cast to
      * J3OLoadingResult and its localPath is passed to the activity.
      */
     fun usePartTexture(wrapper: StickerPartElementItem) {
        val change = requireActivity() as IMaterialChange
        wrapper.loadingResult?.let {
            val result = it as J3OLoadingResult
            logger.info("usePartTexture j3o.localPath:${result.localPath}")
            change.changeBackground(wrapper.imgInfo, result.localPath)
        }
    }

    /**
     * Only catId 0 and 1 are handled; any other value loads nothing.
     */
    private fun loadData(isLoadList: Boolean = false) {
        when (catId) {
            0 -> {
                val scene = PlayScriptScene.COMMON
                APIContext.material()
                    .getBgImageMaterialType(scene)
                    .onSuccess {
                        // Clearing first keeps repeated loads from duplicating tabs. Every wrapper
                        // is created with isSelect false, and a failed fetch leaves the previous
                        // list in place.
                        mSecondCateList.clear()
                        it.forEach { api ->
                            mSecondCateList.add(
                                SecondCatElementWrapper(
                                    false, api.name,
                                    api.name, api.cate_id
                                )
                            )
                        }
                        logger.info("list size:${mSecondCateList.size}")
                        loadDataSuccessRefreshUi()
                    }
                    .onFail { _, _ -> }
                    .execute()
            }

            1->{
                // catId 1 has no remote categories; the grid holds only the local gallery entry,
                // with type 2.
                mDataPartElement.clear()
                mDataPartElement.add(
                    StickerPartElementItem(
                        MaterialElement(0, "本地图库",2, ""),
                        false, null, 0, ThreeDimenElementStatus.DEFAULT)

                )
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    //获取标签列表后接口回调处理
    private fun loadDataSuccessRefreshUi() {
        // Runs on the main thread because it touches views and adapters.
        AppScheduling.runOnMain {
            secondCatCv.visibility = View.VISIBLE
            val wrapper = mSecondCateList
            // loadData rebuilds every tab unselected, so after each reload this falls back to the
            // first tab.
            if (wrapper.isNotEmpty() && !wrapper.any { it.isSelect }) {
                wrapper[0].isSelect = true
                tabPosition = 0
            }
            albumAdapter.notifyDataSetChanged()
            // With no categories, the content fetch is skipped, since loadContentData indexes
            // mSecondCateList at tabPosition.
            if (wrapper.isNotEmpty()) {
                loadContentData()
            }
        }
    }

    /**
     * Precondition: tabPosition must be a valid index into mSecondCateList. The grid is replaced
     * by the fetched items; a failure leaves it unchanged.
     */
    fun loadContentData() {
        APIContext.bgMaterial()
            .getBackgroundMaterialList(mSecondCateList[tabPosition].catId, 50)
            .onSuccess {
                logger.info("loadData onSuccess it:${it.size}")
                mDataPartElement.clear()

                it.forEach { imgInfo ->
                    val ele = MaterialElement(
                        imgInfo.id,
                        imgInfo.name, imgInfo.type, imgInfo.value
                    )
                    // Every fetched item starts unselected, without a loading result, at progress
                    // 0 and DEFAULT, so its first tap starts a download.
                    val materialElementWrapper = StickerPartElementItem(
                        ele,
                        false,
                        null,
                        0,
                        ThreeDimenElementStatus.DEFAULT
                    )
                    mDataPartElement.add(materialElementWrapper)
                }
                mAdapter.notifyDataSetChanged()
            }
            .onFail { _, _ -> }
            .execute()
    }
    /**
     * DEFAULT starts a download, DOWNLOADING only shows a toast, and OVER applies the stored file
     * at once.
     */
    private fun clickPartTextureOperation(position: Int, ele: StickerPartElementItem) {
        when (ele.status) {

            //可以去下载该贴纸
            ThreeDimenElementStatus.DEFAULT -> {
                // The status is set before the download starts, so a second tap while it runs hits
                // the toast branch instead of starting another download.
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                downloadPartTexture(position, ele)
            }

            //正在下载中...
            ThreeDimenElementStatus.DOWNLOADING -> {
                ResourceHelper.showResourceToast(
                    R.string.is_downloading, ToastHandler, AppContextProvider.getAppContext()
                )
            }

            //可以直接使用
            ThreeDimenElementStatus.OVER -> {
                usePartTexture(ele)
            }
        }
    }

    //当未下载过素材贴纸的时候，需要下载j3o
    private fun downloadPartTexture(position: Int, ele: StickerPartElementItem) {
        // The worker is built and started off the main thread; each callback moves its state
        // changes back to the main thread.
        AppScheduling.runAsync {
            val fileWorker = SimpleFileWorker(
                ele.imgInfo.value,
                "custom",
                false,
                object : OnJ3oFileAssembleResultListener {
                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                        logger.info("onJ3oFileStateChange state :" + state.name)
                    }

                    // The file is applied only if the view is alive, the item is still the
                    // highlighted one and the same object still sits at that index. Example: item
                    // 4 is tapped and the tab changes before success; mDataPartElement[4] is then
                    // another object, so the orphaned element is marked OVER but not applied.
                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                        AppScheduling.runOnMain {
                            // This local copy only feeds the log line; the check below reads the
                            // field directly.
                            val partElementSelected: Int = partElementSelected
                            val check: Boolean = checkAlive()
                            logger.info(
                                "downloadPartTexture $position  partElementSelected:$partElementSelected" +
                                    " j3oLocalPath:$j3oLocalPath checkAlive():$check"
                            )
                            if (checkAlive()) {
                                ele.status = ThreeDimenElementStatus.OVER
                                ele.loadingResult = J3OLoadingResult().also {
                                    it.localPath = j3oLocalPath
                                }
                                if (position == this@BackgroundTypeFragment.partElementSelected &&
                                    mDataPartElement.getOrNull(position) === ele
                                ) {
                                    usePartTexture(ele)
                                }
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    }

                    // Going back to DEFAULT means the next tap retries the download.
                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                        logger.info("onJ3oFileAssembleFail code $code reason:$reason")
                        AppScheduling.runOnMain {
                            ele.status = ThreeDimenElementStatus.DEFAULT
                            mAdapter.notifyItemChanged(position)
                        }
                    }

                    // Each progress report redraws the row; StickerPartElementThumb clamps the
                    // value to 0..100.
                    override fun onJ3oFileAssembleProgress(progress: Int) {
                        logger.info("onJ3oFileAssembleProgress progress:$progress")
                        AppScheduling.runOnMain {
                            ele.progress = progress
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                })
            fileWorker.invokePrepareWorkerAndDownLoad()
        }
    }

    /**
     * Fulfils ActivityProvider; requireActivity throws if the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }
}

/**
 * render sticker part element card composable.
 */
@Composable
internal fun StickerPartElementCard(state: StickerPartElementCardState) {
    // Stacks the thumbnail above an optional one-line centred title that ends in an ellipsis when
    // too long.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StickerPartElementThumb(state)

        if (state.showTitle) {
            Text(
                state.title,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = ThemeColors.titleText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * render sticker part element thumb composable.
 */
@Composable
private fun StickerPartElementThumb(state: StickerPartElementCardState) {
    // The thumbnail is square at full width, with 8dp rounded corners and a 2dp border that turns
    // selectedBorder when state.isSelected; centerIcon adds 10dp inner padding.
    val cornerShape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(cornerShape)
            .background(
                color = Color(0xFFF7F8FD),
                shape = cornerShape
            )
            .border(
                width = 2.dp,
                color = if (state.isSelected) ThemeColors.selectedBorder else Color(0xFFF2F2F2),
                shape = cornerShape
            )
            .padding(if (state.centerIcon) 10.dp else 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // A colour value takes priority over any image; a string that cannot be parsed falls back
        // to the card's background colour.
        if (state.colorValue != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
                    .background(color = parseComposeColor(state.colorValue))
            )
        } else {
            // factory builds the ImageView once, and update runs again on recomposition so the
            // image follows the current state.
            AndroidView(
                factory = { context -> createThumbImageView(context) },
                modifier = Modifier.fillMaxSize(),
                update = { createThumbImageViewLambda(state, it) }
            )
        }

        // A dark overlay with a progress ring. Example: progress 45 draws 0.45 of the ring, 150 is
        // clamped to 100 and draws a full ring, and -5 draws nothing.
        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.LightBlue,
                    strokeWidth = 3.dp,
                    trackColor = ThemeColors.progressTrack.copy(alpha = 0.35f)
                )
            }
        }
    }
}

/**
 * create a thumb image view for sticker part element.
 */
private fun createThumbImageView(context: Context): ImageView {
    // CENTER_INSIDE scales an image down to fit but never enlarges it.
    return ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}

/**
 * A non-blank iconUrl is loaded through ImageLoader; otherwise the local iconRes drawable is
 * shown.
 */
private fun createThumbImageViewLambda(
    state: StickerPartElementCardState,
    imageView: ImageView
) {
    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    if (!state.iconUrl.isBlank()) {
        ImageLoader.loadImage(imageView, state.iconUrl)
    } else {
        imageView.setImageResource(state.iconRes)
    }
}

/**
 * parse sticker part element color value.
 */
private fun parseComposeColor(colorValue: String): Color {
    // parseColor throws on text it cannot read; runCatching turns that into the light thumbnail
    // background colour instead of a crash.
    return runCatching { Color(AndroidColor.parseColor(colorValue)) }
        .getOrDefault(Color(0xFFF7F8FD))
}
