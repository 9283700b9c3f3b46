/*
 * Shows a bottom sheet whose tabs switch between camera focus, rotation direction and rotation
 * angle pages, using buttons over a ViewPager2 that cannot be swiped. newInstance stores
 * orientation and type in the arguments, and onCreateView inflates the layout and calls
 * onViewCreated. That method reads the arguments, wires the tab clicks and the adapter, then fills
 * elementTabList from CameraRotateTabElement.tabList, builds fragmentMap and opens the tab chosen
 * by type. Tab clicks go through showSelectTabBg and showLightTabFragment, which share lastIndex
 * to tell pages when they are shown or hidden.
 */
package com.brinotia.threedimen.fragment.camera.rotate

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentCameraRotateTabBinding
import com.brinotia.threedimen.fragment.camera.CameraFocusFragment
import com.brinotia.threedimen.fragment.light.element.CameraRotateTabElement
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase as FragmentAdapter
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.click
import com.callevex.android.inner.dpToPx
import com.callevex.android.inner.logValue
import org.slf4j.LoggerFactory

class CameraRotateTabFragment : BottomSheetFragment(), ActivityProvider {
    private lateinit var viewBinding: FragmentCameraRotateTabBinding


    /**
     * Set from the arguments in onViewCreated and from onConfigurationChanged, and read by
     * getHeight to size the sheet.
     */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Chooses the first tab in loadData; it must be one of FOCUS, DIRECTION, ANGEL or SPEED, or no
     * tab is selected.
     */
    var type: Int = 0

    /**
     * The pager's data source: item positions, item count and stable ids all come from this list.
     */
    val elementTabList = mutableListOf<CameraRotateTabElement>()
    /**
     * Keyed by the element id as a string, so a pager position maps to its fragment through
     * elementTabList.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    private lateinit var mViewPagerAdapter: FragmentAdapter
    /**
     * Starts at -1 so the first switch finds no previous page to hide, because getOrNull(-1)
     * returns null.
     */
    private var lastIndex = -1
    override fun getHeight(): Int {

        // Landscape uses a fixed 200dp. Portrait uses a third of the screen plus 53dp, so a
        // 2400px-tall display gives 800px plus 53dp; if reading resources throws, 320dp is used
        // instead.
        val height= if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dpToPx(context, 200f)
        } else {
            try {
                resources.displayMetrics.heightPixels / 3 + dpToPx(context, 53f)
            } catch (e: Exception) {
                dpToPx(context, 320f)
            }
        }
        logValue("height ", height, logger)
        return height
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        // Re-applies getHeight with the new orientation so the sheet resizes without being
        // recreated.
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCameraRotateTabBinding.inflate(layoutInflater)
        // Calls this class's own no-argument setup, not the framework's onViewCreated(View,
        // Bundle), so it runs before the root view is returned.
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    fun onViewCreated() {
        arguments?.run {
            // getInt returns 0 for a missing key, so without arguments type 0 matches no case in
            // loadData.
            orientation = getInt("orientation")
            type = getInt("type")
        }
        logValue("onViewCreated orientation:", orientation, logger)

        // Clearing both collections stops a recreated view from adding the tab elements a second
        // time to lists the fragment instance keeps.
        elementTabList.clear()
        fragmentMap.clear()
        // 加载资源
        initViews()
        loadData()
    }


    private fun initViews() {

        viewBinding.close.setOnClickListener {
            dismiss()
        }
        viewBinding.check.setOnClickListener {
            dismiss()
        }
        viewBinding.tab1.click {
            showSelectTabBg(viewBinding.tab1)
            showLightTabFragment(0)
        }
        viewBinding.tab2.click {
            showSelectTabBg(viewBinding.tab2)
            showLightTabFragment(1)
        }
        viewBinding.tab3.click {
            showSelectTabBg(viewBinding.tab3)
            showLightTabFragment(2)
        }
        viewBinding.tab4.click {
            showSelectTabBg(viewBinding.tab4)
            showLightTabFragment(3)
        }
        // 不可滑动
        viewBinding.tabViewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            override fun containsItem(itemId: Long): Boolean {
                // An item id counts as present only while some element in elementTabList has that
                // id.
                return elementTabList.find { element ->
                    element.id.toLong() == itemId
                } != null

            }

            override fun createFragment(position: Int): Fragment {
                val element = elementTabList[position]
                // The !! throws if fragmentMap has no entry for this element, so the map must be
                // filled before the pager asks for a page.
                return fragmentMap[element.id.toString()]!!
            }

            override fun getItemCount(): Int {
                return elementTabList.size

            }

            override fun getItemId(position: Int): Long {
                // Stable ids come from the element ids rather than positions.
                return elementTabList[position].id.toLong()
            }
        }
        viewBinding.tabViewPager2.adapter = mViewPagerAdapter

