/*
 * Shows a bottom sheet with text tabs above a ViewPager2 that cannot be swiped, so pages change
 * only when a tab is clicked. newInstance stores an orientation and a 1-based type in the
 * arguments. onCreateView inflates the binding and runs onViewCreated, which reads those
 * arguments, resets the tab and fragment collections, wires the views and loads data. loadData
 * copies the shared tab list, schedules the page fragments into fragmentMap keyed by element id,
 * and selects the tab that matches type. The adapter reads elementTabList and fragmentMap, and
 * showLightTabFragment uses lastIndex to send visibility changes to the pages.
 */
package com.brinotia.threedimen.fragment.camera.scale

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brinotia.threedimen.databinding.FragmentCameraRotateTabBinding
import com.brinotia.threedimen.fragment.camera.CameraFocusFragment
import com.brinotia.threedimen.fragment.light.element.CameraScaleTabElement
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.DisplayUtils
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogHelper
import com.callevex.android.inner.FragmentPagerBase as ViewPagerAdapterBase
import com.callevex.android.inner.setOnClick

import org.slf4j.LoggerFactory

class CameraScaleTabFragment : BottomSheetFragment(), ActivityProvider {

    /**
     * getHeight reads this value. It is set from the arguments and on configuration changes, and
     * anything other than landscape gets the portrait height, including 0 when the argument is
     * missing.
     */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    /**
     * This is the 1-based tab to open first, matched against FOCUS to SPEED in loadData. A value
     * that matches none, such as 0 when the argument is missing, leaves every tab unselected.
     */
    var type: Int = 1
    private lateinit var viewBinding: FragmentCameraRotateTabBinding
    private lateinit var mViewPagerAdapter: ViewPagerAdapterBase
    /**
     * Pager position i is elementTabList[i], and the string form of its id is the key into
     * fragmentMap.
     */
    val elementTabList = mutableListOf<CameraScaleTabElement>()
    private val fragmentMap = mutableMapOf<String, Fragment>()
    /**
     * This is the position last shown, and -1 means none, which getOrNull turns into no previous
     * page.
     */
    private var lastIndex: Int = -1

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogHelper.logInt("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // The orientation is stored before updateHeight so that getHeight works from the new
        // value.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.logInt("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCameraRotateTabBinding.inflate(layoutInflater)
        // This must run after the binding exists, because initViews and loadData touch its views.
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    // Landscape uses a fixed height; portrait uses a third of the screen height plus 53dp.
    override fun getHeight(): Int {
        val height = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayUtils.dp2px(context, 200f)
        } else {
            // For example, with heightPixels at 1920 the integer division gives 640, and 53dp
            // converted to pixels is added to that.
            try {
                (resources.displayMetrics.heightPixels) / 3 + DisplayUtils.dp2px(context, 53f)
            } catch (e: java.lang.Exception) {
                // If reading resources throws, for example when the fragment is not attached, a
                // fixed 320dp is used instead.
                DisplayUtils.dp2px(context, 320f)
            }
        }
        LogHelper.logInt("height ", height, logger)
        return height
    }

    private fun initViews() {
        viewBinding.close.setOnClickListener { onCloseClick(it) }
        viewBinding.check.setOnClickListener { onCheckClick(it) }
        viewBinding.tab1.setOnClick { onTab1Click(it) }
        viewBinding.tab2.setOnClick { onTab2Click(it) }
        viewBinding.tab3.setOnClick { onTab3Click(it) }
        viewBinding.tab4.setOnClick { onTab4Click(it) }
        // With swiping off, the page changes only through setCurrentItem in showLightTabFragment.
        viewBinding.tabViewPager2.setUserInputEnabled(false)
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            // Item ids come from the element ids, so the adapter matches pages to elements by id,
            // and containsItem checks against the ids still in the list.
            override fun getItemId(position: Int): Long {
                return elementTabList[position].id.toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.any { it.id.toLong() == itemId }
            }

            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun createFragment(position: Int): Fragment {
                val pushTab = elementTabList[position]
                // No page is built here. It must already be in fragmentMap under the element id,
                // or the !! throws.
                return fragmentMap[pushTab.id.toString()]!!
            }
        }
        viewBinding.tabViewPager2.setAdapter(mViewPagerAdapter)
        // This needs tabList to hold at least three entries. The fourth tab is hidden, so SPEED
        // has no visible tab.
        viewBinding.tab1.setText(CameraScaleTabElement.tabList[0].tab)
        viewBinding.tab2.setText(CameraScaleTabElement.tabList[1].tab)
        viewBinding.tab3.setText(CameraScaleTabElement.tabList[2].tab)
        viewBinding.tab4.setVisibility(View.GONE)
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    /**
     * Confirm and close both only dismiss the sheet, and no value is passed back here.
     */
    private fun onCheckClick(v: View?) {
        dismiss()
    }

