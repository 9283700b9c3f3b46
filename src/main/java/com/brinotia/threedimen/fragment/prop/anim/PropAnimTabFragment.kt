/*
 * Shows a bottom sheet whose tab strip and ViewPager2 pages are built from a list of prop
 * categories, with each page a PropAnimTypeFragment for the Prop3D given to the constructor.
 * onCreateView inflates the binding and calls the no-argument onViewCreated. That method reads the
 * orientation argument, clears the shared tab list and fragment map, wires the views and then
 * installs the categories. The adapter, the tab mediator and the tab listener all read the same
 * two collections, keyed by category id. Those collections are replaced together in a posted task,
 * after which the adapter is notified. The sheet's height depends on orientation and is recomputed
 * on configuration changes.
 */
package com.brinotia.threedimen.fragment.prop.anim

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
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.CommonUtils
import com.callevex.android.inner.DensityUtil
import com.callevex.android.inner.FragmentPagerBase
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.FragmentPagerBase as PagerAdapterBase
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.onViewClick
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class PropAnimTabFragment(private val prop3D: Prop3D) : BottomSheetFragment(), ActivityProvider {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(PropAnimTabFragment::class.java)
        /**
         * Orientation goes into the arguments bundle and is read back in onViewCreated, while
         * prop3D travels only through the constructor.
         */
        fun newInstance(orientation: Int, prop3D: Prop3D): PropAnimTabFragment {
            return PropAnimTabFragment(prop3D)
                .apply {
                    arguments = Bundle().apply { putInt("orientation", orientation) }
                }
        }
    }

    private lateinit var mViewPagerAdapter: PagerAdapterBase
    private lateinit var viewBinding: FragmentNewRolesBinding
    var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Order here defines page and tab positions, and every listed category needs an entry in
     * fragmentMap under its cateId string, because createFragment uses a non-null assertion.
     */
    val elementTabList = mutableListOf<PropCategory>()
    private val fragmentMap = LinkedHashMap<String, Fragment>()

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener { dismiss() }
        viewBinding.checkIv.setOnClickListener { dismiss() }
        viewBinding.dialogSubmitIv.onViewClick { dismiss() }
        viewBinding.roleCateStatusTv.setOnClickListener {
            CommonUtils.logValue(" current index:", viewBinding.viewPager2.currentItem, logger)
            RouterCompanion.instance.navigate(requireActivity(), "/square/search", "4")
            dismiss()
        }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starting at -1 means the first selection has no previous page to hide, since
            // getOrNull(-1) returns null.
            private var lastIndex = -1
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val text = CommonUtils.asString(tab.text)
                val spannable = SpannableString(text)
                // Bolds the selected tab's text, and onTabUnselected sets it back to NORMAL.
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.setText(spannable)
                val newNameIndex = tab.position
                // Runs only on a real change of index: going from 0 to 1 tells the page at 0 it is
                // INVISIBLE and the page at 1 it is VISIBLE, and pages that are not
                // BaseLayoutFragment are skipped by the safe cast.
                if (lastIndex != newNameIndex) {
                    elementTabList.getOrNull(lastIndex)?.let {
                        (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
                    }
                    elementTabList.getOrNull(newNameIndex)?.let {
                        (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
                    }
                }
                lastIndex = newNameIndex
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    val plainText = CommonUtils.asString(text)
                    val spannable = SpannableString(plainText)
                    spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, plainText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    setText(spannable)
                }
            }
        })

        viewBinding.viewPager2.apply {
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
            mViewPagerAdapter = object : FragmentPagerBase(this@PropAnimTabFragment) {
                // containsItem and getItemId both use cateId, so after notifyDataSetChanged a page
                // whose id is no longer in the list counts as removed.
                override fun containsItem(itemId: Long): Boolean {
                    return elementTabList.find { it.cateId.toLong() == itemId } != null
                }

                override fun createFragment(position: Int): Fragment {
                    val propCategory = elementTabList[position]
                    // Throws if the map lacks this category's key, which is why both collections
                    // are filled in the same posted block.
                    return fragmentMap[propCategory.cateId.toString()]!!
                }

                override fun getItemCount() = elementTabList.size
                override fun getItemId(position: Int): Long {
                    return elementTabList[position].cateId.toLong()
                }
            }
            adapter = mViewPagerAdapter
        }
        // Each tab is labelled with the name of the category at the same position in
        // elementTabList.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager2,
        ) { tab, position ->
            tab.setText(elementTabList[position].name)
        }.attach()
    }


    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        // New collections are built aside so the shared ones can be swapped in a single step.
        val newFragmentMap = LinkedHashMap<String, Fragment>()
        val newTabList = mutableListOf<PropCategory>()
        typeList.forEach {
            val fragment = PropAnimTypeFragment.newInstance(it.cateId, prop3D).apply {
                // Each page fragment gets only a weak reference to this sheet as its
                // ActivityProvider.
                addContext(WeakReference(this@PropAnimTabFragment))
            }
            newFragmentMap[it.cateId.toString()] = fragment
            newTabList.add(it)
        }
        // Runs later through AppScheduling.post, so mViewPagerAdapter must already be set, which
        // initViews does before loadServerData is called.
        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(newFragmentMap)
            elementTabList.clear()
            elementTabList.addAll(newTabList)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun loadServerData() {
        // The list is a fixed single entry with id 0, giving one tab and one page.
        val list = mutableListOf<PropCategory>(
            PropCategory(0, "添加动画")
        )
        loadSuccess(list)
    }


    private fun loadSuccess(cateList: List<PropCategory>) {
        // Only exceptions thrown while building fragments are caught here, because the posted swap
        // runs later, outside this try.
        try {
            installTabAndFragmentList(cateList)// 安装 Tab List，Fragment List 到对应 Adapter 里
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    override fun getHeight(): Int {
        // Landscape uses a fixed 200dp; otherwise the height is 40% of screen height, so 2400 px
        // gives 960, with 320dp as the fallback if reading metrics throws.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return DensityUtil.dp2px(context, 200f)
        }
        return try {
            val displayMetrics = resources.displayMetrics
            return (displayMetrics.heightPixels * 0.4).toInt()
        } catch (e: Exception) {
            DensityUtil.dp2px(context, 320f)
        }
    }


    override fun getPadding(): Rect {
        val padding = 0
        return Rect(padding, padding, padding, padding)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CommonUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // The new orientation is stored before updateHeight so that getHeight sees it.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.logValue("onCreate orientation:", orientation, logger)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // Calls this class's own no-argument onViewCreated during view creation, not the
        // framework's two-argument callback.
        onViewCreated()
        // The search link is hidden and the submit button shown, and the close, check and submit
        // views all just dismiss.
        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE
        return viewBinding.root
    }

    override fun get(): Activity {
        return requireActivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    fun onViewCreated() {
        arguments?.run {
            // getInt returns 0 when the key is absent, replacing the portrait default, but
            // newInstance always puts it.
            orientation = getInt("orientation")
        }
        CommonUtils.logValue("onViewCreated orientation:", orientation, logger)
        // Clearing before initViews means a recreated view starts without tabs or fragments left
        // over from the previous one.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }
}
