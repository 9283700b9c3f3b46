/*
 * Shows special-effect categories as a bottom sheet, with a tab strip over a ViewPager2 that holds
 * one SpecialEffectTypeFragment per category. newInstance puts the orientation in the arguments.
 * onCreateView inflates the binding and calls onViewCreated, which reads the orientation, clears
 * the shared state, wires the views and loads a fixed category list. Pages are built into
 * temporary collections, then a posted action swaps them into elementTabList and fragmentMap,
 * keyed by cateId, and refreshes the adapter. The tab listener, the adapter and the tab mediator
 * all read that shared state. The sheet height depends on orientation and is recomputed on
 * configuration changes.
 */
package com.brinotia.threedimen.fragment.special_effect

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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.FragmentPagerBase as BasePagerAdapter
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.DensityUtils
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.ReportConfigHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.ThreadScheduler as TaskRunner
import com.callevex.android.inner.setOnClick
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class SpecialEffectTabFragment : BottomSheetFragment(), ActivityProvider {

    companion object {

        private val logger = LoggerFactory.getLogger(SpecialEffectTabFragment::class.java)

        /**
         * The orientation goes through the arguments Bundle, so the field keeps its portrait
         * default until onViewCreated reads it back.
         */
        fun newInstance(orientation: Int): SpecialEffectTabFragment {
            return SpecialEffectTabFragment().apply {
                arguments = bundleOf("orientation" to orientation)
            }
        }
    }


    private lateinit var mViewPagerAdapter: BasePagerAdapter
    private lateinit var viewBinding: FragmentNewRolesBinding
    var orientation = Configuration.ORIENTATION_PORTRAIT
    val elementTabList = mutableListOf<PropCategory>()

    private val fragmentMap: MutableMap<String, Fragment> = mutableMapOf()

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated has read the arguments, so it logs the field's default
        // value.
        LogUtils.logValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before onViewCreated, because initViews uses it right away.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)

        onViewCreated()

        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE

        return viewBinding.root
    }


    /**
     * Landscape gets a fixed 200dp. Otherwise the height is 40% of the screen height, so 2000px
     * gives 800px. 320dp is the fallback if reading resources throws.
     */
    override fun getHeight(): Int {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return DensityUtils.dp2px(context, 200.0f)
        }
        return try {
            (resources.displayMetrics.heightPixels * 0.4).toInt()
        } catch (e: Exception) {
            DensityUtils.dp2px(context, 320f)
        }
    }

    override fun getPadding(): Rect? {
        return Rect(0, 0, 0, 0)
    }

    /**
     * The new orientation is stored first, so that updateHeight, and through it getHeight, sees
     * the new value.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        logger.info("onDestroyView")
    }

    /**
     * This takes no parameters and is not the framework callback; onCreateView calls it directly.
     * Clearing the list and the map stops a recreated view from keeping the pages of an earlier
     * load.
     */
    fun onViewCreated() {
        arguments?.let {
            orientation = it.getInt("orientation")
        }

        LogUtils.logValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()

        initViews()
        loadServerData()
    }


    private fun initViews() {

        viewBinding.closeIv.setOnClickListener(::onDismissRequest)

        viewBinding.checkIv.setOnClickListener(::onDismissClick)
        viewBinding.dialogSubmitIv.setOnClick(::onCloseClick)
        viewBinding.roleCateStatusTv.setOnClickListener(::onSearchClick)

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // -1 means no tab has been selected yet. getOrNull then returns null, so the first
            // selection only tells the new page that it is visible.
            private var lastIndex = -1

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                // The tab text is wrapped again in a bold span. onTabUnselected does the same with
                // NORMAL to undo it.
                val text = LogUtils.textOf(tab.text)
                val sb = SpannableString(text)
                sb.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.setText(sb)

                val tIndex = tab.position

                // The previous page is told it is INVISIBLE before the new one is told it is
                // VISIBLE. Only pages that are BaseLayoutFragment get told.
                if (lastIndex != tIndex) {
                    elementTabList.getOrNull(lastIndex)?.let { searchTab ->
                        val lastFragment = fragmentMap[searchTab.cateId.toString()]
                        if (lastFragment is BaseLayoutFragment) {
                            lastFragment.onVisibilityChanged(View.INVISIBLE)
                        }
                    }
                    elementTabList.getOrNull(tIndex)?.let { searchTab ->
                        val lastFragment = fragmentMap[searchTab.cateId.toString()]
                        if (lastFragment is BaseLayoutFragment) {
                            lastFragment.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                }
                lastIndex = tIndex
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                val text = LogUtils.textOf(tab.text)
                val sb = SpannableString(text)
                sb.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.setText(sb)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // 按分类显示内容
        viewBinding.viewPager2.apply {
            // Swiping is off, so pages change only through tab selection.
            isUserInputEnabled = false
        }

        // Item ids are cateId values. This lets ViewPager2 match pages across a
        // notifyDataSetChanged when the list is replaced. createFragment needs fragmentMap to hold
        // an entry for every category in elementTabList, because the !! throws otherwise.
        mViewPagerAdapter = object : FragmentPagerBase(this@SpecialEffectTabFragment) {
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.any { it.cateId.toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                val tabName = elementTabList[position]
                return fragmentMap[tabName.cateId.toString()]!!
            }

            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }
        }
        viewBinding.viewPager2.adapter = mViewPagerAdapter

        // The mediator names each tab from elementTabList at the same position, and it rebuilds
        // the tabs when the adapter reports changes.
        val tabLayoutMediator = TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab, position ->
            bindTabTitle(tab, position)
        }
        tabLayoutMediator.attach()

    }

    private fun onDismissRequest(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 搜索
     */
    private fun onSearchClick(view: View) {
        // Logs the current page, opens the search route with its fixed parameter, then closes the
        // sheet.
        LogUtils.logValue(" current index:", viewBinding.viewPager2.currentItem, logger)
        ReportConfigHolder.navigator.goWithParams(
            requireActivity(),
            "/square/search",
            "4"
        )
        dismiss()
    }


    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.setText(elementTabList[position].name)
    }

    /**
     * The new pages go into temporary collections, so the shared map and list stay unchanged until
     * the posted action runs. Each page gets a WeakReference to this fragment.
     */
    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        val tempFragmentMap = mutableMapOf<String, Fragment>()
        val tempElementTabList = mutableListOf<PropCategory>()

        for (value in typeList) {
            val fragment = SpecialEffectTypeFragment.newInstance(value.cateId)
            fragment.addContext(WeakReference(this))
            tempFragmentMap[value.cateId.toString()] = fragment
            tempElementTabList.add(value)
        }

        // update only builds the lambda; nothing changes until TaskRunner runs it.
        val action = update(tempFragmentMap, tempElementTabList)
        TaskRunner.post(action)
    }

    /**
     * The parameters shadow the fields, hence the explicit this. The lambda changes the existing
     * collections rather than replacing them, so the adapter and the tab listener keep reading the
     * same instances. The final Unit makes its type () -> Unit.
     */
    private fun update(
        fragmentMap: MutableMap<String, Fragment>,
        elementTabList: MutableList<PropCategory>
    ) = {

        this.fragmentMap.clear()
        this.fragmentMap.putAll(fragmentMap)
        this.elementTabList.clear()
        this.elementTabList.addAll(elementTabList)

        this.mViewPagerAdapter.notifyDataSetChanged()

        Unit
    }

    // The categories are fixed locally instead of being requested.
    private fun loadServerData() {

        // Two categories are built here, with cateId 0 and 2.
        val tempExpansionTypeList = mutableListOf<PropCategory>()
        tempExpansionTypeList.add(PropCategory(0, "基础"))
        tempExpansionTypeList.add(PropCategory(2, "幕布"))

        loadSuccess(tempExpansionTypeList)
    }

    /**
     * The first call is outside the try, so only exceptions from the second call are caught and
     * logged. Each call builds its own fragments and posts its own swap.
     */
    private fun loadSuccess(cateList: List<PropCategory>) {
        installTabAndFragmentList(cateList)

        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

}
