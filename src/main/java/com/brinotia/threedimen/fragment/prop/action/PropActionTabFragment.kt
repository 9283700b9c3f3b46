/*
 * Shows a bottom sheet of prop action categories as tabs over a ViewPager2 with swiping turned
 * off, where each page is a PropActionTypeFragment. onCreateView inflates the binding and calls
 * onViewCreated, which reads orientation and autoAdd from the arguments, clears state, wires the
 * listeners and pager adapter in initViews, and then builds the category list. That list is fixed
 * to one category with id 0. Its fragment is handed to AppScheduling.runOnMainThread, where
 * fragmentMap and elementTabList are replaced together and the adapter is notified. Selecting a
 * tab bolds its title and tells the pages that were hidden and shown. The sheet height depends on
 * orientation.
 */
package com.brinotia.threedimen.fragment.prop.action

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
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.DisplayUtils
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.FragmentPagerBase as StatePagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import androidx.core.os.bundleOf
import com.callevex.android.inner.ViewExtensions
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import org.slf4j.LoggerFactory

class PropActionTabFragment : BottomSheetFragment, ActivityProvider {
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Overwritten from the arguments in onViewCreated and by onConfigurationChanged, and read by
     * getHeight.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    private lateinit var viewBinding: FragmentNewRolesBinding

    /**
     * Keyed by cateId as a string. createFragment looks pages up here, so every entry in
     * elementTabList needs a matching key or the !! throws.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()
    private lateinit var mViewPagerAdapter: StatePagerAdapter
    val elementTabList = mutableListOf<PropCategory>()
    private var autoAdd = false
    /**
     * These lists are kept only in memory, not in the arguments, and the no-argument constructor
     * leaves them null.
     */
    private var selfAnimList: List<Anim>?
    private var addedAnimList: List<Anim>?

    constructor() : super() {
        this.selfAnimList = null
        this.addedAnimList = null
    }

    constructor(selfAnimList: List<Anim>?, addedAnimList: List<Anim>?, autoAdd: Boolean) : super() {
        this.selfAnimList = selfAnimList
        this.addedAnimList = addedAnimList
        this.autoAdd = autoAdd
    }

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener {
            dismiss()
        }
        viewBinding.checkIv.setOnClickListener {
            dismiss()
        }
        ViewExtensions.setOnClick(viewBinding.dialogSubmitIv) { onSubmitClick() }
        viewBinding.roleCateStatusTv.setOnClickListener {
            onSearchClick()
        }

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            //上一次选中的 tab 下标
            private var lastIndex = -1

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Rebuilds the title as a SpannableString with a bold span over its whole
                    // length.
                    val styledString = SpannableString(LogUtils.textOf(tab.text))
                    styledString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        styledString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.setText(styledString)

