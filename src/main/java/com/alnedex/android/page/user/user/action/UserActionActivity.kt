package com.alnedex.android.page.user.user.action

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.widget.SpecViewTabLayout
import com.brinotia.pieces.R
import com.callevex.android.inner.ActionPagerAdapter
import com.callevex.android.inner.CallbackDispatcher5
import com.callevex.android.inner.ComposableBlock
import com.callevex.android.inner.ConsumeCallback
import com.callevex.android.inner.DensityConverter
import com.callevex.android.inner.DiscoveryViewController
import com.callevex.android.inner.ElementMarker
import com.callevex.android.inner.EventDispatcher2
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.SpecConstants
import com.callevex.android.inner.TabSelectListener
import com.callevex.android.inner.UserActionContentFactory
import com.callevex.android.inner.UserActionViewLookup
import com.callevex.android.inner.ViewCompositionStrategies
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 用户动作详情
 */
class UserActionActivity : AppCommonActivity(), ElementMarker {

    /**
     * Each view here is looked up lazily on first read, so none may be touched before
     * setContentView runs in onCreate.
     */
    private val statusBarPlaceHolder by lazy { UserActionViewLookup(this, 0).invoke() as View }
    override fun getStatusBarPlaceHolderView(): View = statusBarPlaceHolder

    override fun isDarkStatusBar(): Boolean = true

    // 视图依赖器：标签头视图
    private val tabHeaderView by lazy { UserActionViewLookup(this, 1).invoke() as ComposeView }
    // 视图依赖器：下拉刷新控件
    private val swipeRefreshLayout by lazy { UserActionViewLookup(this, 2).invoke() as SwipeRefreshLayout }
    // 视图依赖器：空视图
    private val emptyView by lazy { UserActionViewLookup(this, 3).invoke() as ComposeView }
    // 视图依赖器：网络异常提示视图
    private val netExceptionHint by lazy { UserActionViewLookup(this, 4).invoke() as ComposeView }
    private lateinit var mSkeletonListProxy: DiscoveryViewController

    /**
     * 获取骨架屏文本
     */
    override fun getSkeletonText(key: String): String {
        // A missing key or a null value gives an empty string, and a value that is not a String
        // throws. This needs onCreate to have set mSkeletonListProxy, or the lateinit read throws.
        return mSkeletonListProxy.textMap[key] as String? ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated here, before any of the lazy views below is first read.
        setContentView(R.layout.activity_user_action)
    
        // Each ComposeView gets its composition strategy before setContent is called on it.
        tabHeaderView.setViewCompositionStrategy(ViewCompositionStrategies.disposeStrategy)
        tabHeaderView.setContent(ComposableBlock(-1893911333, UserActionContentFactory(this, 1), true))
        emptyView.setViewCompositionStrategy(ViewCompositionStrategies.disposeStrategy)
        emptyView.setContent(SpecConstants.emptyContent)
        netExceptionHint.setViewCompositionStrategy(ViewCompositionStrategies.disposeStrategy)
        netExceptionHint.setContent(ComposableBlock(-986681517, UserActionContentFactory(this, 3), true))

        //初始化骨架屏代理
        mSkeletonListProxy = DiscoveryViewController(
            ConsumeCallback().apply {
                this.emptyView = this@UserActionActivity.emptyView
                this.netExceptionHintView = this@UserActionActivity.netExceptionHint
                this.swipeRefreshLayout = this@UserActionActivity.swipeRefreshLayout
            }
        )
        //注册事件
        SessionLogRegistry.register(
            "USER_PROPERTY_CHANGED_BONE_ACTION",
            EventDispatcher2(this, 7)
        )
        val proxy = mSkeletonListProxy
        val style = proxy.style
        style.accentColor = getColor(R.color.brand_blue)
        // A line height of 3 dp is converted to pixels, for example 9 px at density 3.0.
        style.lineHeight = DensityConverter.dpToPx(this, 3.0f)
        style.baseColor = Color.parseColor("#48465C")
        style.radius = 0.0f
        // The adapter, tab layout, pager and refresh layout are all attached to proxy before
        // loadData starts.
        proxy.mViewPagerAdapter = ActionPagerAdapter(proxy, supportFragmentManager)
        proxy.mTabLayout = findViewById<SpecViewTabLayout>(R.id.content_tab_layout)
        proxy.mTabLayout.setSpecViewProvider(proxy.specViewProvider)
        proxy.mViewPager = findViewById<ViewPager>(R.id.content_viewpager)
        // The tab layout is bound to the pager before the pager receives its adapter.
        proxy.mTabLayout.setupWithViewPager(proxy.mViewPager)
        proxy.mViewPager.adapter = proxy.mViewPagerAdapter
        proxy.mRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        proxy.mRefreshLayout.setOnRefreshListener(CallbackDispatcher5(proxy, 13))
        //开启骨骼屏数据加载流程
        proxy.loadData()
        // The tab select listener is registered only after loadData has been started.
        proxy.mTabLayout.a(TabSelectListener(proxy, 0))
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UserActionActivity::class.java)
    }
}
