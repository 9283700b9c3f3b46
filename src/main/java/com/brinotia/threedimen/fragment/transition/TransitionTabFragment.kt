/*
 * Shows a bottom sheet with a tab strip above a ViewPager2 of transition pages, one page per
 * category. The creation arguments carry an orientation, a transition index and a selected index.
 * onCreateView inflates the binding, reads those arguments, wires the tabs and pager in initViews,
 * and then builds the category list and its pages. The category list and fragmentMap are shared
 * state: new entries are built aside in installTabAndFragmentList and replaced together in
 * applyTabAndFragmentList, after which the adapter is refreshed. Tab selection bolds the active
 * title and tells BaseLayoutFragment pages when they are shown or hidden, while the sheet height
 * follows the current orientation.
 */
package com.brinotia.threedimen.fragment.transition

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.FragmentPagerBase as BasePagerAdapter
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.CollectionsUtils as CollectionUtils
import com.callevex.android.inner.DisplayUtils
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.google.android.material.tabs.TabLayoutMediator

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements ActivityProvider by returning its host activity, and passes itself to each page
 * through a weak reference.
 */
class TransitionTabFragment: BottomSheetFragment(), ActivityProvider{
    private lateinit var viewBinding: FragmentNewRolesBinding
    private lateinit var mViewPagerAdapter: BasePagerAdapter
    /**
     * Chosen item index, read from the arguments in onViewCreated and forwarded unchanged to every
     * page.
     */
    private var selectIndex = 0
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this is
     * usable only while the sheet is attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TransitionTabFragment::class.java)
        /**
         * Stores the three values under the same keys that onViewCreated reads back, so the keys
         * must match on both sides.
         */
        fun newInstance(
            orientation: Int,
            transitionIndex: Int,
            selectIndex:Int
        ): TransitionTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            args.putInt("transitionIndex", transitionIndex)
            args.putInt("selectIndex", selectIndex)
            val fragment = TransitionTabFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Stays portrait only when there are no arguments; it picks getHeight's branch and is updated
     * on each configuration change.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    val elementTabList: MutableList<PropCategory> = mutableListOf()
    /**
     * Keyed by category id as a string, the same key the adapter and the tab listener use to find
     * a category's prebuilt page.
     */
    private  val fragmentMap = LinkedHashMap<String, Fragment>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and then runs the no-argument setup below, not the framework callback, so
        // arguments, tabs and pager are ready before the root is returned.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        onViewCreated()
        // The search entry is hidden, so the click listener set on it in initViews has nothing
        // visible to receive taps.
        viewBinding. roleCateStatusTv.visibility = View.GONE
        return viewBinding.root
    }
    fun onViewCreated() {
        var cinemaLensTransitionIndex = 0
        if(arguments != null)
        {
            // Bundle.getInt yields 0 for a missing key, so an absent orientation falls into
            // getHeight's non-landscape branch.
            orientation = arguments?.getInt("orientation")!!
            cinemaLensTransitionIndex = arguments?.getInt("transitionIndex")!!
            selectIndex = arguments?.getInt("selectIndex")!!
        }
        LogUtils.logValue("onViewCreated orientation:", orientation, logger)
        // Both collections are emptied so a recreated view does not keep pages from an earlier
        // one.
        elementTabList.clear()
        fragmentMap.clear()
        // initViews must run before loading, because the apply step calls notifyDataSetChanged on
        // mViewPagerAdapter, which initViews creates.
        initViews()
        loadServerData(cinemaLensTransitionIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        // Re-measures the sheet for the new orientation; for example, rotating to landscape makes
        // getHeight return 200 dp.
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logValue("onCreate orientation:", orientation, logger)
    }
    private fun initViews() {
        viewBinding.closeIv.setOnClickListener { onCloseClicked() }
       viewBinding.checkIv.setOnClickListener { onCheckClicked()}
        viewBinding.roleCateStatusTv.setOnClickListener { onSearchClicked() }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1, which matches no tab position, so the first selection always runs the
            // visibility notification.
            private var lastIndex = -1
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // Rebuilds the title as one bold span over its whole length; onTabUnselected
                    // reverses this with a NORMAL span.
                    val tabTitle = LogUtils.textOf(text)
                    val spannableString = SpannableString(tabTitle)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        tabTitle.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text = spannableString
                    // Each position's page is found through its category id in elementTabList and
                    // then fragmentMap; pages that are not BaseLayoutFragment get no notification.
                    val pos = tab.position
                    // Notify the previously shown page that it is hidden and the new one that it is visible
                    if (lastIndex != pos) {
                        (CollectionUtils.getOrNull(
                            lastIndex,
                            elementTabList
                        )?.cateId?.toString()?.let { fragmentMap[it] } as? BaseLayoutFragment)?.onVisibilityChanged(
                            View.INVISIBLE
                        )
                        (CollectionUtils.getOrNull(
                            pos,
                            elementTabList
                        )?.cateId?.toString()?.let { fragmentMap[it] } as? BaseLayoutFragment)?.onVisibilityChanged(
                            View.VISIBLE
                        )
                    }
                    // Recorded after notifying, so the next selection knows which page to hide.
                    lastIndex = pos
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val tabTitle = LogUtils.textOf(text)
                    val spannableString = SpannableString(tabTitle)
                    spannableString.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        tabTitle.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text = spannableString
                }
            }

        })
        // Swiping is turned off, so pages change only through tab selection.
        viewBinding.viewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            // Item ids are category ids, which lets ViewPager2 decide whether an existing page
            // still belongs after notifyDataSetChanged.
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.firstOrNull { it.cateId.toLong() == itemId } != null
            }

            override fun createFragment(position: Int): Fragment {
                val roleCate: PropCategory = elementTabList[position]
                // Returns the page already built for that category; the !! throws if a listed
                // category has no map entry, which applyTabAndFragmentList avoids by replacing
                // both collections together.
                return fragmentMap[roleCate.cateId.toString()]!!
            }

            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }
        }
        viewBinding.viewPager2.adapter = mViewPagerAdapter
        // Tab titles come from category names by position, so the tabs follow elementTabList after
        // each adapter refresh.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2){ tab, position ->
            tab.text = elementTabList[position].name
        }.attach()
    }
    private fun loadSuccess(
        cateList: List<PropCategory>,
        cinemaLensTransitionIndex:Int
    ) {
        installTabAndFragmentList(cateList,cinemaLensTransitionIndex)
        // Exceptions thrown inside this block are logged rather than propagated.
        try {
            installTabAndFragmentList(
                cateList,
                cinemaLensTransitionIndex
            )
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }
    private fun installTabAndFragmentList(cateList: List<PropCategory>, cinemaLensTransitionIndex: Int) {
        // The new map and list are built in locals so that the shared collections change in a
        // single step in applyTabAndFragmentList.
        val map = LinkedHashMap<String, Fragment>()
        val list: MutableList<PropCategory> = java.util.ArrayList<PropCategory>()
        for (roleCate in cateList) {
            // Every page gets its category id plus the same transition index and selectIndex taken
            // from this sheet's arguments.
            val fragment = TransitionTypeFragment.newInstance(
                roleCate.cateId,
                cinemaLensTransitionIndex,
                selectIndex
            )
            // Each page holds only a weak reference back to this sheet.
            fragment.addContext(WeakReference(this))
            map[roleCate.cateId.toString()] = fragment
            list.add(roleCate)
        }
        // The swap into the shared collections is handed to AppScheduling.post instead of running
        // inline here.
        AppScheduling.post {
            applyTabAndFragmentList(map,list)
        }
    }

    private fun applyTabAndFragmentList(
        map: LinkedHashMap<String, Fragment>,
        list: MutableList<PropCategory>
    ) {
        // The map and the list are replaced together before the refresh, so createFragment finds a
        // page for every listed category.
        fragmentMap.clear()
        fragmentMap.putAll(map)
        elementTabList.clear()
        elementTabList.addAll(list)
        mViewPagerAdapter.notifyDataSetChanged()
    }
    private fun loadServerData(cinemaLensTransitionIndex:Int) {
        // Built locally with a single hard-coded category of id 0, so one tab and one
        // TransitionTypeFragment result.
        val cateList: MutableList<PropCategory> = java.util.ArrayList<PropCategory>()
        cateList.add(PropCategory(0, "转场"))
        loadSuccess(
            cateList,
            cinemaLensTransitionIndex
        )
    }
    private fun onCheckClicked() {
        // Confirming only closes the sheet, just as closing does.
        dismiss()
    }
    private fun onCloseClicked() {
        dismiss()
    }

    private fun onSearchClicked() {
        // Logs the current page index, then opens the search route with the parameter "4" from the
        // host activity and closes the sheet.
        LogUtils.logValue(" current index:", viewBinding.viewPager2.currentItem, logger)
        RouterCompanion.router.goWithParams(requireActivity(),"/square/search","4")
        dismiss()
    }

    /**
     * Landscape uses a fixed 200 dp. Otherwise the height is 40% of the screen height in pixels,
     * for example 2400 px gives 960 px, with 320 dp used if reading the resources throws.
     */
    override fun getHeight(): Int {
        return if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            DisplayUtils.dpToPx(context,200f)
        }else{
            try {
                (resources.displayMetrics.heightPixels*0.4).toInt()
            }catch (e:Exception){
                DisplayUtils.dpToPx(context,320f)
            }
        }
    }
    /**
     * No padding on any side of the sheet.
     */
    override fun getPadding(): Rect? {
        return Rect(0, 0, 0, 0)
    }
}
