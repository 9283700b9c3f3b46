/*
 * Shows a bottom sheet with a tab strip over a ViewPager2 that holds one PropTypeFragment per prop
 * category. onCreateView inflates the binding and calls the no-argument onViewCreated, which reads
 * the orientation argument, wires up the views and loads the categories. The category list and the
 * fragment map are shared state: the adapter, the tab mediator and the tab listener all read them
 * by position or by cateId string. The sheet height follows the current orientation.
 */
package com.brinotia.threedimen.fragment.prop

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
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.FragmentPagerBase
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.FragmentPagerBase as PagerAdapterBase
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.ReportConfigHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.dp2px
import com.callevex.android.inner.intBundle
import com.callevex.android.inner.itemOrNull
import com.callevex.android.inner.logValue
import com.callevex.android.inner.textOf

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

class NewPropTabFragment : BottomSheetFragment(), ActivityProvider {
    /**
     * Landscape gets a fixed 200dp. Otherwise the sheet takes 40% of the screen height (2000px
     * gives 800px), and falls back to 320dp if reading the resources throws.
     */
    override fun getHeight(): Int {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return dp2px(context, 200f)
            }
            return try {
                (resources.displayMetrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
                dp2px(context, 320f)
            }
        }
    override fun getPadding(): Rect = Rect(0, 0, 0, 0)

    /**
     * Defaults to portrait until onViewCreated reads the argument or a configuration change
     * overwrites it.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    private lateinit var viewBinding: FragmentNewRolesBinding
    private lateinit var mViewPagerAdapter: PagerAdapterBase
    /**
     * Maps a cateId string to its prebuilt page fragment, and always uses the same keys as the
     * adapter's lookups.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()
    /**
     * Gives the tab and page order and the number of items the adapter reports.
     */
    val elementTabList = mutableListOf<PropCategory>()

    companion object {
        private val logger = LoggerFactory.getLogger(NewPropTabFragment::class.java)
        // The orientation is stored under the "orientation" key, which is the key onViewCreated
        // reads back.
        fun newInstance(orientation: Int): NewPropTabFragment {
            val bundle = intBundle(orientation, "orientation")
            val fragment = NewPropTabFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passed to the child fragments as this fragment wrapped in a WeakReference; requireActivity
     * throws when the fragment isn't attached.
     */
    override fun get(): Activity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the arguments are read, so it logs the field's default value.
        logValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // Sets up the views and the data before the root is returned, using the binding just
        // inflated.
        onViewCreated()
        // Hidden after initViews has already attached its click listener.
        viewBinding.roleCateStatusTv.visibility = View.GONE
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    /**
     * Not the framework override; it is only called from onCreateView. initViews must come before
     * loadServerData because the swap that loadServerData posts uses mViewPagerAdapter, a lateinit
     * field.
     */
    fun onViewCreated() {
        arguments?.let {
            orientation = it.getInt("orientation")
        }
        logValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // The field is assigned before updateHeight because getHeight branches on it.
        orientation = newConfig.orientation
        updateHeight()
    }

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener {
            dismiss()
        }
        viewBinding.checkIv.setOnClickListener {
            dismiss()
        }
        viewBinding.roleCateStatusTv.setOnClickListener {
            logValue(" current index:", viewBinding.viewPager2.currentItem, logger)
            ReportConfigHolder.navigator.goWithParams(requireActivity(), "/square/search", "4")
            dismiss()
        }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Set to -1 until a tab has been selected, and updated after every selection.
            private var lastIndex = -1
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val spannedBaseTitle = textOf(it.text)
                    val name = SpannableString(spannedBaseTitle)
                    name.setSpan(StyleSpan(Typeface.BOLD), 0, spannedBaseTitle.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    it.setText(name)
                    val index = it.position
                    // Reselecting the same position skips the visibility notices. Otherwise the
                    // previous page's fragment gets INVISIBLE and the new one gets VISIBLE, found
                    // by the category's cateId.
                    if (lastIndex != index) {
                        (itemOrNull(lastIndex, elementTabList) as PropCategory?)?.let { itemCate ->
                            (fragmentMap[itemCate.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        (itemOrNull(index, elementTabList) as PropCategory?)?.let { itemCate ->
                            (fragmentMap[itemCate.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                    lastIndex = index
                    // Position 0 reports the props library name, and any other position reports
                    // the personal library name, which matches the order that loadServerData
                    // builds.
                    val tabName = if (index == 0) getString(R.string.d3_canvas_props_lib) else getString(
                        R.string.d3_canvas_my_props_lib)
                    EventReporter.with(context!!).report("Create_3D_1211", tabName)
                    logger.info("已上报友盟，key：Create_3D_1211，tabName：$tabName")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val spannedBaseTitle = textOf(it.text)
                    val name = SpannableString(spannedBaseTitle)
                    // Puts the title back to normal weight, undoing the bold span added when the
                    // tab was selected.
                    name.setSpan(StyleSpan(Typeface.NORMAL),
                        0,
                        spannedBaseTitle.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    it.setText(name)
                }
            }
        })
        // Swiping is turned off, so pages change only through the tabs.
        viewBinding.viewPager2.isUserInputEnabled = false
        mViewPagerAdapter =
            object : FragmentPagerBase(this@NewPropTabFragment) {
                override fun getItemCount(): Int = elementTabList.size
                // Stable ids are the cateIds, so the adapter can tell whether a fragment it
                // already created still belongs after notifyDataSetChanged.
                override fun containsItem(itemId: Long): Boolean {
                    return elementTabList.firstOrNull {
                        itemId == it.cateId.toLong()
                    } != null
                }

                override fun getItemId(position: Int): Long = elementTabList[position].cateId.toLong()
                // Returns the prebuilt fragment from fragmentMap; the map must already hold this
                // cateId, or the non-null assertion throws.
                override fun createFragment(position: Int): Fragment =
                    fragmentMap[elementTabList[position].cateId.toString()]!!
            }
        viewBinding.viewPager2.adapter = mViewPagerAdapter
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager2,
            { tab, position ->
                tab.text = elementTabList[position].name
            }).attach()
    }

    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        // Builds everything into temporary collections first, so the live list and map are only
        // changed inside the posted block.
        val fragmentMapTemp = mutableMapOf<String, Fragment>()
        val elementTabListTemp = mutableListOf<PropCategory>()
        typeList.forEach { item ->
            val fragment = PropTypeFragment.newInstance(item.cateId)
            fragment.addContext(WeakReference(this))
            fragmentMapTemp[item.cateId.toString()] = fragment
            elementTabListTemp.add(item)
        }
        // The list and the map are replaced together, and then the adapter is notified, so
        // positions and fragments stay consistent when ViewPager2 reads them.
        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(fragmentMapTemp)
            elementTabList.clear()
            elementTabList.addAll(elementTabListTemp)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The categories are built locally, with no request: cateId 0 for the props library and cateId
     * 1 for the personal library.
     */
    private fun loadServerData() {
        val propCategoryList = mutableListOf<PropCategory>()
        propCategoryList.add(PropCategory(0, getString(R.string.d3_canvas_props_lib)))
        propCategoryList.add(PropCategory(1, getString(R.string.d3_canvas_my_props_lib)))
        loadSuccess(propCategoryList)
    }

    private fun loadSuccess(cateList: List<PropCategory>) {
        // This catches only exceptions thrown while the fragments are built; the posted swap runs
        // later, outside this try.
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

}
