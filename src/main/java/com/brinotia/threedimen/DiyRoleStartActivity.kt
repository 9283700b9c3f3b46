/*
 * Shows a horizontal, snapping carousel of 3D model thumbnails, lets the user pick one, and opens
 * the DIY role creation route with that model serialized as JSON. On create, the adapter and list
 * are set up, the model list is requested, and the back and start buttons are wired. A loaded list
 * is posted through TagManager and appended both to mModelList and, as icon URLs in the same
 * order, to the adapter. A scroll listener then scales and fades each visible card by its offset
 * and records the tag of a mostly opaque card in currentImgUrl. The start button maps that URL
 * back to a model by iconUrl.
 */
package com.brinotia.threedimen

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyAlbugThreeDimenMaterialInfo
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.DiyEventReporter
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.PagerSnapHelperCallbackFlow
import com.callevex.android.inner.ReportConfigHolder
import com.callevex.android.inner.TagManager
import com.callevex.android.inner.ToastSink
import org.slf4j.LoggerFactory
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.min

class DiyRoleStartActivity : AppCommonActivity(), ActivityProvider {

    override fun get(): Activity = this

    override fun getStatusBarPlaceHolderView(): View = statusBarPlaceHolder

    override fun isDarkStatusBar(): Boolean = false

    private val statusBarPlaceHolder: View by lazy { findViewById<View>(R.id.status_bar_place_holder) }

    private val backBtn: View by lazy { findViewById<View>(R.id.back_btn) }

    private val diyStartTv: TextView by lazy { findViewById<TextView>(R.id.diy_start_tv) }

    private val diyStartRv: RecyclerView by lazy { findViewById<RecyclerView>(R.id.diy_start_rv) }

    /**
     * Filled only from addModelsAndNotify, in the same order as the adapter's URLs, so a position
     * in one list matches the other.
     */
    private var mModelList: MutableList<DiyAlbugThreeDimenMaterialInfo> = ArrayList()
    private lateinit var mAdapter: RecyclerViewAdapter

