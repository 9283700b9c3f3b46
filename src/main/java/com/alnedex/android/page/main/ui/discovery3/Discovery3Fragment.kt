/*
 * Builds a discovery page from a single BatchBean, showing a banner, a horizontal lesson strip and
 * any number of two-column work sections. Loading is cache-first: loadData marks the fragment
 * LOADING and calls loadCache, which reads a JSON file on an IO thread. Cached data is drawn on
 * the UI thread and then refreshed from the network into the file only; with no usable cache the
 * fallback fetches from the network, draws the result and saves it. The status field stops
 * overlapping loads, lets visibility changes start the first load, and returns to START after a
 * failure so the empty-data layout can retry.
 */
package com.alnedex.android.page.main.ui.discovery3

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.api.APIErrorCode
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.ReportFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.item.decoration.HorizontalItemDecoration
import com.alnedex.android.basics.ui.recyclerview.item.decoration.RoleItemDecoration
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BatchBean
import com.alnedex.android.direct.service.bean.BatchWithLearn
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.Learn
import com.alnedex.android.direct.service.bean.LearnVideo
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.recommend.banner.BannerView
import com.alnedex.android.page.main.ui.discovery3.lesson.DiscoveryLessonAdapter
import com.alnedex.android.page.main.ui.discovery3.lesson.OnBeanItemClickListener
import com.alnedex.android.page.main.ui.discovery3.work.DiscoveryWorkAdapter
import com.alnedex.android.page.main.ui.discovery3.work.WorkContainer
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class Discovery3Fragment : ReportFragment() {
    override var mLayoutId = R.layout.fragment_discovery3

    private lateinit var bannerView: BannerView
    /**
     * Holds START, LOADING or OVER. It is set to OVER just before rendering, and set back to START
     * when the fragment is detached at render time or the network request fails, so that a later
     * load can run.
     */
    var status = START
    override fun onViewCreated() {

        initBanner()
        // Tapping the empty-data layout calls loadData again; the LOADING check there ignores taps
        // made while a load is in progress.
        mRootView.findViewById<RelativeLayout>(R.id.null_data_ll).setHumanClickListener {
            loadData()
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        // Loads only once the view exists and is visible, and only while status is START; a
        // LOADING or OVER state skips this.
        if(isViewCreated() && isFragmentVisible() && status==START){
            loadData()
        }
    }

    /**
     * The fail callback always runs on the UI thread, either when the cache file is empty or
     * missing, or when parsing it yields null.
     */
    private fun loadCache(fail: () -> Unit) {
        ThreadUtil.execOnIo {
            val cache = AppPersistRepository.get().readFromFile(CACHE_FILE_NAME)
            if (TextUtils.isEmpty(cache)) {
                ThreadUtil.runOnUi {
                    fail()

                }
                return@execOnIo
            }

            // The isEmpty check above returned false, which also rules out null, so the non-null
            // assertion holds.
            val cacheData = JsonUtil.parseObject(cache!!, BatchBean::class.java)
            // Rendering is posted to the UI thread with a 100 ms delay, because notifyUpdateUi
            // touches views.
            ThreadUtil.execDelayOnUi({

                if (cacheData != null) {
                    this.status = OVER
                    notifyUpdateUi(cacheData)
                    // This request only rewrites the cache file and does not redraw, so the fresh
                    // data appears on the next load that reads the cache.
                    APIContext.drama().getDiscoveryBatch()
                        .onSuccess {
                            logger.info("loadData  to save onSuccess lesson:${it.learn} banner:${it.banner} works:${it.work.size}")
                            AppPersistRepository.get().saveToFile(
                                CACHE_FILE_NAME,
                                JsonUtil.toJson(it, BatchBean::class.java)
                            )
                        }
                        .onFail { code, message ->
                            logger.info("loadData to save onFail code:$code message:$message")
                        }
                        .execute()

                } else {
                    fail()
                }
            },100)
        }
    }

    /**
     * Must run on the UI thread, and both callers post to it. The banner and lesson containers
     * become visible only when their lists are non-empty, and nothing here hides them again. The
     * work sections are always passed on to updateWorkUi.
     */
    fun notifyUpdateUi(bean:BatchBean){
        if (!isAdded) {
            // Resetting to START when the fragment is not added means the next visibility change
            // starts a new load.
            status = START
            return
        }
        val banner = bean.banner
        if(banner!=null && banner.list.size>0){
            mRootView.findViewById<View>(R.id.discovery_banner_container).visibility=View.VISIBLE
            bannerView.drawData(banner.list)
        }
        val lessonBean = bean.learn

        if(lessonBean!=null && lessonBean.list.size>0){
            mRootView.findViewById<View>(R.id.discovery_lesson_container).visibility= View.VISIBLE
            updateLessonUi(lessonBean)
        }

        updateWorkUi(bean)

        (requireActivity() as? DirectorMainActivity)?.apply {
            val pb = findViewById<ProgressBar>(R.id.director_pb)
            pb.visibility=View.GONE
        }

    }

    private fun loadData() {
        if (status==LOADING){
            return
        }

        // Hides any earlier error layout before a new attempt begins.
        showNoDataOrNot(false)
        status = LOADING

        // This lambda is the network fallback, and loadCache invokes it only when no usable cache
        // exists.
        loadCache {

            APIContext.drama().getDiscoveryBatch()
                .onSuccess {
                    logger.info("loadData onSuccess lesson:${it.learn} banner:${it.banner} works:${it.work.size}")
                    // UI updates are posted to the UI thread, while the cache write below runs on
                    // whatever thread delivers onSuccess.
                    ThreadUtil.runOnUi {
                        this.status = OVER
                        notifyUpdateUi(it)
                    }
                    AppPersistRepository.get().saveToFile(
                        CACHE_FILE_NAME,
                        JsonUtil.toJson(it, BatchBean::class.java)
                    )
                }
                .onFail { code, message ->
                    logger.info("loadData onFail code:$code message:$message")
                    // Back to START, so the retry tap or the next visibility change can load
                    // again. The code only decides which error message the empty layout shows.
                    this.status = START
                    showNoDataOrNot(true, code)
                }
                .execute()
        }

    }

    /**
     * The three status values are compared only for equality. CACHE_FILE_NAME is the one key used
     * for both reading and writing the cache.
     */
    companion object {
        var START = 1000
        private var LOADING = 2000
        var OVER = 3000
        val CACHE_FILE_NAME = "discovery_cache_data.json"
        val logger: Logger = LoggerFactory.getLogger(Discovery3Fragment::class.java)
    }

    private fun initBanner() {
        // The banner receives a provider rather than an Activity, so the activity is looked up
        // each time the banner asks for it.
        bannerView = BannerView(mRootView, activityProvider)
        bannerView.onActivityProviderBind()
    }

    private fun updateLessonUi(batchBean: BatchWithLearn) {
        // Half of 8dp is passed as both margins. At a density of 2.0, dp2px gives 16 px, so each
        // side gets 8 px.
        val horizontalMargin =
            DisplaySizeUtil.dp2px(
                mRootView.context,
                8f
            ).toInt() / 2


        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = RecyclerView.HORIZONTAL

        mRootView.findViewById<RecyclerView>(R.id.discovery_lesson_rv).layoutManager = layoutManager
        mRootView.findViewById<RecyclerView>(R.id.discovery_lesson_rv)
            .addItemDecoration(HorizontalItemDecoration(horizontalMargin, horizontalMargin))
        mRootView.findViewById<TextView>(R.id.discovery_lesson_label).setText(batchBean.name)

        mRootView.findViewById<TextView>(R.id.discovery_lesson_more)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    val cxt = requireActivity()
                    if (cxt != null) {
                        // The shared Learn name and type are set before navigating, alongside the
                        // same values passed as route parameters with id -1.
                        Learn.name = batchBean.name
                        Learn.type = batchBean.type

                        logger.info("lesson type:${batchBean.type}")
                        RouterHolder.ROUTER.goWithParams(
                            cxt,
                            "/watch/more",
                            JsonMapUtil.jsonMapOf(
                                "id" to -1,
                                "type" to batchBean.type,
                                "title" to batchBean.name)
                        )
                    }

                    // 调用“推荐作品”接口
                    APIContext.drama().queryWorkRecom()
                        .onSuccess {
                            logger.info("it size:${it.size}")

                        }
                        .onFail { code, message ->
                            logger.info("queryWorkReocom fail:$code message:$message")

                        }.execute()
                }

            })

        // The adapter starts with an empty list and is filled from batchBean.list at the end of
        // this method.
        val adapter = DiscoveryLessonAdapter(ArrayList())
        adapter.setOnBeanItemClickListener(object : OnBeanItemClickListener<LearnVideo> {
            override fun onClick(index: Int, item: LearnVideo) {

                // The lesson's fields are copied into a DramaInfo with type 1, so the detail route
                // receives the same payload shape that work items send.
                val dramaInfo = DramaInfo()
                dramaInfo.link_url = item.link_url
                dramaInfo.uname = item.uname
                dramaInfo.title = item.title
                dramaInfo.duration = item.duration
                dramaInfo.desc = item.desc
                dramaInfo.head_image = item.head_image
                dramaInfo.type = 1

                // "data" holds the DramaInfo serialized as a JSON string, nested inside the outer
                // JSON object that becomes the route parameter.
                val jsonObject = JSONObject()
                jsonObject.put("data", JsonUtil.toJson(dramaInfo))
                jsonObject.put("from_type", DetailFromType.WATCH_ITEM.fromType)
                RouterHolder.ROUTER.goWithParams(
                    requireActivity(),
                    "/video/detail",
                    jsonObject.toJSONString()
                )
            }
        })
        mRootView.findViewById<RecyclerView>(R.id.discovery_lesson_rv).adapter = adapter

        adapter.setList(batchBean.list)
        adapter.notifyDataSetChanged()
    }


    /**
     * The code defaults to NET_ERROR, which selects the network-error text; any other code shows
     * the service-busy text.
     */
    fun showNoDataOrNot(show: Boolean, code: Int = APIErrorCode.NET_ERROR) {
        if (show) {
            (requireActivity() as? DirectorMainActivity)?.apply {
                val container = findViewById<FragmentContainerView>(R.id.main_fragment_container)
                logger.info("showNoDataOrNot  main_fragment_container heightL:${container.height}")
                // When the host is a DirectorMainActivity, the empty layout's height is set to the
                // main fragment container's height, so it fills the visible area.
                mRootView.findViewById<RelativeLayout>(R.id.null_data_ll).layoutParams.height =
                    findViewById<FragmentContainerView>(R.id.main_fragment_container).height
            }
            mRootView.findViewById<RelativeLayout>(R.id.null_data_ll).visibility = View.VISIBLE

            if (code == APIErrorCode.NET_ERROR) {
                mRootView.findViewById<TextView>(R.id.null_data_tv)
                    .setText(ResourcesUtil.getString(R.string.net_error_try_again))
            } else {
                mRootView.findViewById<TextView>(R.id.null_data_tv)
                    .setText(ResourcesUtil.getString(R.string.service_busy_try_again))
            }
        } else {
            mRootView.findViewById<RelativeLayout>(R.id.null_data_ll).visibility = View.GONE
        }

    }

    private fun updateWorkUi(bean: BatchBean) {
        // Half of 15dp goes to all four sides of each grid item. At a density of 2.0 that is 30 px
        // halved, giving 15 px per side.
        val horizontalMargin =
            DisplaySizeUtil.dp2px(
                mRootView.context,
                15f
            ).toInt() / 2

        if (bean.work.size > 0) {
            // Each section inflates its own WorkContainer and appends it to
            // discovery_work_container in list order, with one adapter per section.
            for (index in 0 until bean.work.size) {
                val workSection = bean.work[index]
                val workItemView = WorkContainer(mRootView.context)

                val adapter = DiscoveryWorkAdapter(ArrayList())

                adapter.setOnBeanItemClickListener(object : OnBeanItemClickListener<DramaInfo> {
                    override fun onClick(index: Int, item: DramaInfo) {
                        ReportAgent.discoveryWorksClick(mRootView.context)
                        val jsonObject = JSONObject()
                        jsonObject.put("data", JsonUtil.toJson(item))
                        jsonObject.put("from_type", DetailFromType.WATCH_ITEM.fromType)
                        // An open_type of 2 opens the native video detail page. Any other value
                        // opens the inner web route, sending open_url plus the whole item in a
                        // map.
                        if(item.open_type==2){
                            RouterHolder.ROUTER.goWithParams(
                                requireActivity(),
                                "/video/detail",
                                jsonObject.toJSONString()
                            )
                        }else{
                            val map  = HashMap<String,Any?>()
                            map["url"] = item.open_url
                            map["data"] = item as Any

                            RouterHolder.ROUTER
                                .goWithParams(requireActivity(),
                                "/inner/web", JsonUtil.toJson(map))
                        }

                    }
                })

                mRootView.findViewById<LinearLayout>(R.id.discovery_work_container)
                    .addView(workItemView)

                workItemView.findViewById<TextView>(R.id.discovery_work_label).setText(workSection.name)
                workItemView.findViewById<TextView>(R.id.discovery_work_more)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val cxt = requireActivity()
                            if (cxt != null) {
                                // The "more" link for a section passes its scenario as the id,
                                // unlike the lesson strip, which uses id -1 together with a type.
                                RouterHolder.ROUTER.goWithParams(
                                    cxt,
                                    "/watch/more",
                                    JsonMapUtil.jsonMapOf(
                                        "id" to workSection.scenario,
                                        "title" to workSection.name)
                                )
                            }
                        }
                    })
                workItemView.findViewById<RecyclerView>(R.id.discovery_work_rv)
                    .addItemDecoration(
                        RoleItemDecoration(
                            horizontalMargin,
                            horizontalMargin,
                            horizontalMargin,
                            horizontalMargin
                        )
                    )


                // Each section lays out as a two-column grid.
                workItemView.findViewById<RecyclerView>(R.id.discovery_work_rv).layoutManager =
                    GridLayoutManager(mRootView.context, 2)

                workItemView.findViewById<RecyclerView>(R.id.discovery_work_rv).adapter = adapter
                // Nested scrolling is turned off, so the grid moves with the outer page instead of
                // scrolling on its own.
                workItemView.findViewById<RecyclerView>(R.id.discovery_work_rv).isNestedScrollingEnabled=false

                adapter.setList(workSection.list)
                adapter.notifyDataSetChanged()
            }
        }


    }

    /**
     * Calls requireActivity each time get runs, so any call made while the fragment is detached
     * throws an IllegalStateException.
     */
    private val activityProvider = object : ComponentProvider<Activity> {
        override fun get(): Activity {
            return requireActivity()
        }
    }
}
