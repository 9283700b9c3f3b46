/*
 * Shows a grid of background part materials for one id and runs their download-then-use flow, plus
 * the Compose pieces that draw a single card. onViewCreated reads the id from the arguments and
 * builds the adapter and grid. loadData runs on each visible change once the view exists, and
 * refills mDataPartElement with unselected DEFAULT items. A click goes through
 * clickPartTextureOperation, which may start a SimpleFileWorker off the main thread. Its
 * PartTextureDownloadListener reports back and consults checkAlive before touching the item.
 * BackgroundPartCard draws one item's state: a fill chosen by material type, a selection border,
 * and a progress overlay while downloading.
 */
package com.brinotia.threedimen.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.SimpleFileWorker
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.ToastHelperKt
import com.callevex.android.inner.ToastStyle
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.ProgressIndicatorColor
import com.callevex.android.inner.ProgressTrackColor
import com.callevex.android.inner.SelectedBorderColor

class TwoDimenSceneTypeFragment : BaseLayoutFragment(),ActivityProvider {


    // Fragment already declares getId(): Int, so this getter needs its own JVM name
    @get:JvmName("getId_2")
    var id:String = "0"
    /**
     * Set in onDestroyView and cleared in onViewCreated; checkAlive returns its negation.
     */
    var isDestroy:Boolean = false

    /**
     * PartElementAdapter binds rows from this list, and each successful load replaces its contents
     * wholesale.
     */
    internal val mDataPartElement:MutableList<BackgroundPartElementItem> = mutableListOf()
    /**
     * Index into mDataPartElement of the chosen item, or -1 for none. A reload does not reset it,
     * which is why the adapter bounds-checks it before use.
     */
    var partElementSelected = -1
    private lateinit var elementRecyclerView: RecyclerView

    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null

    /**
     * Assigned in onViewCreated. The load and download helpers call it, so they can only run after
     * the view is created.
     */
    lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>

    companion object {
        internal val logger: Logger = LoggerFactory.getLogger(TwoDimenSceneTypeFragment::class.java)

        // The id goes into the arguments Bundle so it survives fragment recreation. onViewCreated
        // reads it back under the same "id" key.
        fun newInstance(id:String): TwoDimenSceneTypeFragment {
            val fragment = TwoDimenSceneTypeFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }

        private fun handleLoadDataSuccess(
            fragment: TwoDimenSceneTypeFragment,
            list: List<BackgroundMaterialElement>
        ) {
            logger.info("loadData onSuccess it:" + list.size)
            // Clearing first makes each load replace the list instead of appending to it; for
            // example, reloading 50 materials leaves 50 items, not 100.
            fragment.mDataPartElement.clear()
            for (backgroundMaterialElement in list) {
                val element =
                    BackgroundPartElementItem(
                        backgroundMaterialElement,
                        isSelect = false,
                        loadingResult = null,
                        progress = 0,
                        status = ThreeDimenElementStatus.DEFAULT
                    )
                fragment.mDataPartElement.add(element)
            }
            // A whole-set refresh is used because both the count and the contents may have
            // changed.
            fragment.mAdapter.notifyDataSetChanged()
        }
        private fun handleLoadDataFailure(code: Int, message: String) {}

        private fun startPartTextureDownload(
            item: BackgroundPartElementItem,
            fragment: TwoDimenSceneTypeFragment,
            position: Int
        ) {
            // The worker is keyed by the item's imgInfo.value. Its listener is bound to this item
            // and position, so every result lands on the same row.
            val simpleFileWorker = SimpleFileWorker(
                item.imgInfo.value,
                "custom",
                false,
                PartTextureDownloadListener(item, fragment, position)
            )
            simpleFileWorker.invokePrepareWorkerAndDownLoad()
        }
    }




    override var mLayoutId:Int = R.layout.layout_prop_type

