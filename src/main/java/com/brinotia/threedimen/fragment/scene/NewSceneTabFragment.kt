/*
 * Shows a bottom sheet with a tab strip linked to a ViewPager2, one page per scene category.
 * onCreateView inflates the binding and calls onViewCreated, which reads the orientation argument,
 * clears state, wires listeners and the adapter (initViews), then builds the categories
 * (loadServerData). elementTabList and fragmentMap are shared state: the adapter, the tab mediator
 * and the tab listener all read them, with fragmentMap keyed by cateId as a string. initViews must
 * run before the data load because replaceTabsAndFragments calls the lateinit mViewPagerAdapter.
 */
package com.brinotia.threedimen.fragment.scene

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
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.FragmentPagerBase as BasePagerAdapter
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.CommonUtils
import com.callevex.android.inner.DisplayUtils
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.FragmentPagerBase
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.SessionLogRegistry
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class NewSceneTabFragment: BottomSheetFragment(), ActivityProvider {
    /**
     * Ordered categories; a category's index here is its pager and tab position.
     */
    private val elementTabList = mutableListOf<PropCategory>()
    /**
     * Every category in elementTabList needs an entry here, or the !! in createFragment throws.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()
    private lateinit var viewBinding: FragmentNewRolesBinding
    private lateinit var mViewPagerAdapter: BasePagerAdapter
    /**
     * Chooses the getHeight branch; overwritten by the argument in onViewCreated and by
     * onConfigurationChanged.
     */
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    fun getElementTabList() = elementTabList
    fun getOrientation() = orientation
    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    companion object {
        private val logger = LoggerFactory.getLogger(NewSceneTabFragment::class.java)

        /**
         * The orientation is read back in onViewCreated, not onCreate, so the onCreate log still
         * shows the field's earlier value.
         */
        fun newInstance(orientation: Int): NewSceneTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            val fragment = NewSceneTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPadding() = Rect(0, 0, 0, 0)
    /**
     * Landscape uses a fixed 200dp; otherwise 40% of screen height (2000px gives 800px), or 320dp
     * if reading resources throws.
     */
    override fun getHeight(): Int {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return DisplayUtils.dp2px(context, 200f)
        }

        return try {
            val screenHeight = getResources().getDisplayMetrics().heightPixels
            (0.4 * screenHeight).toInt()
        } catch (e: Exception) {
            DisplayUtils.dp2px(context, 320f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.logWithValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own inflater and no parent container.
        viewBinding = FragmentNewRolesBinding.inflate(getLayoutInflater())
        // Plain overload called directly, so all setup runs inside onCreateView before the root is
        // returned.
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    fun onViewCreated() {
        arguments?.let {
            orientation = it.getInt("orientation")
        }
        CommonUtils.logWithValue("onViewCreated orientation:", orientation, logger)
        // Both are emptied before the adapter is attached; the categories are filled in later by
        // the posted replace.
        elementTabList.clear()
        fragmentMap.clear()

        initViews()
        loadServerData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CommonUtils.logWithValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // Stored before updateHeight runs, since getHeight branches on this field.
        orientation = newConfig.orientation
        updateHeight()
    }

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener { this.onCloseClicked(it) }

        viewBinding.checkIv.setOnClickListener { this.onCheckClicked(it) }

        viewBinding.roleCateStatusTv.setOnClickListener { this.onSearchClicked(it) }

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1 so the first selection has no previous page; getOrNull(-1) returns
            // null.
            private var lastIndex: Int = -1
            override fun onTabSelected(tabModel: TabLayout.Tab?) {
                tabModel?.let {
                    val position = it.position
                    // 选中标签加粗
                    val text = CommonUtils.stringOf(it.text)
                    // Bolds the whole label; onTabUnselected puts a NORMAL span back.
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    it.setText(spannableString)

                    // Visibility notices go out only when the position actually changes, and only
                    // to pages that are BaseFragment instances.
                    if (lastIndex != position) {
                        elementTabList.getOrNull(lastIndex)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        elementTabList.getOrNull(position)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                    lastIndex = position

                    // 仅第一个标签展示搜索按钮
                    if (position == 0) {
                        viewBinding.roleCateStatusTv.visibility = View.VISIBLE
                    } else {

                        viewBinding.roleCateStatusTv.visibility = View.GONE
                    }

                    // Position 0 reports the scene library label, any other position the my-scene
                    // label; context!! throws if the sheet is detached.
                    val tabName = if (position == 0) getString(R.string.d3_canvas_scene_lib) else getString(R.string.d3_canvas_my_scene_lib)
                    EventReporter.with(context!!).report("Create_3D_1311", tabName)
                    logger.info("已上报友盟，key：Create_3D_1311，tabName：$tabName")
                }
            }

            override fun onTabUnselected(tabModel: TabLayout.Tab?) {
                tabModel?.let {
                    // 未选中标签恢复常规字体
                    val text = CommonUtils.stringOf(it.text)
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    it.setText(spannableString)
                }
            }

            override fun onTabReselected(tabModel: TabLayout.Tab?) {}
        })
        // Swiping is off, so pages change only through tab clicks handled by the mediator.
        viewBinding.viewPager2.setUserInputEnabled(false)
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            override fun getItemCount(): Int {
                return elementTabList.size
            }

            // Returns the instance built in installTabAndFragmentList rather than creating a new
            // one.
            override fun createFragment(position: Int): Fragment {
                val type = elementTabList.get(position)
                return fragmentMap[type.cateId.toString()]!!
            }

            // Stable ids come from cateId (0 and 1 here); containsItem lets the pager decide
            // whether a kept fragment for an id is still valid after notifyDataSetChanged.
            override fun getItemId(position: Int) = elementTabList.get(position).cateId.toLong()
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.find {
                    it.cateId.toLong() == itemId
                } != null
            }
        }
        viewBinding.viewPager2.setAdapter(mViewPagerAdapter)

        val mediator = TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            this.configureTab(
                tab,
                position
            )
        }
        // Calls configureTab for each adapter position, and again after the adapter's data
        // changes.
        mediator.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(elementTabList[position].name)
    }

    /**
     * 添加关闭点击
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * 添加对勾点击
     */
    private fun onCheckClicked(view: View) {
        dismiss()
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Logs a session event, then closes the sheet.
     */
    private fun onSearchClicked(view: View) {
        SessionLogRegistry.send("SEARCH_SCENE")
        dismiss()
    }

    private fun loadServerData() {
        // Categories are built locally with no request: id 0 for the scene library, id 1 for my
        // scenes.
        val typeList = mutableListOf<PropCategory>()
        typeList.add(
            PropCategory(0, getString(R.string.d3_canvas_scene_lib))
        )
        typeList.add(
            PropCategory(1, getString(R.string.d3_canvas_my_scene_lib))
        )

        loadSuccess(typeList)
    }

    private fun loadSuccess(cateList: List<PropCategory>) {
        // Failures are only logged, which leaves the tabs empty.
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        val fragmentMap = mutableMapOf<String, Fragment>()
        val tabList = mutableListOf<PropCategory>()
        typeList.forEach {
            // Each page gets a weak reference back to this sheet.
            val fragment = SceneTypeFragment.newInstance(it.cateId)
            fragment.addContext(WeakReference(this))
            fragmentMap.put(it.cateId.toString(), fragment)

            tabList.add(it)
        }
        // The shared list and map are replaced together inside the posted block, so the adapter
        // never reads one without the other.
        AppScheduling.post {
            replaceTabsAndFragments(fragmentMap, tabList)
        }
    }

    /**
     * Fields are updated in place before notifyDataSetChanged, because the adapter callbacks read
     * them.
     */
    private fun replaceTabsAndFragments(fragmentMap: Map<String, Fragment>, categories: List<PropCategory>) {
        this.fragmentMap.clear()
        this.fragmentMap.putAll(fragmentMap)

        elementTabList.clear()
        elementTabList.addAll(categories)
        mViewPagerAdapter.notifyDataSetChanged()
    }
}