    private fun onTab1Click(v: View) {
        showSelectTabBg(viewBinding.tab1)
        showLightTabFragment(0)
    }

    private fun onTab2Click(v: View) {
        showSelectTabBg(viewBinding.tab2)
        showLightTabFragment(1)
    }

    private fun onTab3Click(v: View) {
        showSelectTabBg(viewBinding.tab3)
        showLightTabFragment(2)
    }

    private fun onTab4Click(v: View) {
        showSelectTabBg(viewBinding.tab4)
        showLightTabFragment(3)
    }

    private fun installTabAndFragmentList() {
        // The keys are the ids at positions FOCUS-1, DIRECTION-1 and DISTANCE-1 (that is, 0, 1 and
        // 2), and only these three pages are built.
        val map = mutableMapOf<String, Fragment>(
            elementTabList[FOCUS - 1].id.toString() to CameraFocusFragment.newInstance(2),
            elementTabList[DIRECTION - 1].id.toString() to CameraScaleDirectionFragment.newInstance(),
            elementTabList[DISTANCE - 1].id.toString() to CameraScaleDistanceFragment.newInstance()
        )
        // Replacing the map and notifying the adapter happen later through AppScheduling.schedule,
        // so createFragment finds the pages only after this block has run.
        AppScheduling.schedule {
            fragmentMap.clear()
            fragmentMap.putAll(map)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        // The tabs are appended to a list that onViewCreated has just cleared, so they are not
        // duplicated when the view is recreated.
        elementTabList.addAll(CameraScaleTabElement.tabList)
        installTabAndFragmentList()
        // For example, type 2 (DIRECTION) selects tab2 and shows position 1, because each tab's
        // page index is its type minus one.
        when (type) {
            FOCUS -> {
                showSelectTabBg(viewBinding.tab1)
                showLightTabFragment(FOCUS - 1)
                lastIndex = FOCUS - 1
            }

            DIRECTION -> {
                showSelectTabBg(viewBinding.tab2)
                showLightTabFragment(DIRECTION - 1)
                lastIndex = DIRECTION - 1
            }

            DISTANCE -> {
                showSelectTabBg(viewBinding.tab3)
                showLightTabFragment(DISTANCE - 1)
                lastIndex = DISTANCE - 1
            }

            SPEED -> {
                showSelectTabBg(viewBinding.tab4)
                showLightTabFragment(SPEED - 1)
                lastIndex = SPEED - 1
            }
        }
    }

    private fun showLightTabFragment(pos: Int) {
        // Clicking the current tab again only keeps lastIndex the same. On a change, the previous
        // page gets INVISIBLE and the new one gets VISIBLE, but only if they are
        // BaseLayoutFragment instances found in fragmentMap.
        if (lastIndex != pos) {
            val previousLight = elementTabList.getOrNull(lastIndex)
            if (previousLight != null) {
                (fragmentMap[previousLight.id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                    View.INVISIBLE
                )
            }
            val currentLight = elementTabList.getOrNull(pos)
            if (currentLight != null) {
                (fragmentMap[currentLight.id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                    View.VISIBLE
                )
            }
            // Passing false jumps to the page without a scroll animation.
            viewBinding.tabViewPager2.setCurrentItem(pos, false)
        }
        lastIndex = pos
    }

    private fun showSelectTabBg(view: TextView) {
        // Only the passed tab ends up selected, and the other three are cleared.
        viewBinding.tab1.isSelected = (viewBinding.tab1 == view)
        viewBinding.tab2.isSelected = (viewBinding.tab2 == view)
        viewBinding.tab3.isSelected = (viewBinding.tab3 == view)
        viewBinding.tab4.isSelected = (viewBinding.tab4 == view)
    }

    fun onViewCreated() {
        logger.info("onViewCreated orientation:" + orientation)
        // The arguments override the field defaults, and a missing key reads as 0.
        arguments?.let {
            orientation = it.getInt("orientation")
            this@CameraScaleTabFragment.type = it.getInt("type")
        }
        // These are cleared because the fragment instance and its fields can outlive its view, and
        // onCreateView runs this method again for each new view.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadData()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(CameraScaleTabFragment::class.java)
        fun newInstance(orientation: Int, type: Int): CameraScaleTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            args.putInt("type", type)
            val fragment = CameraScaleTabFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Type values are 1-based, and each one minus one gives its tab and page position.
         */
        const val FOCUS = 1

        const val DIRECTION = 2

        const val DISTANCE = 3

        const val SPEED = 4
    }

    override fun get(): Activity {
        // This throws when the fragment is not attached to an activity.
        return requireActivity()
    }
}
