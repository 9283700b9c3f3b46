/*
 * Shows a bottom sheet with three role tabs, backed by a ViewPager2 whose swiping is turned off,
 * so pages change only through the TabLayout. When the view is inflated, the shared tab list and
 * fragment map are cleared and the tab listener and adapter are wired up. A fixed list of three
 * tabs is then built, each tab is given a child fragment, and both are swapped into the shared
 * collections inside a posted block before the adapter is refreshed. The adapter and the tab
 * listener both find fragments by the tab id as a string, so the list and the map must stay in
 * step. The sheet height follows the orientation argument and later configuration changes.
 */
package com.brinotia.threedimen.fragment.role

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.ElementTab
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.FragmentPagerBase as PagerFragmentAdapter
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.dpToPx

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

class NewRolesFragment : BottomSheetFragment(), ActivityProvider {
    /**
     * Assigned in onCreateView, so any use before inflation throws.
     */
    private lateinit var viewBinding: FragmentNewRolesBinding

    /**
     * Starts as portrait, is replaced by the "orientation" argument when the view is set up, and
     * is updated on each configuration change. getHeight reads it.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * The order of this list is the page order: the pager's count, item ids and tab titles all
     * come from it.
     */
    val elementTabList = mutableListOf<ElementTab>()

    /**
     * Keyed by the tab id as a string, for example "2" for the DIY tab.
     */
    private val fragmentMap = linkedMapOf<String, Fragment>()

    private lateinit var mViewPagerAdapter: PagerFragmentAdapter

    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun get(): Activity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.info("onCreate orientation:{}", orientation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // Must run after the binding is assigned, because initViews reads its views.
        this.onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
        // requireActivity throws if the fragment is detached. When the host is AlbumShowActivity,
        // its action list is shown again as the sheet goes away.
        val activity = requireActivity()
        if (activity is AlbumShowActivity) {
            activity.albumActionProxy?.showActionList(true)
        }
    }

