/*
 * Drives a tabbed page of skin skeleton types: onCreate wires a tab strip, a pager and
 * pull-to-refresh from the host activity's views, then starts loadSkeletonList. The API result is
 * moved to the main thread, turned into TabItem entries and handed to onLoadSuccess. That method
 * replaces mTabList, refreshes the pager adapter and switches the shared ActivityStatefulViewProxy
 * to the data, empty or error view. The adapter and the tab view provider both read mTabList by
 * position, so onCreate must run before any other method touches the lateinit views.
 */
package com.alnedex.android.page.user.user.skin

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.widget.NoScrollPager
import com.alnedex.android.basics.ui.widget.SpecViewProvider
import com.alnedex.android.basics.ui.widget.SpecViewTabLayout
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.user.proxy.ActivityStatefulViewProxy
import com.alnedex.android.page.user.user.proxy.SelectStateProxy
import com.alnedex.android.page.user.user.proxy.TabItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SkeletonListProxy(private val statefulViewProxy: ActivityStatefulViewProxy) {

    // 皮肤UI骨格列表Tab选项条
    private lateinit var mTabLayout: SpecViewTabLayout

    // 骨架列表选项卡关联的ViewPager
    private lateinit var mViewPager: ViewPager

    // 构建ViewPager对应的PagerAdapter
    private lateinit var mViewPagerAdapter: FragmentStatePagerAdapter

    // 下拉刷新管理器
    private lateinit var mRefreshLayout: SwipeRefreshLayout

    // 骨格列表选项卡数据
    internal val mTabList = mutableListOf<TabItem<SkinListSignal>>()

    /**
     * Supplies the tab stroke colors and widths; it is initialised first in onCreate so that tab
     * drawing sees the final values.
     */
    private val mSelectStateProxy = SelectStateProxy()

    /**
     * Maps each skeleton type string to its icon; loads add or overwrite keys but never remove
     * them.
     */
    internal val mDefaultIconMap = mutableMapOf<String, String>()

    fun onCreate(fragmentActivity: FragmentActivity) {
        mSelectStateProxy.onCreate(fragmentActivity)

        // 骨格列表ViewPager关联选择TabLayout
        mTabLayout = fragmentActivity.findViewById(R.id.content_tab_layout)
        mTabLayout.setSpecViewProvider(specViewProvider)

        mViewPager = fragmentActivity.findViewById<NoScrollPager>(R.id.content_viewpager)
        mTabLayout.setupWithViewPager(mViewPager)

        // 创建ViewPager对应的PagerAdapter
        mViewPagerAdapter = object : FragmentStatePagerAdapter(
                fragmentActivity.supportFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return SkinPageFragment.newInstance(mTabList[position].signal)
            }

            override fun getCount(): Int {
                return mTabList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTabList[position].title
            }

            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged, so a reload with new tab data rebuilds the fragments instead
            // of keeping stale ones.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        mViewPager.adapter = mViewPagerAdapter

        // 初始化下拉刷新管理器
        mRefreshLayout = fragmentActivity.findViewById(R.id.swipe_refresh_layout)
        // A pull-to-refresh repeats the same request; both result paths clear the spinner.
        mRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadSkeletonList()
            }
        })

        loadSkeletonList() // 装载骨骼列表

        // Reselection changes nothing; selection swaps the stroke styles on tabs that have a
        // custom view.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab)  {}

            override fun onTabUnselected(tab: TabLayout.Tab)  {
                tab.customView?.let {
                    specViewProvider.changeSelectState(it, false)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    specViewProvider.changeSelectState(it, true)
                }
            }
        })
    }

    fun loadSkeletonList() {
        APIContext.resourceAPI().skinSkeletonTypeFromApi().onSuccess {
            // Results are re-posted to the main thread because they update views, whatever thread
            // the callback runs on.
            GlobalScope.launch(Dispatchers.Main) {
                val tabItems = mutableListOf<TabItem<SkinListSignal>>()
                it.forEach {  bean ->
                    mDefaultIconMap[bean.type.toString()] = bean.icon
                    tabItems.add(TabItem.create(bean.type.toString(), bean.name, bean.icon,
                            SkinListSignal.newInstance(
                                    bean.type.toString(),
                                    bean.res_type.toString()
                            )
                    ))
                }
                onLoadSuccess(tabItems)
            }
        }.onFail { _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                onLoadError()
            }
        }.execute()
    }

    /**
     * 获取骨架列表成功
     */
    internal fun onLoadSuccess(tabList: List<TabItem<SkinListSignal>>) {
        mRefreshLayout.isRefreshing = false
        // On an empty result the old mTabList and pages are kept, but the data view is hidden in
        // favour of the empty view.
        if (tabList.isEmpty()) {
            onLoadEmpty()
        } else {
            // The list is replaced in place because the adapter and the tab provider hold this
            // same list object.
            mTabList.clear()
            mTabList.addAll(tabList)
            mViewPagerAdapter.notifyDataSetChanged()
            statefulViewProxy.showDataView()
        }
    }

    /**
     * 加载为空时显示空视图
     */
    private fun onLoadEmpty() {
        statefulViewProxy.showEmptyView()
    }

    /**
     * 加载失败显示错误视图
     */
    internal fun onLoadError() {
        // The previous tabs stay in mTabList after a failure; only the visible state changes.
        mRefreshLayout.isRefreshing = false
        statefulViewProxy.showNetworkErrorView()
    }

    /**
     * 定义tab的特殊视图样式
     */
    private val specViewProvider = object : SpecViewProvider {
        override fun createSpecView(context: Context): View {
            return View.inflate(context, R.layout.item_skeleton_tab, null)
        }

        override fun configSpecView(specView: View, position: Int, setSelected: Boolean) {
            // position indexes mTabList, so the list must already hold that tab when the tab strip
            // configures it.
            ImageLoader.loadImage(specView.findViewById<ImageView>(R.id.tab_image_view), mTabList[position].icon)
            specView.findViewById<TextView>(R.id.tab_title_text_view).text = mTabList[position].title
            changeSelectState(specView, setSelected)
        }

        // Widths are pixel floats truncated by toInt; the unselected width of 0 removes the card
        // stroke.
        override fun changeSelectState(specView: View, setSelected: Boolean) {
            if (setSelected) {
                specView.findViewById<MaterialCardView>(R.id.tab_card).strokeColor = mSelectStateProxy.selectColor
                specView.findViewById<MaterialCardView>(R.id.tab_card).strokeWidth = mSelectStateProxy.selectWidth.toInt()
            } else {
                specView.findViewById<MaterialCardView>(R.id.tab_card).strokeColor = mSelectStateProxy.normalColor
                specView.findViewById<MaterialCardView>(R.id.tab_card).strokeWidth = mSelectStateProxy.normalWidth.toInt()
            }
        }
    }

    fun getDefaultIcon(id: String) : String {
        // Ids absent from the map fall back to an empty string instead of null.
        return mDefaultIconMap[id] ?: ""
    }
}
