/*
 * Shows a bottom sheet with a tab bar over a pager that cannot be swiped, with one page per
 * expression category. Each page is a PandaExpressionTypeFragment given the same dataList and
 * gifExpressionName. onCreateView inflates the binding and runs onViewCreated, which reads
 * orientation and width from the arguments, wires the views and adapter in initViews, then builds
 * the categories in loadServerData. The category list and the fragment map, keyed by cateId as
 * text, are replaced together in a posted block before the adapter is notified. Selecting a tab
 * bolds its title and tells the old and new page fragments that they became hidden or shown.
 */
package com.brinotia.threedimen.fragment.panda_expresion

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

import com.alnedex.android.direct.service.api.material.MapPandaExpressionImgInfoResp
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase as FragmentPageAdapter
import com.callevex.android.inner.FragmentPagerBase
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.dpToPx
import com.callevex.android.inner.getOrNullAt
import com.callevex.android.inner.logWithValue
import com.callevex.android.inner.toDisplayText

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * dataList and gifExpressionName are handed unchanged to every page fragment; isDiyCreate only
 * changes the height when not in landscape.
 */
class PandaExpressionTabFragment(
    val dataList: List<MapPandaExpressionImgInfoResp> = mutableListOf(),
    val gifExpressionName: String? = null,
    val isDiyCreate: Boolean = false,
) : BottomSheetFragment(), ActivityProvider {

    /**
     * Set in onCreateView; every method that touches views must run after it.
     */
    private lateinit var viewBinding: FragmentNewRolesBinding

    /**
     * Assigned in initViews; the posted block in installTabAndFragmentList calls
     * notifyDataSetChanged on it, so initViews has to run first.
     */
    private lateinit var mViewPagerAdapter: FragmentPageAdapter
    /**
     * Category for each pager position; its order is the tab order, and it must stay in step with
     * fragmentMap.
     */
    val elementTabList = mutableListOf<PropCategory>()
    /**
     * Page fragments keyed by cateId.toString(); createFragment fails its null assertion if a
     * listed category has no entry here.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    /**
     * Taken from the arguments and from configuration changes; getHeight reads it.
     */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    var width: Int = Configuration.ORIENTATION_PORTRAIT


    /**
     * Supplies the host activity for ActivityProvider; requireActivity throws if the fragment is
     * not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener { dismiss() }
        viewBinding.checkIv.setOnClickListener { dismiss() }
        // Logs the current page, routes to the search screen with parameter "4", then closes the
        // sheet; onCreateView hides this view.
        viewBinding.roleCateStatusTv.setOnClickListener {
            logWithValue(" current index:", viewBinding.viewPager2.currentItem, logger)
            RouterCompanion.router.goWithParams(requireActivity(), "/square/search", "4")
            dismiss()
        }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1, meaning no tab has been selected yet, so the first selection has no
            // earlier page to hide.
            private var lastIndex = -1
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val newIndex = it.position
                    val displayText = toDisplayText(it.text)
                    val spannableString = SpannableString(displayText)
                    val textStyle = StyleSpan(Typeface.BOLD)
                    // Rebuilds the title as a span string that is bold over its full length.
                    spannableString.setSpan(textStyle, 0, displayText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    it.text = spannableString
                    // Reselecting the same position skips the visibility calls, so each switch
                    // sends one INVISIBLE and one VISIBLE.
                    if (lastIndex != newIndex) {
                        getOrNullAt(lastIndex, elementTabList)?.apply {
                            (fragmentMap[cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        getOrNullAt(newIndex, elementTabList)?.apply {
                            (fragmentMap[cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                        lastIndex = newIndex
                    }
                }
            }

            // Rebuilds the title with normal style when the tab loses selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val displayText = toDisplayText(it.text)
                    val spannableString = SpannableString(displayText)
                    val textStyle = StyleSpan(Typeface.NORMAL)
                    spannableString.setSpan(textStyle, 0, displayText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    it.text = spannableString
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Swiping is off, so pages change only through the tabs.
        viewBinding.viewPager2.isUserInputEnabled = false
        // The adapter reads elementTabList live; item ids are the cateId values, and containsItem
        // tells whether an id is still listed after a reload.
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.find { it.cateId.toLong() == itemId } != null
            }

            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }

            override fun createFragment(position: Int): Fragment {
                // Builds nothing here; it returns the fragment prepared in
                // installTabAndFragmentList.
                return fragmentMap[elementTabList[position].cateId.toString()]!!
            }
        }
        viewBinding.viewPager2.adapter = mViewPagerAdapter
        // Each tab title is the category name at that position.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()
    }

    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        // Builds into temporary collections, so the live list and map change only inside the
        // posted block.
        val tmpFragmentMap = mutableMapOf<String, Fragment>()
        val tmpElementTabList = mutableListOf<PropCategory>()
        for (tab in typeList) {
            PandaExpressionTypeFragment(dataList, gifExpressionName).also {
                it.addContext(WeakReference(this@PandaExpressionTabFragment))
                tmpFragmentMap[tab.cateId.toString()] = it
                tmpElementTabList.add(tab)
            }
        }
        // Swaps both collections together in one posted step, then notifies the adapter.
        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(tmpFragmentMap)
            elementTabList.clear()
            elementTabList.addAll(tmpElementTabList)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun loadServerData() {
        // Uses one fixed category with id 0 rather than fetching, so the sheet shows a single tab.
        val cateList = mutableListOf<PropCategory>()
        cateList.add(PropCategory(0, "表情"))
        loadSuccess(cateList)
    }

    private fun loadSuccess(cateList: List<PropCategory>) {
        // Any exception while building pages is logged, and the live list and map stay as
        // onViewCreated left them.
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    /**
     * Landscape takes priority, giving 200dp; otherwise isDiyCreate gives 375dp; otherwise 40
     * percent of the screen height, so a 2000 px screen gives 800 px, with 320dp if that read
     * throws.
     */
    override fun getHeight(): Int {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return requireContext().dpToPx(200f)
        }
        if (isDiyCreate) {
            return requireContext().dpToPx(375f)
        }
        return try {
            (resources.displayMetrics.heightPixels * 0.40).toInt()
        } catch (_: Exception) {
            requireContext().dpToPx(320f)
        }
    }

    /**
     * Zero padding around the sheet content.
     */
    override fun getPadding(): Rect? {
        return Rect(0, 0, 0, 0)
    }

    /**
     * Stores the new orientation before updateHeight, so getHeight sees it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logWithValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logWithValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to container.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // Calls the no-argument onViewCreated here, before the view is returned.
        onViewCreated()
        viewBinding.roleCateStatusTv.setVisibility(View.GONE)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    /**
     * Arguments replace the default orientation and width, and missing keys read as 0. Both
     * collections are then cleared before initViews and loadServerData, so a recreated view starts
     * empty.
     */
    fun onViewCreated() {
        arguments?.let {
            orientation = it.getInt("orientation")
            width = it.getInt("width")
        }
        logWithValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(PandaExpressionTabFragment::class.java)

    }

}