                    val curIndex = tab.position
                    // lastIndex starts at -1, so on the first selection getOrNull returns null and
                    // only the new page is told VISIBLE. Going from tab 0 to tab 1, page 0 gets
                    // INVISIBLE and page 1 gets VISIBLE. Pages that are not a BaseLayoutFragment
                    // are skipped by the as? cast.
                    if (lastIndex != curIndex) {
                        elementTabList.getOrNull(lastIndex)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.INVISIBLE
                            )
                        }
                        elementTabList.getOrNull(curIndex)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.VISIBLE
                            )
                        }
                    }

                    lastIndex = curIndex
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val styledString = SpannableString(LogUtils.textOf(tab.text))
                    styledString.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        styledString.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.setText(styledString)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // With swiping off, pages change only through tab taps.
        viewBinding.viewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this@PropActionTabFragment) {
            // cateId serves as the stable item id, so ids must be unique per tab. For the single
            // category, getItemId(0) returns 0 and containsItem(0) is true.
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.firstOrNull { it.cateId.toLong() == itemId } != null
            }

            override fun createFragment(position: Int): Fragment {
                val videoTypeItem = elementTabList[position]
                // Hands back the fragment built in installTabAndFragmentList rather than creating
                // a new one.
                return fragmentMap[videoTypeItem.cateId.toString()]!!
            }

            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }
        }
        viewBinding.viewPager2.adapter = mViewPagerAdapter

        // Runs after the adapter is set, because attach needs the pager to have an adapter. Tab
        // titles come from the category names.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager2
        ) { tab, position ->
            tab.setText(elementTabList[position].name)
        }.attach()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before onViewCreated, since initViews reads its views.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        onViewCreated()
        // Hides the search entry that leads to onSearchClick and shows the submit button.
        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE
        return viewBinding.root
    }

    override fun getHeight(): Int {
        // Landscape uses a fixed 200dp. Portrait uses 40% of the screen height, so 2000 px gives
        // 800 px. If reading resources throws, it falls back to 320dp.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            return DisplayUtils.dpToPx(context, 200F)
        } else {
            var height: Int
            try {
                height = (resources.displayMetrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
                height = DisplayUtils.dpToPx(context, 320F)
            }
            return height
        }
    }

    override fun getPadding(): Rect {
        return Rect()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        this.orientation = newConfig.orientation
        // The orientation is stored first so it is already in place when updateHeight runs.
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logValue("onCreate orientation:", orientation, logger)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    fun onViewCreated() {
        arguments?.let {
            // getInt returns 0 when the key is absent, and autoAdd keeps its current value when
            // its key is absent.
            orientation = it.getInt("orientation")
            autoAdd = it.getBoolean("autoAdd", autoAdd)
        }
        LogUtils.logValue("onViewCreated orientation:", orientation, logger)
        // Starts a recreated view from empty lists before initViews binds a new adapter to them.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    private fun loadServerData() {
        val installedResourceList = ArrayList<PropCategory>()
        // No request is made; the list is built locally with one category, id 0.
        installedResourceList.add(PropCategory(0, "添加动作"))
        loadSuccess(installedResourceList)
    }

    private fun installTabAndFragmentList(videoTypeList: List<PropCategory>) {
        // Built in locals and swapped in by onTabListUpdated, so the map and the tab list change
        // together.
        val fragmentMap = LinkedHashMap<String, Fragment>()
        val tabList = ArrayList<PropCategory>()
        videoTypeList.forEach {
            val fragment = PropActionTypeFragment.newInstance(it.cateId, selfAnimList, addedAnimList, autoAdd)
            // The page holds this sheet only through a weak reference.
            fragment.addContext(WeakReference(this))
            fragmentMap[it.cateId.toString()] = fragment
            tabList.add(it)
        }
        AppScheduling.runOnMainThread { onTabListUpdated(fragmentMap, tabList) }
    }

    private fun onTabListUpdated(fragmentMap: Map<String, Fragment>, tabList: List<PropCategory>) {
        // The maps are cleared and refilled in place because the tab listener and the adapter keep
        // reading these same collection objects.
        this.fragmentMap.clear()
        this.fragmentMap.putAll(fragmentMap)
        this.elementTabList.clear()
        this.elementTabList.addAll(tabList)
        mViewPagerAdapter.notifyDataSetChanged()
    }

    private fun loadSuccess(cateList: List<PropCategory>) {
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    private fun onSearchClick() {
        LogUtils.logValue(" current index:", viewBinding.viewPager2.currentItem, logger)
        // Navigates to the search route with "4" and then closes the sheet.
        RouterCompanion.navigator.goWithParams(requireActivity(), "/square/search", "4")
        this.dismiss()
    }

    private fun onSubmitClick() {
        dismiss()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(PropActionTabFragment::class.java)

        /**
         * Only orientation and autoAdd go into the arguments; the anim lists reach the fragment
         * only through the constructor.
         */
        fun newInstance(orientation: Int, selfAnimList: List<Anim>?, addedAnimList: List<Anim>?, autoAdd: Boolean = false): PropActionTabFragment {
            val args = bundleOf("orientation" to orientation, "autoAdd" to autoAdd)
            val fragment = PropActionTabFragment(selfAnimList, addedAnimList, autoAdd)
            fragment.arguments = args
            return fragment
        }
    }
}
