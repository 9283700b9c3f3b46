/*
 * Shows a four-column grid of caption bubbles fetched from the material API, led by an empty entry
 * that removes the current bubble. Each time the fragment becomes visible after its view exists,
 * loadData rebuilds bubbleList and the adapter rebinds it. Tapping an entry moves the selection,
 * and clickMaterialOperation moves that item from DEFAULT to DOWNLOADING to OVER: SimpleFileWorker
 * downloads on a background thread, and useMaterial hands the local path to TwoDimenShowActivity.
 * Download callbacks switch to the UI thread before changing item state or the adapter. The shared
 * select index makes sure a finished download is applied only if its entry is still the selected
 * one.
 */
package com.brinotia.threedimen.fragment.caption

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.api.APIContext
import com.selvinor.three.dimen.J3OLoadingResult
import com.selvinor.three.dimen.MaterialDataPrepareProxy
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.brinotia.threedimen.R
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.fragment.subtitle_edit.SubtitleEditTabFragment
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.EnumNames
import com.callevex.android.inner.GridSpacingDecoration
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.ToastHandler
import com.callevex.android.inner.ToastStyle
import com.callevex.android.inner.UtilHelper
import com.callevex.android.inner.StringFormatUtils
import com.callevex.android.inner.setOnClick
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class CaptionBubbleFragment : BaseLayoutFragment(), ActivityProvider {
    /**
     * Index into bubbleList of the selected entry, or -1 when none; loadData resets it, and
     * binding sets it again for any item whose isSelect is true.
     */
    var select: Int = -1
    override var mLayoutId: Int = R.layout.fragment_caption_font

    private lateinit var fontRecyclerView: RecyclerView
    private lateinit var submitRv: View
    private val bubbleList = java.util.ArrayList<BubblePartElementItem>()
    /**
     * Supplied through addContext; the submit click casts its referent to SubtitleEditTabFragment
     * in order to dismiss it.
     */
    private var weak: WeakReference<Fragment>? = null
    /**
     * Cleared in onViewCreated and set in onDestroyView; checkAlive reads it when a download
     * finishes.
     */
    var isDestroy = false
    private lateinit var mAdapter: RecyclerView.Adapter<BubblePartElementHolder>
    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null
    var bubbleId: Int = 0

    companion object {
        private val logger = LoggerFactory.getLogger(CaptionBubbleFragment::class.java)

        /**
         * Stores bubbleId under "bubble_id", the same key onViewCreated reads back from arguments.
         */
        fun newInstance(bubbleId: Int): CaptionBubbleFragment {
            return CaptionBubbleFragment().apply {
                arguments = EnumNames.bundleOfInt(bubbleId, "bubble_id")
            }
        }
    }

    private fun bindRootViews(view: View) {
        submitRv = view.findViewById(R.id.submit_rv)
        fontRecyclerView = view.findViewById(R.id.font_recycler_view)
    }

    fun addContext(weak: WeakReference<Fragment>) {
        this.weak = weak
    }

    override fun afterViewCreate() {
        super.afterViewCreate()
        // onVisibilityChanged loads only once the view exists, so this call covers a fragment that
        // is already visible when its views are ready.
        if (isFragmentVisible()) {
            onVisibilityChanged(View.VISIBLE)
        }
    }

    override fun onViewCreated() {
        isDestroy = false
        arguments?.let { bubbleId = it.getInt("bubble_id") }
        materialDataPrepareProxy = MaterialDataPrepareProxy()

        mAdapter = object : RecyclerView.Adapter<BubblePartElementHolder>() {
            override fun onBindViewHolder(holder: BubblePartElementHolder, position: Int) {
                val item = bubbleList[position]
                // Selection is recorded during binding, so select follows whichever item carries
                // the isSelect flag.
                if (item.isSelect) {
                    select = position
                }
                holder.drawData(item)
                holder.itemView.setOnClick {
                    // Deselect the previous entry before selecting the tapped one
                    if (select > -1) {
                        // Example: with select at 2 and entry 5 tapped, entry 2 loses its flag and
                        // is rebound first, then select becomes 5 and entry 5 is marked and
                        // rebound.
                        bubbleList[select].isSelect = false
                        notifyItemChanged(select)
                    }
                    select = position
                    item.isSelect = true
                    // Only the leading entry has a null bubble; tapping it asks the activity to
                    // delete the current caption bubble instead of downloading anything.
                    if (item.bubble != null) {
                        clickMaterialOperation(position, item)
                    } else {
                        (requireActivity() as? TwoDimenShowActivity)?.deleteCaptionBubble()
                    }
                    notifyItemChanged(select)
                }
            }

            override fun getItemCount(): Int {
                return bubbleList.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubblePartElementHolder {
                val view = BubblePartElementHolder(StringFormatUtils.inflateLayout(parent, "from(...)"))
                // The holder gets this fragment as its ActivityProvider, whose get() returns the
                // hosting activity.
                view.setMActivityProvider(this@CaptionBubbleFragment)
                return view
            }
        }

        // Four columns; the default layout params are overridden so each cell fills its span width
        // and wraps its content height.
        val layoutManager = object : GridLayoutManager(mRootView.context, 4) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        bindRootViews(mRootView)
        // The submit button starts hidden, and nothing in this class shows it again.
        submitRv.visibility = View.GONE
        submitRv.setOnClick {
            (weak?.get() as SubtitleEditTabFragment).dismiss()
        }
        fontRecyclerView.adapter = mAdapter
        fontRecyclerView.layoutManager = layoutManager
        fontRecyclerView.addItemDecoration(GridSpacingDecoration(10, 10, 10))
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Runs on every change to visible, so the list is fetched again and the selection is reset
        // each time.
        if (isViewCreated() && visibility == View.VISIBLE) {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.infoWithInt("onDestroyView id:", id, logger)
        // Any download success that arrives after this point is ignored by checkAlive.
        isDestroy = true
    }

    private fun loadData() {
        // The request is built, success and failure handlers are attached, and execute() sends it;
        // a failure only logs and leaves the current list in place.
        APIContext.material().queryFontBubbleList("")
            .onSuccess {
                LogUtils.infoWithInt("loadData onSuccess it:", it.size, logger)
                // Clearing the list and resetting select before rebuilding keeps indices
                // consistent. For example, three results give four entries: index 0 is the none
                // entry and indices 1 to 3 are bubbles.
                bubbleList.clear()
                select = -1
                // Leading entry without a bubble removes the current one
                bubbleList.add(BubblePartElementItem(null, false, null, 0, ThreeDimenElementStatus.DEFAULT))
                for (api in it) {
                    val item = BubblePartElementItem(api, false, null, 0, ThreeDimenElementStatus.DEFAULT)
                    bubbleList.add(item)
                }
                mAdapter.notifyDataSetChanged()
            }
            .onFail { code, msg -> logger.info("loadData onFail code:$code msg:$msg") }
            .execute()
    }

    private fun checkAlive(): Boolean {
        return !isDestroy
    }

    /**
     * A first tap starts the download, a tap during the download only shows a toast, and a tap
     * after completion applies the bubble; an OVER item with no loadingResult does nothing.
     */
    fun clickMaterialOperation(index: Int, wrapper: BubblePartElementItem) {
        if (wrapper.status == ThreeDimenElementStatus.DEFAULT) {
            wrapper.status = ThreeDimenElementStatus.DOWNLOADING
            downloadByType(index, wrapper)
        } else if (wrapper.status == ThreeDimenElementStatus.DOWNLOADING) {
            ToastHandler.showToast(R.string.is_downloading, ToastStyle, AppContextHolder.getAppContext())
        } else if (wrapper.status == ThreeDimenElementStatus.OVER && wrapper.loadingResult != null) {
            useMaterial(wrapper)
        }
    }

    private fun downloadByType(position: Int, wrapper: BubblePartElementItem) {
        // The worker is created and started off the UI thread, and each callback below posts its
        // state changes back to the UI thread.
        AppScheduling.runInBackground {
            val simpleFileWorker = SimpleFileWorker(
                wrapper.bubble!!.font_url,
                "custom",
                false,
                object : OnJ3oFileAssembleResultListener {
                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                        logger.info("onJ3oFileAssembleFail code " + code + " reason:" + reason)
                        AppScheduling.runOnUiThread {
                            // Reverting to DEFAULT lets a later tap start the download again.
                            wrapper.status = ThreeDimenElementStatus.DEFAULT
                            mAdapter.notifyItemChanged(position)
                        }
                    }

                    override fun onJ3oFileAssembleProgress(progress: Int) {
                        LogUtils.infoWithInt("onJ3oFileAssembleProgress progress:", progress, logger)
                        AppScheduling.runOnUiThread {
                            // Progress is stored on the item, and rebinding the row lets the
                            // holder draw it.
                            wrapper.progress = progress
                            mAdapter.notifyItemChanged(position)
                        }
                    }

                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                        AppScheduling.runOnUiThread {
                            logger.info(
                                StringFormatUtils.buildFiveParts(position, select, "downloadPartTexture ", " selected:", " j3oLocalPath:")
                                    .append(j3oLocalPath)
                                    .append(" checkAlive():")
                                    .append(checkAlive())
                                    .toString()
                            )
                            // The view may have been destroyed while downloading
                            if (checkAlive()) {
                                wrapper.status = ThreeDimenElementStatus.OVER
                                val result = J3OLoadingResult()
                                result.localPath = j3oLocalPath
                                wrapper.loadingResult = result
                                // Applied only if the user has not tapped another entry in the
                                // meantime; otherwise the item just becomes OVER, and tapping it
                                // later applies it directly through clickMaterialOperation.
                                if (position == select) {
                                    useMaterial(wrapper)
                                }
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                    }

                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                        UtilHelper.infoConcat("onJ3oFileStateChange state :", state.name, logger)
                    }
                }
            )
            simpleFileWorker.invokePrepareWorkerAndDownLoad()
        }
    }

    /**
     * Does nothing when the host is not a TwoDimenShowActivity or the item has no loadingResult;
     * otherwise it passes the local path and the bubble to the activity.
     */
    private fun useMaterial(wrapper: BubblePartElementItem) {
        (requireActivity() as? TwoDimenShowActivity)?.let { activity ->
            wrapper.loadingResult?.let { loadingResult ->
                val j3oLoadingResult = loadingResult as J3OLoadingResult
                logger.info("useMaterial j3o.localPath:" + j3oLoadingResult.localPath)
                activity.changeCaptionBubble(j3oLoadingResult.localPath, wrapper.bubble!!)
            }
        }
    }

    /**
     * Used by the holders through setMActivityProvider; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }
}
