/*
 * Fetches action skeleton types from the resource API and shows each one as a tab backed by a
 * pager page. Each tab has a custom view with an icon, a title and a card stroke that marks the
 * selected tab. onCreate wires the tab layout, pager, adapter and pull-to-refresh, then starts the
 * first load, and every refresh repeats that load. Results are handled on the main thread: a
 * non-empty list replaces the tabs, an empty one shows the empty view, and a failure shows the
 * network error view. onCreate must run first, because the load callbacks touch its lateinit views
 * and adapter.
 */
package com.alnedex.android.page.user.user.action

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

class SkeletonListProxy(private val statefulViewProxy:ActivityStatefulViewProxy) {

    private lateinit var mViewPagerAdapter:FragmentStatePagerAdapter

    private lateinit var mViewPager: ViewPager
    private lateinit var mTabLayout: SpecViewTabLayout
    private lateinit var mRefreshLayout: SwipeRefreshLayout

    /**
     * Shared by the pager adapter and specViewProvider, which both index it by position. It is
     * replaced as a whole on each non-empty load.
     */
    internal val mTabList = mutableListOf<TabItem<ActionListSignal>>()

    private val mSelectStateProxy = SelectStateProxy()

    /**
     * Maps a type string to its icon. This class only adds or overwrites entries, so icons from
     * earlier loads stay.
     */
    internal val mDefaultIconMap = mutableMapOf<String,String>()

    fun onCreate(fragmentActivity: FragmentActivity) {

        mSelectStateProxy.onCreate(fragmentActivity)

        // Under this behaviour only the visible page reaches the resumed state.
        mViewPagerAdapter = object :FragmentStatePagerAdapter(fragmentActivity.supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
            override fun getItem(position: Int): Fragment {
                return ActionPageFragment.newInstance(mTabList[position].signal)
            }

            override fun getCount()= mTabList.size

            override fun getPageTitle(position: Int): CharSequence {
                return mTabList[position].title
            }

            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a reloaded tab list
            // gets new fragments built from the new signals instead of stale ones.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }

        mTabLayout = fragmentActivity.findViewById(R.id.content_tab_layout)
        mTabLayout.setSpecViewProvider(specViewProvider)

        mViewPager = fragmentActivity.findViewById<NoScrollPager>(R.id.content_viewpager).also {
            mTabLayout.setupWithViewPager(it)
        }

        mViewPager.adapter = mViewPagerAdapter

        mRefreshLayout = fragmentActivity.findViewById(R.id.swipe_refresh_layout)
        mRefreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                loadSkeletonList()
            }
        })
        // The result is posted to Dispatchers.Main, so it cannot run before onCreate returns. The
        // tab listener below is therefore always registered before any tabs arrive.
        loadSkeletonList()

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Tabs without a custom view are skipped by the safe call.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let { specViewProvider.changeSelectState(it,false) }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let { specViewProvider.changeSelectState(it,true) }
            }
        })
    }

    fun loadSkeletonList() {

        // onSuccess and onFail only register callbacks. No request is made until execute() runs.
        APIContext.resourceAPI().actionSkeletonTypeFromApi().onSuccess {

            // Results are applied on the main thread
            GlobalScope.launch(Dispatchers.Main) {
                val list = mutableListOf<TabItem<ActionListSignal>>()
                // Each type is turned into a string that serves as the tab id, the icon map key
                // and the signal's first argument. For example, type 3 becomes "3", and its icon
                // is stored under "3".
                it.forEach {
                    mDefaultIconMap[it.type.toString()] = it.icon
                    list.add(TabItem.create(it.type.toString(), it.name, it.icon, ActionListSignal.newInstance(it.type.toString(), it.res_type.toString())))
                }
                onLoadSuccess(list)
            }
        }.onFail { _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                onLoadError()
            }
        }.execute()
    }

    internal fun onLoadSuccess(tabList: List<TabItem<ActionListSignal>>){
        // The refresh spinner is stopped on every outcome, including the empty case.
        mRefreshLayout.isRefreshing = false
        // An empty result leaves the previous mTabList and pages as they were and only switches to
        // the empty view.
        if (tabList.isEmpty()){
            onLoadEmpty()
        }else{
            mTabList.clear()
            mTabList.addAll(tabList)
            mViewPagerAdapter.notifyDataSetChanged()
            statefulViewProxy.showDataView()
        }
    }

    private fun onLoadEmpty(){
        statefulViewProxy.showEmptyView()
    }

    internal fun onLoadError(){
        mRefreshLayout.isRefreshing = false
        statefulViewProxy.showNetworkErrorView()
    }

    fun getDefaultIcon(id:String):String{
        // An unknown id yields an empty string, never null.
        return mDefaultIconMap[id] ?: ""
    }

    // Builds the custom tab views and toggles their selected stroke
    private val specViewProvider = object : SpecViewProvider {
        override fun createSpecView(context: Context): View {

            return View.inflate(context, R.layout.item_skeleton_tab, null)
        }

        // position indexes mTabList, so it must lie within the current list. setSelected is
        // applied last so a rebuilt view keeps the right stroke.
        override fun configSpecView(specView: View, position: Int,setSelected:Boolean) {
            specView.findViewById<ImageView>(R.id.tab_image_view).let {
                ImageLoader.loadImage(it,mTabList[position].icon)
            }

            specView.findViewById<TextView>(R.id.tab_title_text_view).let {
                it.text = mTabList[position].title
            }

            changeSelectState(specView,setSelected)

        }

        override fun changeSelectState(
            specView: View,
            setSelected: Boolean
        ) {
            // Both branches set colour and width on the same card. The width values from
            // SelectStateProxy go through toInt, which drops any fraction before it becomes the
            // stroke width.
            if (setSelected){
                specView.findViewById<MaterialCardView>(R.id.tab_card).let {
                    it.strokeColor = mSelectStateProxy.selectColor
                }

                specView.findViewById<MaterialCardView>(R.id.tab_card).let {
                    it.strokeWidth = mSelectStateProxy.selectWidth.toInt()
                }
            }else{
                specView.findViewById<MaterialCardView>(R.id.tab_card).let {
                    it.strokeColor = mSelectStateProxy.normalColor
                }

                specView.findViewById<MaterialCardView>(R.id.tab_card).let {
                    it.strokeWidth = mSelectStateProxy.normalWidth.toInt()
                }
            }
        }
    }
}
