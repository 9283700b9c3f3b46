/*
 * Shows a caption-editing bottom sheet with four tabs over a ViewPager2 whose swiping is turned
 * off, so pages change only by tapping a tab. The caption arrives as a JSON string argument and is
 * parsed into CaptionInfoElement, whose color, font, animation and bubble values seed one child
 * fragment per tab. onCreateView must run first: it inflates the binding, then reads the
 * arguments, resets state, wires the tabs and adapter, and loads data. The adapter reads
 * elementTabList and fragmentMap, which share tab ids as keys, and lastIndex tracks the shown page
 * so the outgoing and incoming children get visibility callbacks.
 */
package com.brinotia.threedimen.fragment.caption

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSON
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.databinding.FragmentCaptionTabBinding
import com.brinotia.threedimen.fragment.caption.model.CaptionInfoElement
import com.brinotia.threedimen.fragment.light.element.CaptionTabElement
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.FragmentPagerBase as BasePagerAdapter
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.dpToPx
import com.callevex.android.inner.logValue
import com.callevex.android.inner.setOnClick

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import java.lang.ref.WeakReference

class CaptionTabFragment : BottomSheetFragment(), ActivityProvider {
    private lateinit var mViewPagerAdapter: BasePagerAdapter
    val elementTabList: MutableList<CaptionTabElement> = ArrayList()
    /**
     * Child fragments keyed by tab id as a string; createFragment throws on its null assertion if
     * a listed tab's id is missing here.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()
    private lateinit var viewBinding: FragmentCaptionTabBinding
    private lateinit var captionInfoElement: CaptionInfoElement
    /**
     * Read from the arguments and updated on configuration change; getHeight picks the sheet
     * height from it.
     */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    /**
     * Index of the page last shown, -1 until loadData runs; getOrNull skips the hide callback
     * while it is out of range.
     */
    private var lastIndex = -1