    fun onViewCreated() {
        this.arguments?.let {
            // getInt returns 0 when the key is absent, so a bundle without "orientation" sets the
            // value to 0 rather than leaving it as portrait.
            orientation = it.getInt("orientation")
        }
        logger.info("onViewCreated orientation:{}", orientation)
        // Clearing both collections stops a recreated view from keeping tabs or fragments from an
        // earlier one.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener { dismiss() }
        viewBinding.checkIv.setOnClickListener { dismiss() }
        // On page 1 this button toggles DiyRoleTypeFragment's edit mode instead of closing the
        // sheet. A true result from changeOpStatusUi shows the text label with no background, and
        // false restores the edit icon. On any other page it records a session event and
        // dismisses.
        viewBinding.roleCateStatusTv.setOnClickListener {
            logger.info(" current index:{}", viewBinding.viewPager2.currentItem)
            if (viewBinding.viewPager2.currentItem == 1) {
                // Position 1 holds tab id 2 because loadServerData adds the DIY tab second.
                val diyFragment = fragmentMap["2"] as? DiyRoleTypeFragment
                if (diyFragment != null) {
                    if (diyFragment.changeOpStatusUi()) {
                        viewBinding.roleCateStatusTv.text = "取消 "
                        viewBinding.roleCateStatusTv.background = null
                    } else {
                        viewBinding.roleCateStatusTv.text = ""
                        viewBinding.roleCateStatusTv.setBackgroundResource(R.drawable.ic_role_diy_eidt)
                    }
                }
                return@setOnClickListener
            }
            SessionLogRegistry.record("SEARCH_ROLE")
            dismiss()
        }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1, so on the first selection getOrNull finds no previous page and only
            // the new page is notified.
            private var lastIndex = -1
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val text = tab.text.toString()
                val spanStr = SpannableString(text)
                // The span covers the whole title, which makes the selected tab bold.
                // onTabUnselected puts back a normal-weight span.
                spanStr.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tab.text = spanStr
                val newIndex = tab.position

                // Tells the old page it is now invisible and the new page it is visible, but only
                // for fragments that are BaseFragment. Selecting the same index again skips both
                // calls.
                if (lastIndex != newIndex) {
                    elementTabList.getOrNull(lastIndex)?.let {
                        (fragmentMap[it.id.toString()] as? BaseFragment)?.onVisibilityChanged(
                            View.INVISIBLE
                        )
                    }
                    elementTabList.getOrNull(newIndex)?.let {
                        (fragmentMap[it.id.toString()] as? BaseFragment)?.onVisibilityChanged(
                            View.VISIBLE
                        )
                    }
                }
                lastIndex = newIndex
                // Index 0 shows the search icon, index 1 shows the DIY edit icon, and any later
                // index hides the button.
                when (newIndex) {
                    0 -> {
                        viewBinding.roleCateStatusTv.visibility = View.VISIBLE
                        viewBinding.roleCateStatusTv.text = ""
                        viewBinding.roleCateStatusTv.setBackgroundResource(R.drawable.ic_three_dimen_more_search)
                    }

                    1 -> {
                        viewBinding.roleCateStatusTv.visibility = View.VISIBLE
                        viewBinding.roleCateStatusTv.text = ""
                        viewBinding.roleCateStatusTv.setBackgroundResource(R.drawable.ic_role_diy_eidt)
                    }

                    else -> {
                        viewBinding.roleCateStatusTv.visibility = View.GONE
                    }
                }
                // The reported name is chosen by position, so it depends on the tab order set in
                // loadServerData.
                val tabName = when (newIndex) {
                    0 -> {
                        //角色库
                        getString(R.string.d3_canvas_roles_lib)
                    }

                    1 -> {
                        //我的Diy
                        getString(R.string.d3_canvas_diy_roles_lib)
                    }

                    else -> {
                        //我的角色
                        getString(R.string.d3_canvas_my_roles_lib)
                    }
                }
                // report the selected tab
                EventReporter.with(context!!).report("Create_3D_1110", tabName)
                logger.info("已上报友盟，key：Create_3D_1110，tabName：$tabName")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                val text = tab.text.toString()
                val spanStr = SpannableString(text)
                spanStr.setSpan(
                    StyleSpan(android.graphics.Typeface.NORMAL),
                    0,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tab.text = spanStr
            }
        })

        viewBinding.viewPager2.isUserInputEnabled = false
        val pa = object : FragmentPagerBase(this) {
            // Fragments are created ahead of time in fragmentMap. The !! throws if the list holds
            // a tab whose id has no entry in the map.
            override fun createFragment(position: Int): Fragment =
                fragmentMap[elementTabList[position].id.toString()]!!

            override fun getItemCount(): Int = elementTabList.size

            // Tab ids become item ids (0, 2, 1), which lets ViewPager2 keep existing fragments
            // across notifyDataSetChanged. containsItem must agree with this mapping.
            override fun getItemId(position: Int): Long = elementTabList[position].id.toLong()

            override fun containsItem(itemId: Long): Boolean =
                elementTabList.any { item -> item.id.toLong() == itemId }

        }
        mViewPagerAdapter = pa
        viewBinding.viewPager2.setAdapter(mViewPagerAdapter)
        // Titles are read from elementTabList by position whenever the mediator builds the tabs.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab, position ->
            tab.text = elementTabList[position].title
        }.attach()
    }

    private fun loadServerData() {
        // The ids are added in the order 0, 2, 1, which puts the DIY tab at position 1.
        val cateList = mutableListOf<ElementTab>().apply {
            //角色库
            add(ElementTab(0, getString(R.string.d3_canvas_roles_lib)))
            //我的Diy
            add(ElementTab(2, getString(R.string.d3_canvas_diy_roles_lib)))
            //我的角色
            add(ElementTab(1, getString(R.string.d3_canvas_my_roles_lib)))

        }
        loadSuccess(cateList)
    }

    private fun loadSuccess(cateList: List<ElementTab>) {
        // Any exception while building the tabs is logged, and the sheet is left with no pages.
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    private fun installTabAndFragmentList(typeList: List<ElementTab>) {
        val newFragmentMap = linkedMapOf<String, Fragment>()
        val newElementList = mutableListOf<ElementTab>()

        typeList.forEach {
            // Tab id 2 gets the DIY fragment. Every other id gets a category fragment created with
            // that id, which holds a weak reference back to this sheet.
            val eb = if (it.id == 2) {//diy
                DiyRoleTypeFragment.newInstance()
            } else {
                RoleCategoryTypeFragment.newInstance(it.id).also { current ->
                    current.addContext(WeakReference(this@NewRolesFragment))
                }
            }
            newFragmentMap[it.id.toString()] = eb
            newElementList.add(it)
        }
        // the new tabs and fragments are applied through the scheduler
        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(newFragmentMap)
            elementTabList.clear()
            elementTabList.addAll(newElementList)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }


    override fun getHeight(): Int {
        // Landscape uses a fixed 200dp. Portrait uses 40% of the screen height, so 2400px gives
        // 960px, and it falls back to 320dp if reading the metrics throws.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return requireContext().dpToPx(200f)
        }
        val currentHeight = try {
            (resources.displayMetrics.heightPixels * 0.4).toInt()
        } catch (e: Exception) {
            requireContext().dpToPx(320f)
        }
        return currentHeight
    }
    override fun getPadding(): Rect = Rect(0, 0, 0, 0)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logger.info("onConfigurationChanged orientation:{}", newConfig.orientation)
        // The orientation is stored before updateHeight is called.
        orientation = newConfig.orientation
        updateHeight()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(NewRolesFragment::class.java)
        /**
         * Puts the orientation into the arguments, where onViewCreated reads it back.
         */
        fun newInstance(orientation: Int) = NewRolesFragment().apply {
            this.arguments = Bundle().apply { putInt("orientation", orientation) }
        }
    }
}
