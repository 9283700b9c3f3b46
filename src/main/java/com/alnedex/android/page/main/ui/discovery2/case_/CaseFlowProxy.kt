/*
 * Builds the case page's banner and its three-tab pager, and routes visibility to the page
 * fragments. onCreate must run once, after the root view contains case_view_pager and
 * case_tab_layout. It binds the BannerView, starts the asynchronous banner load, then attaches the
 * adapter and styles the tabs. The adapter records each page it creates in fragmentMap by
 * position. Tab selection and host visibility calls read that map so that only the current page is
 * told it is VISIBLE. Colours and sizes set in initTabView are shared by the first styling pass
 * and the tab listener.
 */
package com.alnedex.android.page.main.ui.discovery2.case_

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.case_.tab.DanceFragment
import com.alnedex.android.page.main.ui.discovery2.data.CASE_TAB_BLESS_CARD
import com.alnedex.android.page.main.ui.discovery2.data.CASE_TAB_DANCE
import com.alnedex.android.page.main.ui.discovery2.data.CASE_TAB_MORE
import com.alnedex.android.page.main.ui.discovery2.data.TabItemBean
import com.alnedex.android.page.main.ui.discovery2.recommend.banner.BannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class CaseFlowProxy(
    private val activityProvider: ComponentProvider<Activity>,
    val mRootView: View,
    val fragment: Fragment
) {
    companion object {
        private val logger = LoggerFactory.getLogger(CaseFlowProxy::class.java)
        private const val DANCE_ID = 516
        private const val CARD_ID = 517
        private const val MORE_ID = 518
    }

    /**
     * Set in onCreate before loadBanner runs, so the success callback can use it; reading it
     * before onCreate throws.
     */
    private lateinit var bannerView: BannerView

    private val tabList: List<TabItemBean> = listOf(CASE_TAB_DANCE, CASE_TAB_BLESS_CARD, CASE_TAB_MORE)
    /**
     * Position to page fragment, holding only pages the adapter has built so far; a recreated
     * position overwrites its entry.
     */
    private val fragmentMap = LinkedHashMap<Int, Fragment>()
    /**
     * Under this behaviour only the current page reaches RESUMED, and the other pages stop at
     * STARTED.
     */
    private val mTabAdapter: FragmentStatePagerAdapter =
        object : FragmentStatePagerAdapter(
            fragment.childFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            // getItemCount and createFragment are plain methods reached only through the getCount
            // and getItem overrides below.
            fun getItemCount(): Int = tabList.size

            fun createFragment(position: Int): Fragment {
                // Picks the page by tab id, so position 1 gives tabList[1], CASE_TAB_BLESS_CARD,
                // and a DanceFragment built with its id. Any id other than dance or bless card
                // falls to the else branch.
                return when (tabList[position].id) {
                    CASE_TAB_DANCE.id -> {
                        DanceFragment.newInstance(CASE_TAB_DANCE.id).also {
                            fragmentMap[position] = it
                            // Every new page is marked VISIBLE, including neighbours built
                            // offscreen, until the next tab selection or host visibility call
                            // corrects them.
                            it.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                    CASE_TAB_BLESS_CARD.id -> {
                        DanceFragment.newInstance(CASE_TAB_BLESS_CARD.id).also {
                            fragmentMap[position] = it
                            it.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                    else -> {
                        DanceFragment.newInstance(CASE_TAB_MORE.id).also {
                            fragmentMap[position] = it
                            it.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                }
            }

            override fun getItem(position: Int): Fragment = createFragment(position)

            override fun getCount(): Int = getItemCount()
        }

    /**
     * Placeholders only; initTabView overwrites all four before any tab is styled.
     */
    private var mSelectTextSize = 1
    private var mNormalTextSize = 1
    private var mSelectTextColor = Color.WHITE
    private var mNormalTextColor = Color.WHITE

    fun onCreate() {
        bannerView = BannerView(mRootView, activityProvider).apply {
            onActivityProviderBind()
        }
        loadBanner()
        initTabView()
    }

    private fun initTabView() {
        mSelectTextColor = Color.parseColor("#7766ff")
        mNormalTextColor = Color.parseColor("#ffffff")
        mSelectTextSize = mRootView.resources.getDimensionPixelSize(R.dimen.discovery_tab_select_text_size)
        mNormalTextSize = mRootView.resources.getDimensionPixelSize(R.dimen.discovery_tab_normal_text_size)
        // The adapter must be set before setupWithViewPager, because TabLayout creates one tab per
        // adapter page, which gives three here.
        mRootView.findViewById<ViewPager>(R.id.case_view_pager).adapter = mTabAdapter
        val mainTab = mRootView.findViewById<TabLayout>(R.id.case_tab_layout)
        mainTab.setupWithViewPager(mRootView.findViewById(R.id.case_view_pager))
        val count = mRootView.findViewById<TabLayout>(R.id.case_tab_layout).getTabCount()
        for (tabIndex in 0 until count) {
            mRootView.findViewById<TabLayout>(R.id.case_tab_layout).getTabAt(tabIndex)?.let {
                // Each tab gets a new TextView as its custom view. Tab 0 is styled as selected
                // because the pager starts at item 0. The label comes from tabList at the same
                // index, which matches the adapter's page order.
                it.customView = TextView(activityProvider.get())
                val textView = it.customView as? TextView
                if (textView != null) {
                    if (tabIndex == 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize.toFloat())
                        textView.setTextColor(mSelectTextColor)
                        textView.gravity = Gravity.CENTER
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize.toFloat())
                        textView.setTextColor(mNormalTextColor)
                        textView.gravity = Gravity.CENTER
                    }
                    textView.text = tabList[tabIndex].name
                }
            }
        }
        mRootView.findViewById<TabLayout>(R.id.case_tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Restyles the tab, then marks the page whose position matches VISIBLE and every other
            // created page INVISIBLE. For example, selecting tab 2 with pages 0 to 2 built makes
            // page 2 VISIBLE and pages 0 and 1 INVISIBLE.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val v = tab?.customView
                if (v is TextView) {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize.toFloat())
                    v.setTextColor(mSelectTextColor)
                }
                logger.info("onTabSelected tab:$tab")
                tab?.let {
                    fragmentMap.forEach { entry ->
                        val pageFragment = (entry.value as? BasicsFragment)
                        pageFragment?.onVisibilityChanged(if (entry.key == it.position) View.VISIBLE else View.INVISIBLE)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            // Returns the tab's label to the normal size and colour, undoing what onTabSelected
            // applied.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val v = tab?.customView
                if (v is TextView) {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize.toFloat())
                    v.setTextColor(mNormalTextColor)
                }
            }
        })
    }

    private fun loadBanner() {
        // Both callbacks switch to the main thread through GlobalScope, which is not cancelled
        // with the fragment. The lifecycle check therefore drops a banner that arrives after the
        // fragment is destroyed.
        APIContext.drama().discoveryBanner
            .onSuccess {
                GlobalScope.launch(Dispatchers.Main) {
                    logger.info("load banner sucess it:${it.size}")
                    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        bannerView.drawData(it)
                    }
                }
            }
            .onFail { code, msg ->
                GlobalScope.launch(Dispatchers.Main) {
                    logger.info("load banner fial code:$code msg:$msg")
                }
            }
            .execute()
    }

    /**
     * VISIBLE goes only to the page at the pager's current item, and nothing happens if that page
     * has not been created yet. Any other value goes to every created page.
     */
    fun onVisibilityChanged(visibility: Int) {
        if (View.VISIBLE == visibility) {
            val visibleFragment =
                (fragmentMap[mRootView.findViewById<ViewPager>(R.id.case_view_pager).currentItem] as? BasicsFragment)
            visibleFragment?.onVisibilityChanged(View.VISIBLE)
        } else {
            fragmentMap.forEach {
                val fragment = (it.value as? BasicsFragment)
                fragment?.onVisibilityChanged(visibility)
            }
        }
    }
}
