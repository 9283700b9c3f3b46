package com.alnedex.android.page.user.user.action

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.user.user.proxy.ActivityStatefulViewProxy
import com.alnedex.android.page.user.user.proxy.IDefaultIconProvider
import com.brinotia.pieces.R
import com.callevex.android.inner.EventSubscription
import com.callevex.android.inner.SessionLogRegistry
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 用户动作详情
 */
class UserActionActivity : AppCommonActivity(), IDefaultIconProvider {

    /**
     * Looked up lazily on first read, so it may not be touched before setContentView runs in
     * onCreate.
     */
    private val statusBarPlaceHolder by lazy { findViewById<View>(R.id.status_bar_place_holder) }
    override fun getStatusBarPlaceHolderView(): View = statusBarPlaceHolder

    override fun isDarkStatusBar(): Boolean = true

    private lateinit var mSkeletonListProxy: SkeletonListProxy
    private var propertyChanged: EventSubscription? = null

    /**
     * The default icon of a skeleton type, for rows without their own; needs onCreate to have set
     * mSkeletonListProxy.
     */
    override fun getIcon(id: String): String {
        return mSkeletonListProxy.getDefaultIcon(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_action)

        //初始化骨架屏代理：tabs, pager and refresh are wired by the proxy, which starts loading
        mSkeletonListProxy = SkeletonListProxy(
            ActivityStatefulViewProxy(
                this,
                findViewById(R.id.empty_view),
                findViewById<LinearLayout>(R.id.net_exception_hint),
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            )
        )
        mSkeletonListProxy.onCreate(this)
        //注册事件：the list reloads when the bone actions change elsewhere
        propertyChanged = SessionLogRegistry.register("USER_PROPERTY_CHANGED_BONE_ACTION", Runnable {
            mSkeletonListProxy.loadSkeletonList()
        })
        findViewById<CardView>(R.id.action_bar).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        propertyChanged?.cancel()
        propertyChanged = null
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UserActionActivity::class.java)
    }
}
