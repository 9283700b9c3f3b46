package com.brinotia.threedimen.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment as m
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

/**
 * Shows background part elements in a four-column grid. It also serves as the ActivityProvider
 * given to every view holder.
 */
class TwoDimenSceneTypeFragment : BaseLayoutFragment(),ActivityProvider {


    // Fragment already declares getId(): Int, so this getter needs its own JVM name
    @get:JvmName("getId_2")
    var id:String = "0"
    /**
     * Set in onDestroyView and cleared in onViewCreated. Download callbacks read it through
     * checkAlive before changing item state.
     */
    var isDestroy:Boolean = false

    internal val mDataPartElement:MutableList<BackgroundPartElementItem> = mutableListOf()
    /**
     * Index into mDataPartElement of the selected item, or -1 when none is selected. The adapter
     * and the download listener both read and write it.
     */
    var partElementSelected = -1
    private lateinit var elementRecyclerView: RecyclerView

    private var materialDataPrepareProxy: MaterialDataPrepareProxy? = null

    lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>

    companion object {
        internal val logger: Logger = LoggerFactory.getLogger(TwoDimenSceneTypeFragment::class.java)

        fun newInstance(id:String): TwoDimenSceneTypeFragment {
            val fragment = TwoDimenSceneTypeFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }

        // Replaces the whole list, so every item restarts at DEFAULT with no selection, no
        // progress and no loading result. An empty list leaves an empty grid.
        private fun handleLoadDataSuccess(
            fragment: TwoDimenSceneTypeFragment,
            list: List<BackgroundMaterialElement>
        ) {
            logger.info("loadData onSuccess it:" + list.size)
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
            fragment.mAdapter.notifyDataSetChanged()
        }
        private fun handleLoadDataFailure(code: Int, message: String) {}

        // The listener keeps the item, the fragment and this position, and reports progress,
        // success and failure for that one item.
        private fun startPartTextureDownload(
            item: BackgroundPartElementItem,
            fragment: TwoDimenSceneTypeFragment,
            position: Int
        ) {
            val simpleFileWorker = SimpleFileWorker(
                item.imgInfo.value,
                "custom",
                false,
                PartTextureDownloadListener(item, fragment, position)
            )
            simpleFileWorker.invokePrepareWorkerAndDownLoad()
        }
    }


    override fun getMLayoutId(): Int {
        return this.mLayoutId
    }

    override fun setMLayoutId(layoutId: Int) {
        this.mLayoutId = layoutId
    }

    private var mLayoutId:Int = R.layout.layout_prop_type

    /**
     * Covers a fragment that is already visible when its view is created, because loadData only
     * runs on a VISIBLE change after the view exists.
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
     * The adapter has to be assigned here before any load result arrives, since
     * handleLoadDataSuccess notifies mAdapter.
     */
    override fun onViewCreated() {
        isDestroy = false
        val bundle = this.arguments
        // Without arguments id keeps its current value, which is "0" on first creation.
        if (bundle != null) {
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

    /**
     * Every change to VISIBLE reloads the list from scratch, which drops the selection and
     * download state held in mDataPartElement.
     */
    override fun onVisibilityChanged(state: Int) {
        super.onVisibilityChanged(state)

        if (isViewCreated() && state ==View.VISIBLE){
            loadData()
        }

    }

    /**
     * DEFAULT starts a download and DOWNLOADING only shows a toast, so a second tap never starts a
     * second download. OVER applies the texture.
     */
    fun clickPartTextureOperation(position: Int, ele: BackgroundPartElementItem) {
        when (ele.status) {
            ThreeDimenElementStatus.DEFAULT -> {
                // The status changes before the background work is queued, so a tap that arrives
                // meanwhile reaches the DOWNLOADING branch.
                ele.status = ThreeDimenElementStatus.DOWNLOADING
                downloadPartTexture(position, ele)
            }
            ThreeDimenElementStatus.DOWNLOADING -> {
                val context = AppContextProvider.appContext()
                ToastHelperKt.showToast(ToastHandler.Companion, R.string.is_downloading, ToastStyle.Companion, context)
            }
            ThreeDimenElementStatus.OVER -> {
                usePartTexture(ele)
            }
        }
    }



    private fun downloadPartTexture(position: Int, ele: BackgroundPartElementItem) {
        AppScheduling.runInBackground {
            startPartTextureDownload(ele, this, position)
        }
    }


     fun usePartTexture(wrapper: BackgroundPartElementItem) {

    }

    /**
     * id must parse as an Int. toInt throws NumberFormatException for anything else.
     */
    private fun loadData() {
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
     * requireActivity throws IllegalStateException while the fragment is not attached.
     */
    override fun get(): Activity {
        return this.requireActivity();
    }

    fun checkAlive():Boolean {
        return !isDestroy
    }

    private var weak: WeakReference<m>? = null

    fun addContext(weak: WeakReference<m>) {
        this.weak = weak
    }

}
