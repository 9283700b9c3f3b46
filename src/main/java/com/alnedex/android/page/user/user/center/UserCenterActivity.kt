package com.alnedex.android.page.user.user.center

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.R
import com.callevex.android.inner.ComposableBlock
import com.callevex.android.inner.LambdaDispatcher2
import com.callevex.android.inner.ObservableState
import com.callevex.android.inner.StateFactory
import com.callevex.android.inner.UserCenterClickListener
import com.callevex.android.inner.UserCenterComposable
import com.callevex.android.inner.UserCenterViewProvider
import com.callevex.android.inner.UserWorkAdapter
import com.callevex.android.inner.ViewCompositionStrategies
import com.callevex.android.inner.ViewExtensions
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList

/**
 * 个人主页
 */
class UserCenterActivity : AppCommonActivity() {

    /**
     * This stays 0 until onCreate reads user_id from the route parameters.
     */
    private var userId = 0L

    //可见区域作品列表适配器
    lateinit var mAdapter: UserWorkAdapter

    //标识是否加载中
    var isLoading = false

    private val statusBarPlaceHolder by lazy { UserCenterViewProvider(this, 1).invoke() as View }
    override fun getStatusBarPlaceHolderView(): View = statusBarPlaceHolder
    private val backFl by lazy { UserCenterViewProvider(this, 2).invoke() as ImageView }
    private val userIv by lazy { UserCenterViewProvider(this, 3).invoke() as ImageView }
    private val nameView by lazy { UserCenterViewProvider(this, 4).invoke() as TextView }
    private val netExceptionHint by lazy { UserCenterViewProvider(this, 5).invoke() as ComposeView }
    private val recyclerView by lazy { UserCenterViewProvider(this, 6).invoke() as RecyclerView }
    private val headerView by lazy { UserCenterViewProvider(this, 0).invoke() as ComposeView }
    private var iconUrl: String = ""
    private var userName: String = ""
    val workList = ArrayList<Any>()
    /**
     * The state starts as an empty string.
     */
    val textState: ObservableState = StateFactory.createState("", ViewCompositionStrategies.equalityPolicy)


    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)

        // ROUTE_PARAM is required, and a missing extra throws here. user_id, icon and name must
        // all be present too, since a missing value throws when it is unboxed or assigned to the
        // non-null fields.
        val routeParam = intent.getStringExtra("ROUTE_PARAM")!!
        val routeParamObj = JSON.parseObject(routeParam)
        userId = (routeParamObj.getLong("user_id"))
        iconUrl = (routeParamObj.getString("icon"))
        userName = (routeParamObj.getString("name"))



        ViewExtensions.setClickAction(backFl, UserCenterClickListener(this, 1))
        // The avatar and name come straight from the route parameters, with no request made for
        // them.
        ImageLoader.loadImage(userIv, iconUrl)
        nameView.text = userName
        headerView.setViewCompositionStrategy(ViewCompositionStrategies.disposeStrategy)
        headerView.setContent(ComposableBlock(1127529468, UserCenterComposable(this, 1), true))
        netExceptionHint.setViewCompositionStrategy(ViewCompositionStrategies.disposeStrategy)
        netExceptionHint.setContent(ComposableBlock(748276979, UserCenterComposable(this, 3), true))
        ViewExtensions.setClickAction(netExceptionHint, UserCenterClickListener(this, 2))

        //作品列表
        mAdapter = UserWorkAdapter(this)
        // This is a two-column grid. Items default to full span width and wrap their content
        // height.
        recyclerView.layoutManager = UserCenterLayoutManager(2)
        recyclerView.adapter = mAdapter
        // The first page of works is requested as soon as the views are wired.
        loadUserWorks()
    }



    /**
     * 查看用户作品
     */
    fun loadUserWorks() {
        // Only one request may run at a time. While isLoading is true, further calls return at
        // once, and the flag is set before the request starts.
        if(isLoading) return
        isLoading = true
        APIContext.drama().visitUserWorkByUid(userId, "")
            .onSuccess(UserCenterClickListener(this, 0)
            )
            .onFail(LambdaDispatcher2(this, 26))
            .execute()


    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UserCenterActivity::class.java)
    }

}
