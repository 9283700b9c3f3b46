/*
 * Shows background categories as a bottom sheet with a tab strip over a ViewPager2, one
 * BackgroundTypeFragment page per category. onCreateView inflates the binding and runs
 * onViewCreated, which reads the arguments written by newInstance, wires tabs and pager in
 * initViews, then fills the category list. elementTabList and fragmentMap are kept in step, keyed
 * by cateId, and the pager adapter reads both. Tab selection bolds the chosen label and tells the
 * leaving and arriving pages about their visibility. Sheet height follows the current orientation,
 * which is refreshed on configuration changes.
 */
package com.brinotia.threedimen.fragment.background

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.FragmentPagerBase as PagerFragmentAdapter
import com.callevex.android.inner.PropCategory
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.DensityUtil
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class BackgroundTabFragment : BottomSheetFragment(), ActivityProvider {
    private lateinit var viewBinding: FragmentNewRolesBinding
    /**
     * Set from the arguments in onViewCreated and again in onConfigurationChanged; getHeight
     * branches on it.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    private lateinit var mViewPagerAdapter: PagerFragmentAdapter
    /**
     * Ordered categories behind the tabs; an index in this list is both the tab position and the
     * page position.
     */
    val elementTabList: MutableList<PropCategory> = mutableListOf()
    /**
     * Pages keyed by cateId as a string, e.g. cateId 1 is stored under "1"; it must hold an entry
     * for every category in elementTabList because createFragment dereferences the lookup with !!.
     */
    private val fragmentMap: MutableMap<String, Fragment> = mutableMapOf()

    /**
     * Tab index selected once the categories are installed; an index with no matching tab is
     * ignored.
     */
    private var tabSelect = 0

    /**
     * Passed unchanged to every BackgroundTypeFragment created for a category.
     */
    var width = 1

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    private fun initViews() {
        viewBinding.roleCateStatusTv.setOnClickListener {
            val fragment = fragmentMap["2"]
            if (fragment is BackgroundTypeFragment) {
                val showsCancel = fragment.changeOpStatusUi()
                if (showsCancel) {
                    viewBinding.roleCateStatusTv.text = "取消 "
                    viewBinding.roleCateStatusTv.background = null
                } else {
                    viewBinding.roleCateStatusTv.text = ""
                    viewBinding.roleCateStatusTv.setBackgroundResource(R.drawable.ic_role_diy_eidt)
                }
            }
        }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Position of the previously selected tab; it stays -1 until the first selection.
            var lastIndex = -1

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Restores normal weight over the whole label, undoing the bold span applied on
                // selection.
                tab?.let {
                    val text = LogUtils.h(it.text)
                    val ss = SpannableString(text)
                    ss.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    it.text = ss
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    var fragment: Fragment?
                    BackgroundTypeFragment.EDIT_STATUS = false
                    // 处理加粗
                    val text = LogUtils.h(it.text)
                    val ss = SpannableString(text)
                    ss.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    it.text = ss

                    // On the first selection lastIndex is -1, so getOrNull gives null, the key
                    // becomes the string "null" and no fragment matches; only the new page is told
                    // it is visible.
                    if (lastIndex != it.position) {
                        fragment =
                            fragmentMap[elementTabList.getOrNull(lastIndex)?.cateId.toString()]
                        if (fragment is BaseLayoutFragment) {
                            fragment.onVisibilityChanged(View.INVISIBLE)
                        }
                        fragment =
                            fragmentMap[elementTabList.getOrNull(it.position)?.cateId.toString()]
                        if (fragment is BaseLayoutFragment) {
                            fragment.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                    lastIndex = it.position

                    if (it.position == 2) {
                        viewBinding.roleCateStatusTv.visibility = View.VISIBLE
                        viewBinding.roleCateStatusTv.text = ""
                        viewBinding.roleCateStatusTv.setBackgroundResource(R.drawable.ic_role_diy_eidt)
                    } else {
                        viewBinding.roleCateStatusTv.visibility = View.GONE
                    }

                }

            }
        })
        // Swiping is off, so pages change only through tab selection via the mediator below.
        viewBinding.viewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            override fun getItemCount(): Int {
                return elementTabList.size
            }

            // getItemId and containsItem both key on cateId, so an id counts as present exactly
            // when some category in elementTabList carries it.
            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.find { element -> element.cateId.toLong() == itemId } != null
            }

            override fun createFragment(position: Int): Fragment {
                val cateId = elementTabList[position].cateId
                return fragmentMap[cateId.toString()]!!
            }
        }
        viewBinding.viewPager2.adapter = mViewPagerAdapter

        // Each tab label comes from the name of the category at the same position.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab: TabLayout.Tab, position: Int ->
            val item = elementTabList[position]

            tab.text = item.name
        }.attach()
    }

    /**
     * Builds the new fragments and list in locals first, then swaps both shared collections and
     * notifies the adapter inside one posted block, so the adapter never reads a list without its
     * matching fragments.
     */
    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        val fragMap: MutableMap<String, Fragment> = mutableMapOf()
        val dataList = mutableListOf<PropCategory>()

        for (prop in typeList) {
            val fragment = BackgroundTypeFragment.newInstance(prop.cateId, width)
            fragment.addContext(WeakReference(this))
            fragMap[prop.cateId.toString()] = fragment
            dataList.add(prop)
        }

        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(fragMap)
            elementTabList.clear()
            elementTabList.addAll(dataList)
            mViewPagerAdapter.notifyDataSetChanged()
            // For example, tabSelect 5 with two categories gives a null tab and nothing is
            // selected; a tab that is found is selected through its own TabLayout.
            val selectedTab = viewBinding.tabLayout.getTabAt(tabSelect)
            if (selectedTab != null) {
                val parent = selectedTab.parent
                    ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                parent.selectTab(selectedTab, true)
            }
        }
    }

    private fun loadServerData() {
        // 默认类型数据
        val list = mutableListOf<PropCategory>()
        // A fixed two-entry list built locally, with cateId 0 and 1, each titled from a string
        // resource.
        list.add(PropCategory(0, getString(R.string.d3_canvas_backgroud_lib)))
        list.add(PropCategory(1, getString(R.string.d3_canvas_my_backgroud_lib)))
        loadSuccess(list)
    }

    private fun loadSuccess(cateList: List<PropCategory>) {
        // 处理原有元素类型
        try {
            // Exceptions thrown while building the fragments are logged here rather than
            // propagated.
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }


    override fun getHeight(): Int {
            // Landscape uses a fixed 200 dp; otherwise the height is half the screen height, e.g.
            // 1920 px gives 960 px, with 320 dp as the fallback if reading the metrics throws.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return DensityUtil.dp2px(context, 200f)
            }
            return try {
                (resources.displayMetrics.heightPixels * 0.5).toInt()
            } catch (e: Exception) {
                DensityUtil.dp2px(context, 320f)
            }
        }

    override fun getPadding(): Rect = Rect(0, 0, 0, 0)

    companion object {
        private val logger = LoggerFactory.getLogger(BackgroundTabFragment::class.java)

        // The three keys written here are the ones onViewCreated reads back.
        fun newInstance(
            orientation: Int,
            width: Int,
            tabSelect: Int = 0
        ): BackgroundTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            args.putInt("width", width)
            args.putInt("tab_select", tabSelect)
            val fragment = BackgroundTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.v("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // orientation is stored before updateHeight so any height read afterwards follows the new
        // configuration.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.v("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // Calls the local no-argument onViewCreated, not the framework callback, so all setup runs
        // before the root view is returned.
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    fun onViewCreated() {

        // Without arguments the field defaults remain: portrait, width 1 and tab 0.
        arguments?.let {
            orientation = it.getInt("orientation")
            width = it.getInt("width")
            tabSelect = it.getInt("tab_select")
        }

        LogUtils.v("onViewCreated orientation:", orientation, logger)
        // Clearing first lets a recreated view start empty; initViews must run before
        // loadServerData because the posted install uses the lateinit adapter it creates.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }
}
