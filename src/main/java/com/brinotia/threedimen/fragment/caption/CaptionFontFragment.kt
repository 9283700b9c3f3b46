/*
 * Shows the caption font list and applies the tapped font to the host activity's subtitles. When
 * the view exists and becomes visible, loadData fetches the fonts once, wraps them and puts a
 * built-in default entry in front. Clicks from the adapter go to clickMaterialOperation, which
 * acts on each entry's status. A DEFAULT entry starts a background download, a DOWNLOADING entry
 * shows a toast, and an OVER entry applies the font. Download results come back on the UI thread
 * and are dropped once onDestroyView has set isDestroy. onViewCreated must run before loadData,
 * because it creates mAdapter, which the load callback notifies.
 */
package com.brinotia.threedimen.fragment.caption

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.CaptionFontWrapper
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.CarouselScroller
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.ToastStyle
import com.callevex.android.inner.onClick
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class CaptionFontFragment : BaseLayoutFragment(), ActivityProvider {
    companion object {
        const val FONT = "font"

        /**
         * The id stored under "font_id" is read back in onViewCreated into fontId, and 0 means the
         * built-in default font is preselected.
         */
        fun newInstance(fontId: Int): CaptionFontFragment {
            val bundle = Bundle(1).apply {
                putInt("font_id", fontId)
            }
            return CaptionFontFragment().apply {
                arguments = bundle
            }
        }

        private val logger = LoggerFactory.getLogger(CaptionFontFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.fragment_caption_font

    /**
     * Set in onDestroyView and reset in onViewCreated, so checkAlive lets download callbacks that
     * finish after the view is gone skip all updates.
     */
    var isDestroy = false

    private lateinit var submitRv: View

    private lateinit var materialDataPrepareProxy: MaterialDataPrepareProxy

    private lateinit var fontRecyclerView: RecyclerView

    internal lateinit var mAdapter: RecyclerView.Adapter<*>

    private fun bindRootViews() {
        val rootView = mRootView
        submitRv = rootView.findViewById(R.id.submit_rv)
        fontRecyclerView = rootView.findViewById(R.id.font_recycler_view)
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    private fun loadData() {
        logger.info("loadData")

        // fontList belongs to the fragment instance, so later visibility changes or a recreated
        // view reuse it instead of fetching again.
        if (fontList.isEmpty()) {

            APIContext.material().queryFontList()
                    .onSuccess { fonts ->
                        val materialTypes = fonts.map { font ->
                            var result = CaptionFontWrapper(false, ThreeDimenElementStatus.DEFAULT, font)
                            // Ids are compared as Long, and the font matching fontId starts
                            // selected with status OVER rather than DEFAULT.
                            if (font.font_id.toLong() == fontId.toLong()) {
                                result = CaptionFontWrapper(
                                    true,
                                    ThreeDimenElementStatus.OVER,
                                    font
                                )
                            }
                            return@map result
                        }
                        // The whole list is replaced, and only afterwards is the adapter refresh
                        // posted to the UI thread.
                        fontList.clear()
                        fontList.addAll(materialTypes)

                        val defaultFont = FontMaterialTypeBeanOnApi().apply {
                            name = "默认字体"
                        }

                        // The built-in default font always sits first and counts as already loaded
                        if(fontId == 0){
                            // Example: newInstance(0) with three fetched fonts gives four rows,
                            // and row 0, the default, is the one checked. The J3OLoadingResult
                            // lets an OVER click on it reach useMaterial.
                            fontList.add(0, CaptionFontWrapper(true, ThreeDimenElementStatus.OVER, defaultFont).apply {
                                loadingResult = J3OLoadingResult()
                            })
                        }else{
                            fontList.add(0, CaptionFontWrapper(false, ThreeDimenElementStatus.OVER, defaultFont).apply {
                                loadingResult = J3OLoadingResult()
                            })
                        }


                        // The callback thread is not assumed, so the adapter notification is
                        // posted to the UI thread.
                        AppScheduling.runOnUiThread {
                            mAdapter.notifyDataSetChanged()
                        }

                    }
                    .onFail { code, message ->
                        logger.info("loadData onFail code:$code msg:$message")
                    }
                    .execute()

        }
    }

    override fun afterViewCreate() {
        super.afterViewCreate()

        // A visibility change that arrives before the view exists is ignored by
        // onVisibilityChanged, so it is replayed here when the fragment is already visible.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView id:${this@CaptionFontFragment.id}")
        isDestroy = true
    }

    internal val fontList: MutableList<CaptionFontWrapper> = ArrayList()


    var select = -1

    var fontId = 0


    override fun onViewCreated() {
        isDestroy = false
        // Without arguments, fontId stays 0 and the default font entry is selected.
        if (arguments != null) {

            fontId = requireArguments().getInt("font_id")
        }

        materialDataPrepareProxy = MaterialDataPrepareProxy()

        bindRootViews()

        // Only smooth scrolling is changed: it uses a vertical CarouselScroller aimed at the
        // requested position.
        val layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?,
                                                position: Int) {
                val linearSmoothScroller: RecyclerView.SmoothScroller =
                    CarouselScroller(this@CaptionFontFragment.context, RecyclerView.VERTICAL)
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
        mAdapter = CaptionFontAdapter(this)


        // The submit view is hidden. Its click dismisses the fragment given to addContext, which
        // must be a SubtitleEditTabFragment set before any click.
        submitRv.visibility = View.GONE
        submitRv.onClick {
            (weak?.get() as SubtitleEditTabFragment).dismiss()
        }

        fontRecyclerView.adapter = mAdapter
        fontRecyclerView.layoutManager = layoutManager

    }

    /**
     * The parent fragment is held weakly, so this fragment does not keep it alive.
     */
    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    private var weak: WeakReference<Fragment>? = null

    /**
     * The adapter has already marked ele as selected, and this method only decides what the tap
     * does according to its status.
     */
    internal fun clickMaterialOperation(position: Int, ele: CaptionFontWrapper) {


        when (ele.status) {

            ThreeDimenElementStatus.DEFAULT -> {

                // The status changes before the download starts, so a second tap hits the
                // DOWNLOADING branch and shows a toast instead of downloading twice.
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                downloadByType(position, ele)


            }

            ThreeDimenElementStatus.DOWNLOADING -> {
                ToastHandler.showToast(R.string.is_downloading, ToastStyle, AppContextProvider.getContext())
            }

            ThreeDimenElementStatus.OVER -> {

                // The stored path, set after a download here, takes precedence over the result's
                // j3oFileName. Entries without a loadingResult do nothing.
                val result = ele.loadingResult
                result?.let {
                    useMaterial(
                        ele.font.font_id.toLong(),
                        if (ele.path.isBlank()) it.j3oFileName else ele.path,
                        ele.font.font_url
                    )
                }


            }
        }
    }

    /**
     * The proxy call runs on a background thread. The first callback is ignored, the second
     * receives the result, and the listener reports progress for this row.
     */
    private fun downloadByType(position: Int, ele: CaptionFontWrapper) {
        AppScheduling.runInBackground {
            materialDataPrepareProxy.invokeFileDownloadPrepareWork(ele.font.font_url, FONT, false,
                { _, _ -> },
                { result ->
                    AppScheduling.runOnUiThread {
                        // After onDestroyView the result is dropped, so the entry keeps its
                        // DOWNLOADING status.
                        if (checkAlive()) {
                            // On success the entry becomes OVER, the font is applied at once, and
                            // the path is stored for later taps. A null or failed result goes back
                            // to DEFAULT, so tapping again retries.
                            if (result != null && result.result) {
                                ele.loadingResult = result
                                ele.status = ThreeDimenElementStatus.OVER
                                useMaterial(
                                    ele.font.font_id.toLong(),
                                    result.j3oFileName,
                                    ele.font.font_url
                                )
                                ele.path = result.j3oFileName
                            } else {
                                ele.status = ThreeDimenElementStatus.DEFAULT
                                logger.info("download fail position:$position")
                            }
                            // The row is redrawn in both cases, so it shows the new status.
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                },
                CaptionFontProgressListener(ele, this, position))
        }
    }


    /**
     * The font is forwarded only to the two known show activities, and any other host leaves the
     * subtitles unchanged.
     */
    private fun useMaterial(font: Long, path: String?, fontUrl: String?) {

        val activity = requireActivity()

        when (activity) {
            is ThreeDimenShowActivity -> {
                activity.setSubTitleStyle(font, path, fontUrl);
            }
            is TwoDimenShowActivity -> {
                activity.setSubTitleStyle(font, path, fontUrl);
            }
            else -> {
                // Do nothing
            }
        }

    }



    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Loading happens only once the view exists and the fragment is visible, because the load
        // callback needs mAdapter.
        if (isViewCreated()) {
            if (visibility == View.VISIBLE) {
                loadData()
            }
        }
    }


    /**
     * Satisfies ActivityProvider and throws if the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }
}