        viewBinding.tab1.text = CameraRotateTabElement.tabList[0].tab
        viewBinding.tab2.text = CameraRotateTabElement.tabList[1].tab
        viewBinding.tab3.text = CameraRotateTabElement.tabList[2].tab
        viewBinding.tab4.visibility=View.GONE
    }

    /**
     * fragmentMap :这个map用来存储Fragment
     */
    private fun installTabAndFragmentList() {
        // Indexes 0 to 2 of elementTabList, so the list needs at least three elements or this
        // throws.
        val tempMap = mutableMapOf<String, Fragment>()
        tempMap[elementTabList[0].id.toString()] = CameraFocusFragment.newInstance(1)
        tempMap[elementTabList[1].id.toString()] = CameraRotateDirectionFragment.newInstance()
        tempMap[elementTabList[2].id.toString()] = CameraRotateAngleFragment.newInstance()
        // The shared map is replaced inside the scheduled block, and notifyDataSetChanged then
        // makes the pager ask again for the new fragments.
        AppScheduling.runOnMainThread {
            fragmentMap.clear()
            fragmentMap.putAll(tempMap)
            mViewPagerAdapter.notifyDataSetChanged()
        }

    }

    private fun loadData() {
        // Must run before installTabAndFragmentList, which reads the elements by index.
        elementTabList.addAll(CameraRotateTabElement.tabList)
        installTabAndFragmentList()
        when (type) {
            FOCUS -> {
                showSelectTabBg(viewBinding.tab1)
                showLightTabFragment(0)
                lastIndex = 0
            }

            SPEED -> {
                showSelectTabBg(viewBinding.tab4)
                showLightTabFragment(3)
                lastIndex = 3
            }

            ANGEL -> {
                showSelectTabBg(viewBinding.tab3)
                showLightTabFragment(2)
                lastIndex = 2
            }

            DIRECTION -> {
                showSelectTabBg(viewBinding.tab2)
                showLightTabFragment(1)
                lastIndex = 1
            }

            else -> {}
        }

    }

    private fun showLightTabFragment(pos: Int) {
        if (lastIndex != pos) {
            // For example, a switch from 0 to 2 sends INVISIBLE to the page at 0 and VISIBLE to
            // the page at 2; pages that are not BaseLayoutFragment get neither call.
            elementTabList.getOrNull(lastIndex)?.let {
                (fragmentMap[it.id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
            }
            elementTabList.getOrNull(pos)?.let {
                (fragmentMap[it.id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
            }
            // Passing false jumps to the page without a scroll animation.
            viewBinding.tabViewPager2.setCurrentItem(pos, false)
        }
        // Updated even when pos is unchanged, so clicking the same tab again sends no visibility
        // calls.
        lastIndex = pos

    }

    private fun showSelectTabBg(view: TextView) {
        // Selection is exclusive: only the clicked TextView ends up selected.
        viewBinding.tab1.isSelected = viewBinding.tab1 == view
        viewBinding.tab2.isSelected = viewBinding.tab2 == view
        viewBinding.tab3.isSelected = viewBinding.tab3 == view

    }


    override fun get(): Activity {
        return requireActivity()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(CameraRotateTabFragment::class.java)

        fun newInstance(orientation: Int, type: Int): CameraRotateTabFragment {
            // Values go into arguments rather than fields so that onViewCreated can read them
            // back.
            return CameraRotateTabFragment().apply {
                arguments = Bundle().apply {
                    putInt("orientation", orientation)
                    putInt("type", type)
                }
            }
        }

        const val FOCUS = 1 // 聚焦
        const val DIRECTION = 2 //方向
        const val ANGEL = 3 // 角度
        const val SPEED = 4 // 速度

    }
}