    /**
     * If the fragment is already visible when its view is ready, this replays a VISIBLE change so
     * the first load is not missed.
     */
    override fun afterViewCreate() {
        super.afterViewCreate()
        if (isFragmentVisible()){
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:$id")
        isDestroy = true;
    }


    /**
     * Clearing isDestroy lets download callbacks for the newly created view be applied again.
     */
    override fun onViewCreated() {
        isDestroy = false
        val bundle = this.arguments
        if (bundle != null) {
             // A missing key falls back to "0", which loadData later parses as 0.
             id = bundle.getString("id", "0")
        }


        materialDataPrepareProxy = MaterialDataPrepareProxy()

        bindRootViews(mRootView)

        mAdapter = PartElementAdapter(this)

        val context = mRootView.context
        val layoutManager = PartElementLayoutManager(context)

        elementRecyclerView.adapter = mAdapter
        elementRecyclerView.layoutManager = layoutManager

        elementRecyclerView.addItemDecoration(GridSpacingDecoration(16, 16, 16))
    }

    private fun bindRootViews(mRootView: View) {
        elementRecyclerView = mRootView.findViewById(R.id.element_recycler_view)
    }

    override fun onVisibilityChanged(state: Int) {
        super.onVisibilityChanged(state)

        // Both checks are needed because visibility can change before the view and the recycler
        // exist. Every VISIBLE change reloads the list.
        if (isViewCreated() && state ==View.VISIBLE){
            loadData()
        }

    }

    fun clickPartTextureOperation(position: Int, ele: BackgroundPartElementItem) {
        // The item's status works as a small state machine. The first click moves DEFAULT to
        // DOWNLOADING, while DOWNLOADING only shows a toast, so repeated taps never start a second
        // worker. The listener later sets OVER, and from then on a click applies the texture.
        when (ele.status) {
            ThreeDimenElementStatus.DEFAULT -> {
                // The status is set before the background task is queued, so even a second tap
                // before the worker starts reaches the DOWNLOADING branch.
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                downloadPartTexture(position, ele)
            }
            ThreeDimenElementStatus.DOWNLOADING -> {
                val context = AppContextProvider.appContext()
                ToastHandler.showToast(R.string.is_downloading, ToastStyle, context)
            }
            ThreeDimenElementStatus.OVER -> {
                usePartTexture(ele)
            }
        }
    }



    private fun downloadPartTexture(position: Int, ele: BackgroundPartElementItem) {
        // The worker is created and started off the main thread, and its listener posts every
        // result back to the main thread.
        AppScheduling.runInBackground {
            startPartTextureDownload(ele, this, position)
        }
    }


     fun usePartTexture(wrapper: BackgroundPartElementItem) {

    }

    private fun loadData() {
            // Sends id as an Int. On success, handleLoadDataSuccess rebuilds the list.
            APIContext.Companion.bgMaterial()
            .getBackgroundMaterialList(id.toInt(), 50)
            .onSuccess { list ->
                handleLoadDataSuccess(this@TwoDimenSceneTypeFragment, list)
            }
            .onFail { code, message ->
                handleLoadDataFailure(code, message)
            }
            .execute()
    }


    /**
     * Gives holders that received this fragment as their provider the hosting activity;
     * requireActivity throws if the fragment is not attached.
     */
    override fun get(): Activity {
        return this.requireActivity();
    }

    fun checkAlive():Boolean {
        return !isDestroy
    }

    private var weak: WeakReference<Fragment>? = null

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

}

/**
 * Draws one card from its state as a rounded tile. The 2dp border switches to SelectedBorderColor
 * when the item is selected.
 */
@Composable
internal fun BackgroundPartCard(
    state: BackgroundPartCardState,
) {
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape)
            .background(Color(0xFFF7F8FD), shape)
            .border(2.dp, if (state.isSelected) SelectedBorderColor else Color(0xFFF2F2F2), shape),
        contentAlignment = Alignment.Center
    ) {
        // Types not listed here draw nothing inside the tile.
        when (state.type) {
            MaterialElementType.COLOR -> {
                // An unparsable color string falls back to a fixed color.
                val color = runCatching { Color(android.graphics.Color.parseColor(state.value)) }
                    .getOrElse { Color.White }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color)
                )
            }

            // For DRAWABLE the value is a resource id in text form. A non-numeric value gives
            // null, and with the empty path BackgroundPartImage then shows a transparent color.
            MaterialElementType.DRAWABLE -> {
                BackgroundPartImage(
                    path = "",
                    drawableRes = state.value.toIntOrNull(),
                    modifier = Modifier.fillMaxSize()
                )
            }

            MaterialElementType.IMAGE,
            MaterialElementType.GIF -> {
                BackgroundPartImage(
                    path = state.value,
                    drawableRes = null,
                    modifier = Modifier.fillMaxSize()
                )
            }

            else -> Unit
        }

        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                // Progress is clamped to 0..100 before scaling; for example, 45 becomes 0.45 and
                // 130 becomes 1.0.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(40.dp),
                    color = ProgressIndicatorColor,
                    strokeWidth = 3.dp,
                    trackColor = ProgressTrackColor.copy(alpha = 0.35f),
                    strokeCap = StrokeCap.Butt
                )
            }
        }
    }
}

@Composable
private fun BackgroundPartImage(
    path: String,
    drawableRes: Int?,
    modifier: Modifier,
) {
    // The factory builds the ImageView once, and update runs again on recomposition to pick the
    // source. A resource id wins first, then a non-blank path through ImageLoader, and otherwise
    // the view shows transparent.
    AndroidView(
        factory = ::createBackgroundImageView,
        modifier = modifier,
        update = { imageView ->
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            when {
                drawableRes != null -> imageView.setImageResource(drawableRes)
                path.isNotBlank() -> ImageLoader.loadImage(imageView, path)
                else -> imageView.setImageResource(R.color.transparent)
            }
        }
    )
}

/**
 * Builds the content view for a holder. It fills its parent and disposes its composition when the
 * view-tree lifecycle is destroyed, not on detach, so rows detached during recycling keep their
 * composition.
 */
internal fun backgroundPartComposeView(layoutInflater: LayoutInflater): ComposeView {
    return ComposeView(layoutInflater.context).apply {
        layoutParams = ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }
}

/**
 * Used as BackgroundPartImage's factory; its update block sets the scale type again on each pass.
 */
private fun createBackgroundImageView(context: Context): ImageView {
    return ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }
}