    /**
     * Icon URL of the selected card: empty until the first non-empty list arrives, then the first
     * URL, then whatever the scroll listener last recorded.
     */
    private var currentImgUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diy_role_start)
        init()
    }

    private fun init() {
        initAdapter();
        loadData()
        backBtn.setOnClickListener {
            onBackBtnClick(it)
        }
        diyStartTv.setOnClickListener {
            onDiyStartTvClick(it)
        }
    }

    private fun onBackBtnClick(v: View) {
        finish()
    }

    private fun onDiyStartTvClick(v: View) {
        // Without this guard, mModelList[index] below would throw on an empty list.
        if (mModelList.size == 0) {
            ToastSink.showLongToast(
                AppContext.get(),
                getString(R.string.diy_role_start_select_model_first)
            )
            return
        }

        // Stays 0 when no iconUrl matches, so the first model is opened; the loop does not stop
        // early, so with duplicate URLs the last match wins.
        var index = 0
        for (i in 0 until mModelList.size) {
            if (mModelList[i].iconUrl == currentImgUrl) {
                index = i
            }
        }

        logger.info("OnClick selected model index " + (index + 1))
        val info = mModelList[index]

        LogUtils.prepareReporter(DiyEventReporter)
        logger.info("DIY role model reported, key:DIY_role_modelselect, model:" + mModelList[index].name)
        ReportConfigHolder.routeNavigator.open(
            this,
            "/3d/diy/role/new",
            JsonUtil.toJson(info, DiyAlbugThreeDimenMaterialInfo::class.java),
        )
        // Closes this screen once the creation route has been opened.
        finish()
    }

    private fun initAdapter() {
        mAdapter = RecyclerViewAdapter()

        val linearLayoutManager = LinearLayoutManager(AppContext.get())
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        diyStartRv.setLayoutManager(linearLayoutManager)
        diyStartRv.setHasFixedSize(true)
        diyStartRv.itemAnimator = null
        diyStartRv.adapter = mAdapter
        PagerSnapHelperCallbackFlow(0).attachToRecyclerView(diyStartRv)
    }

    private fun loadData() {
        APIContext.diy3Dimen()
            .get3DAlbugineaList(0)
            .onSuccess { onModelListLoaded(it) }
            .onFail { code, message -> onLoadError(code, message) }
            .execute()
    }

    private fun onModelListLoaded(result: List<DiyAlbugThreeDimenMaterialInfo>) {
        // 处理数据为空的情况
        if (result.size == 0) {
            // An empty result only shows a toast; the list and adapter stay as they were.
            TagManager.post { showNoModelData() }
            return
        }
        val imgUrls = ArrayList<String>()
        for (i in result.indices) {
            result[i].iconUrl
            imgUrls.add(result[i].iconUrl)
        }
        TagManager.post { addModelsAndNotify(result, imgUrls) }

    }

    private fun showNoModelData() {
        ToastSink.showLongToast(
            AppContext.get(),
            getString(R.string.diy_role_start_no_model_data)
        )
    }

    private fun addModelsAndNotify(models: List<DiyAlbugThreeDimenMaterialInfo>, urls: ArrayList<String>) {
        // Models and URLs are appended in one step, keeping their indices aligned.
        mModelList.addAll(models)
        notifyData(urls)
    }

    private fun onLoadError(code: Int, message: String) {
        logger.info(" error:".plus(message))
        TagManager.post { onLoadFailedMessage(code, message) }

    }

    private fun onLoadFailedMessage(code: Int, message: String) {
        ToastSink.showLongToast(
            AppContext.get(),
            getString(R.string.diy_role_start_load_failed, code, message)
        )
    }

    private fun notifyData(list: List<String>) {
        // Only the first non-empty load picks a default; later loads keep the current selection.
        if (list.isNotEmpty() && currentImgUrl.isBlank()) {
            currentImgUrl = list.first()
        }

        mAdapter.addData(list)
        // The selection changes only through this listener, so with no scrolling it remains the
        // first URL.
        diyStartRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val childCount = recyclerView.childCount
                val spaceInitial = recyclerView.paddingStart
                logger.info("onScrolled childCount:" + childCount)

                for (i in 0 until childCount) {
                    val child = recyclerView.getChildAt(i)
                    // 比例因子(0.0 ~ 1.0)
                    val interpolatedTime =
                        min(1.0f, (abs(child.left - spaceInitial)) * 1.0f / child.width)
                    // 缩放比例
                    val scale = 1.0f - interpolatedTime * 0.14999998f
                    // 透明度
                    val alpha = 1.0f - interpolatedTime * 0.5f
                    // 矫正
                    child.scaleY = scale
                    child.alpha = alpha

                    logger.info(
                        "onScrolled i:" + i + " child.scaleY:" + child.scaleY +
                                " child.alpha:" + child.alpha + " child tag:" + child.tag
                    )
                    // Only cards closer than one full width to the start pass; if several pass,
                    // the last child in layout order is the one kept.
                    if (alpha > 0.5f) {
                        val chileTag = child.getTag()
                        // The tag is the URL set in onBindViewHolder.
                        if (chileTag is String) {
                            currentImgUrl = chileTag
                        }
                    }
                }

            }
        })
    }

    /**
     * Holds only icon URLs; it does not see the model objects.
     */
    class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {
        private val mDatas: MutableList<String> = ArrayList()

        init {
            // Stable ids must be set before the adapter is attached, and the constructor runs
            // before diyStartRv.adapter is assigned.
            setHasStableIds(true) // 先调用这个方法设置
        }

        fun addData(data: List<String>) {
            val start = mDatas.size
            mDatas.addAll(data)
            // Notifies only the new range; with 3 items and 2 added, it reports start 3 and count
            // 2.
            notifyItemRangeInserted(start, data.size)
        }

        override fun getItemCount(): Int {
            return mDatas.size
        }

        override fun getItemId(position: Int): Long {
            val imgUrl = mDatas.getOrNull(position)
            // The id is the URL's hash, so equal URLs share an id; an out-of-range position gives
            // -1.
            return imgUrl?.hashCode()?.toLong() ?: -1L
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The tag lets the scroll listener know which URL a visible card shows.
            holder.itemView.tag = mDatas[position]
            holder.bind(mDatas[position])
        }

        class ViewHolder(
            parent: ViewGroup,
        ) : RecyclerView.ViewHolder(diyStartModelComposeView(parent)) {

            /**
             * Compose state: bind writes it, and the content set once in init recomposes with the
             * new image without calling setContent again.
             */
            private var imageUrl by mutableStateOf("")

            init {

                (itemView as ComposeView).setContent {
                    AppTheme {
                        DiyStartModelCard(imageUrl)
                    }
                }
            }

            fun bind(url: String) {
                imageUrl = url
            }
        }
    }


    companion object {
        private val logger = LoggerFactory.getLogger(DiyRoleStartActivity::class.java)
    }

}
