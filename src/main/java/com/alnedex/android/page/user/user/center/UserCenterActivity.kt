/*
 * Shows a user's profile page from a route parameter that carries the user id, avatar and name,
 * with the works list, stat counters and empty or network-error hints filled from one remote call.
 * onCreate reads the route, wires the views and the two Compose hints, sets a two-column grid and
 * then calls loadUserWorks. That method lets only one request run at a time through isLoading, and
 * on success refills workList in place before notifying the adapter. The loader switches the
 * Compose hints on and off by the visibility of the ComposeViews that host them. openWork sends a
 * work either to the web page or to the video detail page.
 */
package com.alnedex.android.page.user.user.center

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.UserCenterWorkResp
import com.brinotia.pieces.R
import com.callevex.android.inner.UserWorkAdapter
import com.callevex.android.inner.ViewExtensions
import com.callevex.android.library.enums.DetailFromType
import com.callevex.android.library.router.RouterHolder
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList

/**
 * 个人主页
 */
class UserCenterActivity : AppCommonActivity() {

    /**
     * Taken from the route parameter's user_id; other classes can read it, but only onCreate sets
     * it.
     */
    var userId = 0L
        private set

    //可见区域作品列表适配器
    lateinit var mAdapter: UserWorkAdapter

    //标识是否加载中
    var isLoading = false

    /**
     * Every view below is looked up lazily, so none of them may be read before setContentView in
     * onCreate.
     */
    private val statusBarPlaceHolder by lazy { findViewById<View>(R.id.status_bar_place_holder) }
    override fun getStatusBarPlaceHolderView(): View = statusBarPlaceHolder
    private val backFl by lazy { findViewById<ImageView>(R.id.back_fl) }
    private val userIv by lazy { findViewById<ImageView>(R.id.user_iv) }
    private val nameView by lazy { findViewById<TextView>(R.id.user_name_tv) }
    private val netExceptionHint by lazy { findViewById<ComposeView>(R.id.net_exception_hint) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.work_rv) }
    private val headerView by lazy { findViewById<ComposeView>(R.id.work_empty_view) }
    private var iconUrl: String = ""
    private var userName: String = ""
    /**
     * Public and kept as one instance: loadUserWorks clears and refills it, never reassigns it.
     */
    val workList = ArrayList<Any>()
    /**
     * EmptyWorks reads this state, so writing its value recomposes the empty hint; while it is
     * blank the default "nothing here" string shows.
     */
    val textState: MutableState<String> = mutableStateOf("")


    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)

        // The intent must carry ROUTE_PARAM, or the !! throws; its JSON is expected to hold
        // user_id, icon and name.
        val routeParam = intent.getStringExtra("ROUTE_PARAM")!!
        val routeParamObj = JSON.parseObject(routeParam)
        userId = (routeParamObj.getLong("user_id"))
        iconUrl = (routeParamObj.getString("icon"))
        userName = (routeParamObj.getString("name"))



        ViewExtensions.setOnClick(backFl) { finish() }
        ImageLoader.loadImage(userIv, iconUrl)
        nameView.text = userName
        // The composition is disposed when the view tree's lifecycle owner, this activity, is
        // destroyed, rather than when the view detaches.
        headerView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        headerView.setContent { EmptyWorks(textState.value) }
        netExceptionHint.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Both the hint's button and a click on the whole ComposeView retry; the isLoading guard
        // keeps a double trigger from starting two requests.
        netExceptionHint.setContent { NetExceptionHint { loadUserWorks() } }
        ViewExtensions.setOnClick(netExceptionHint) { loadUserWorks() }

        //作品列表
        mAdapter = UserWorkAdapter(this)
        // Two spans per row; the custom manager makes default item params full width and wrap
        // height.
        recyclerView.layoutManager = UserCenterLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = mAdapter
        loadUserWorks()
    }



    /**
     * 查看用户作品
     */
    fun loadUserWorks() {
        // While a request is in flight, further calls return at once; each callback resets the
        // flag before doing anything else.
        if(isLoading) return
        isLoading = true
        APIContext.drama().visitUserWorkByUid(userId, "")
            .onSuccess { resp ->
                isLoading = false
                // A response that is not a UserCenterWorkResp, or has no list, counts as zero
                // works and so ends with the empty hint showing.
                val works = (resp as? UserCenterWorkResp)?.workList ?: emptyList()
                // The counters change only when the answer carries the user's stats.
                (resp as? UserCenterWorkResp)?.userStat?.let { stat ->
                    findViewById<TextView>(R.id.work_total_tv).text = stat.workCount.toString()
                    findViewById<TextView>(R.id.dot_total_tv).text = stat.dotCount.toString()
                    findViewById<TextView>(R.id.order_total_tv).text = stat.orderCount.toString()
                }
                // Example: 5 works are shown and a refresh returns 0, so the list is cleared, the
                // adapter is told and the header becomes visible.
                workList.clear()
                workList.addAll(works)
                mAdapter.notifyDataSetChanged()
                // A success also hides an error hint left by an earlier failure.
                netExceptionHint.visibility = View.GONE
                // The empty text shows only when the user has no works.
                headerView.visibility = if (workList.isEmpty()) View.VISIBLE else View.GONE
            }
            .onFail { code, message ->
                isLoading = false
                // On failure the list, counters and empty hint keep their previous state; only the
                // error hint is shown over them.
                logger.info("visitUserWorkByUid fail code:{} message:{}", code, message)
                netExceptionHint.visibility = View.VISIBLE
            }
            .execute()


    }

    /**
     * open_type 1 opens open_url in the in-app web page with the work attached; any other type
     * opens the video detail page.
     */
    fun openWork(info: DramaInfo) {
        // Both branches send the work serialized by JsonUtil under "data"; the detail branch also
        // sets from_type to mark the user page as the source.
        if (info.open_type == 1) {
            RouterHolder.ROUTER.goWithParams(this, "/inner/web", JsonMapUtil.jsonMapOf(
                "url" to info.open_url,
                "data" to JsonUtil.toJson(info)
            ))
        } else {
            val json = JSONObject()
            json["data"] = JsonUtil.toJson(info)
            json["from_type"] = DetailFromType.USERINFO.fromType
            RouterHolder.ROUTER.goWithParams(this, "/video/detail", json.toJSONString())
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UserCenterActivity::class.java)
    }

/** The text shown when the user has no works; blank text falls back to "nothing here". */
@Composable
private fun EmptyWorks(text: String) {
    // Same white, centred, 24dp-padded box as NetExceptionHint, so either hint fills the same
    // area.
    Box(Modifier.fillMaxSize().background(Color.White).padding(horizontal = 24.dp), contentAlignment = Alignment.Center) {
        Text(if (text.isBlank()) stringResource(R.string.there_is_nothing) else text)
    }
}

/** The network-error hint with its refresh action. */
@Composable
private fun NetExceptionHint(onRefresh: () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color.White).padding(horizontal = 24.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Text(stringResource(R.string.network_break_try_refresh))
            TextButton(onClick = onRefresh) {
                Text(stringResource(R.string.pidan_task_refresh))
            }
        }
    }
}

}