    /**
     * Throws if the fragment is not attached, as requireActivity does.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Landscape gets 200dp and any other orientation 320dp, converted to pixels.
     */
    override fun getHeight(): Int {
            var contentVisibleHeight = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dpToPx(context, 200F)
            } else {
                dpToPx(context, 320F)
            }
            logValue("height ", contentVisibleHeight, logger)
            return contentVisibleHeight
        }

    override fun getPadding(): Rect {
            return Rect(0, 0, 0, 0)
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // Stored before updateHeight so that getHeight returns the value for the new orientation.
        this.orientation = newConfig.orientation
        updateHeight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentCaptionTabBinding.inflate(layoutInflater)
        // Setup runs here, after inflation, so every view it touches already exists.
        onViewCreated()
        return viewBinding.root
    }

    fun onViewCreated() {
        captionInfoElement = CaptionInfoElement()
        // Without arguments the current orientation and the default CaptionInfoElement are kept.
        arguments?.run {
            orientation = getInt("orientation")
            try {
                // A parse failure is swallowed and leaves the default element in place.
                captionInfoElement = JSON.parseObject(getString("caption"), CaptionInfoElement::class.java)
            } catch (e: Exception) {
            }
        }
        logValue("onViewCreated orientation:", orientation, logger)
        // Clearing first keeps a recreated view from duplicating tabs or reusing old children.
        elementTabList.clear()
        fragmentMap.clear()

        initViews()
        loadData()
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(CaptionTabFragment::class.java)

        /**
         * Packs the orientation and caption JSON into arguments, which onViewCreated reads back.
         */
        fun newInstance(orientation: Int, caption: String): CaptionTabFragment {
            return CaptionTabFragment().apply {
                val args = Bundle().apply {
                    putInt("orientation", orientation)
                    putString("caption", caption)
                }
                arguments = args
            }
        }
    }

    private fun initViews() {
        viewBinding.apply {
            check.setOnClick {
                dismiss()
            }
            lightTab1.setOnClick {
                showSelectTabBg(lightTab1)

                showLightTabFragment(0)
            }
            lightTab2.setOnClick {
                showSelectTabBg(lightTab2)
                showLightTabFragment(1)
            }
            lightTab3.setOnClick {
                showSelectTabBg(lightTab3)
                showLightTabFragment(2)
            }
            lightTab4.setOnClick {
                showSelectTabBg(lightTab4)
                showLightTabFragment(3)
            }

            //关闭ViewPager2的滑动监听
            lightViewPager2.isUserInputEnabled = false

            mViewPagerAdapter = object : FragmentPagerBase(this@CaptionTabFragment) {
                // Stable ids are the tab ids, so the pager can tell whether a page it holds still
                // belongs to a listed tab.
                override fun containsItem(itemId: Long): Boolean {
                    return elementTabList.find { it.id.toLong() == itemId } != null
                }

                override fun createFragment(position: Int): Fragment {
                    // Pages are prebuilt in installTabAndFragmentList; the map must hold this
                    // tab's id before the pager asks for it.
                    return fragmentMap[(elementTabList[position]).id.toString()]!!
                }

                override fun getItemCount(): Int {
                    return elementTabList.size
                }

                override fun getItemId(position: Int): Long {
                    return elementTabList[position].id.toLong()
                }
            }
            lightViewPager2.setAdapter(mViewPagerAdapter)
            // Labels come from the shared tabList, which needs at least four entries.
            lightTab1.text = CaptionTabElement.tabList[0].tab
            lightTab2.text = CaptionTabElement.tabList[1].tab
            lightTab3.text = CaptionTabElement.tabList[2].tab
            lightTab4.text = CaptionTabElement.tabList[3].tab

            // The third and fourth tabs are set visible only when the host is
            // TwoDimenShowActivity.
            if (get() is TwoDimenShowActivity) {

                lightTab3.visibility = View.VISIBLE
                lightTab4.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the four children from the caption's values in tab order, keyed by the ids of the
     * first four entries of elementTabList.
     */
    private fun installTabAndFragmentList() {
        val fragments = LinkedHashMap<String, Fragment>()
        val colorFragment = CaptionColorFragment.newInstance(captionInfoElement.color)
        // Only the color fragment gets a weak reference back to this sheet.
        colorFragment.addContext(WeakReference(this))
        fragments[elementTabList[0].id.toString()] = colorFragment
        fragments[elementTabList[1].id.toString()] = CaptionFontFragment.newInstance(captionInfoElement.fontId)
        fragments[elementTabList[2].id.toString()] = CaptionAnimFragment.newInstance(captionInfoElement.animationId)
        fragments[elementTabList[3].id.toString()] = CaptionBubbleFragment.newInstance(captionInfoElement.bubbleId)

        // Swap in the new fragments and refresh the pager
        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(fragments)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        // Must be filled before installTabAndFragmentList, which indexes the first four entries.
        elementTabList.addAll(CaptionTabElement.tabList)
        installTabAndFragmentList()
        // Set to 0 so that starting on the first tab causes no visibility callbacks and no page
        // change.
        lastIndex = 0
        // Only the parity of type picks the start tab: type 3 gives 1 and selects the second tab,
        // type 4 gives 0 and selects the first.
        val index = captionInfoElement.type % 2
        when (index) {
            0 -> {
                showSelectTabBg(viewBinding.lightTab1)
            }
            1 -> {
                showSelectTabBg(viewBinding.lightTab2)
            }
            2 -> {
                showSelectTabBg(viewBinding.lightTab3)
            }
            else -> {
                showSelectTabBg(viewBinding.lightTab4)
            }
        }
        showLightTabFragment(index)
    }

    /**
     * When pos is already current this only records it; otherwise the outgoing and incoming
     * children are notified if they are BaseLayoutFragment, and the pager jumps to pos without
     * animation.
     */
    private fun showLightTabFragment(pos: Int) {
        if (lastIndex != pos) {
            elementTabList.getOrNull(lastIndex)?.let { last ->
                (fragmentMap[last.id.toString()]).run {
                    if (this is BaseLayoutFragment) {
                        this.onVisibilityChanged(View.INVISIBLE)
                    } else {
                        null
                    }
                }
            }
            elementTabList.getOrNull(pos)?.let { current ->
                (fragmentMap[current.id.toString()]).run {
                    if (this is BaseLayoutFragment) {
                        this.onVisibilityChanged(View.VISIBLE)
                    } else {
                        null
                    }
                }
            }
            viewBinding.lightViewPager2.setCurrentItem(pos, false)
        }
        lastIndex = pos
    }

    /**
     * Marks exactly the given tab as selected and clears the other three.
     */
    private fun showSelectTabBg(view: TextView) {
        viewBinding.lightTab1.isSelected = viewBinding.lightTab1 == view
        viewBinding.lightTab2.isSelected = viewBinding.lightTab2 == view
        viewBinding.lightTab3.isSelected = viewBinding.lightTab3 == view
        viewBinding.lightTab4.isSelected = viewBinding.lightTab4 == view
    }

}
