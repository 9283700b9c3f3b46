/*
 * A bottom sheet that shows camera-move settings as tabbed pages in a ViewPager2 and opens on the
 * tab picked by the "type" argument. newInstance stores orientation and type in the arguments.
 * onCreateView inflates the binding and then calls onViewCreated, which reads those arguments,
 * resets the tab, fragment and index state, wires the tabs and the adapter, and loads the tabs.
 * The adapter finds each page in fragmentMap, keyed by the tab element's id as a string; that map
 * is filled in a posted task. lastIndex records the page on screen so visibility callbacks reach
 * the page being left and the page being shown. The sheet's height follows the orientation and is
 * recomputed on configuration changes.
 */
package com.brinotia.threedimen.fragment.camera.move

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentCameraMoveTabBinding
import com.brinotia.threedimen.fragment.light.element.CameraMoveTabElement
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.FragmentPagerBase as PagerFragmentAdapter
import com.callevex.android.inner.dp2px
import com.callevex.android.inner.logWithValue
import com.callevex.android.inner.onClick

import org.slf4j.LoggerFactory

class CameraMoveTabFragment : BottomSheetFragment(), ActivityProvider {

    companion object {
        private val logger = LoggerFactory.getLogger(CameraMoveTabFragment::class.java)
        const val DIRECTION = 1
        const val DISTANCE = 2
        const val SPEED = 3

        /**
         * Both values are read back in onViewCreated and override the field defaults; type is
         * matched against DIRECTION, DISTANCE and SPEED.
         */
        fun newInstance(orientation: Int, type: Int): CameraMoveTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            args.putInt("type", type)
            val fragment = CameraMoveTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    var orientation = Configuration.ORIENTATION_PORTRAIT
    var type = DIRECTION
    val elementTabList = mutableListOf<CameraMoveTabElement>()

    /**
     * In landscape the sheet is a fixed 200dp. In portrait it is a third of the screen height plus
     * 53dp, so a 2400px-tall screen gives 800px plus the pixel value of 53dp; if that throws,
     * 320dp is used.
     */
    override fun getHeight() =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dp2px(context, 200f)
        } else {
            try {
                resources.displayMetrics.heightPixels / 3 + dp2px(context, 53f)
            } catch (e: Exception) {
                dp2px(context, 320f)
            }
        }.also {
            logWithValue("height ", it, logger)
        }

    override fun getPadding() = Rect(0, 0, 0, 0)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logWithValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // Orientation is updated before updateHeight so that getHeight reads the new value.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogStyle)
        logWithValue("onCreate orientation:", orientation, logger)
    }
    private lateinit var viewBinding : FragmentCameraMoveTabBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, not with the inflater
        // parameter.
        viewBinding = FragmentCameraMoveTabBinding.inflate(layoutInflater)
        // This is the class's own no-argument method, not the framework callback. It runs before
        // the root is returned, once viewBinding is assigned.
        onViewCreated()
        return viewBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }


    fun onViewCreated() {
        val bundle = arguments
        // With no arguments, the current field values stay (portrait and DIRECTION by default).
        if (bundle != null) {
            orientation = bundle.getInt("orientation")
            type = bundle.getInt("type")
        }
        logWithValue("onViewCreated orientation:", orientation, logger)
        // The state is cleared so a recreated view does not stack duplicate tabs. lastIndex of -1
        // makes the first showLightTabFragment call count as a change.
        elementTabList.clear()
        fragmentMap.clear()
        lastIndex = -1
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
        viewBinding.tab1.onClick {
            showSelectTabBg(viewBinding.tab1)
            showLightTabFragment(0)
        }
        viewBinding.tab2.onClick {
            showSelectTabBg(viewBinding.tab2)
            showLightTabFragment(1)
        }
        viewBinding.tab3.onClick {
            showSelectTabBg(viewBinding.tab3)
            showLightTabFragment(2)
        }
        // Swiping is off, so pages change only through tab clicks and loadData.
        viewBinding.moveViewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            // Matches the ids returned by getItemId, so the adapter can tell whether a fragment
            // still belongs to a current tab.
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.find {
                    it.id.toLong() == itemId
                } != null
            }

            // Needs fragmentMap to hold an entry for the tab's id; otherwise !! throws a
            // NullPointerException.
            override fun createFragment(position: Int) =
                (elementTabList[position].run {
                    fragmentMap[id.toString()]
                }!!)

            override fun getItemCount() = elementTabList.size

            override fun getItemId(position: Int) = elementTabList[position].id.toLong()
        }
        viewBinding.moveViewPager2.adapter = mViewPagerAdapter
        viewBinding.tab1.text = CameraMoveTabElement.tabList[0].tab
        viewBinding.tab2.text = CameraMoveTabElement.tabList[1].tab
        // The third tab is hidden and gets no fragment, so only the first two entries of tabList
        // have page fragments.
        viewBinding.tab3.visibility = View.GONE
    }

    private val fragmentMap = mutableMapOf<String, Fragment>()

    private lateinit var mViewPagerAdapter: PagerFragmentAdapter

    private fun installTabAndFragmentList() {
        // This local map shadows the field. It is built now and copied into the field only inside
        // the posted block.
        val fragmentMap = mutableMapOf<String, Fragment>()
        fragmentMap[elementTabList[0].id.toString()] = CameraMoveDirectionFragment.newInstance()
        fragmentMap[elementTabList[1].id.toString()] = CameraMoveDistanceFragment.newInstance()
        // Until this block runs, fragmentMap is empty. showLightTabFragment then finds no
        // fragments, and its visibility callbacks do nothing.
        AppScheduling.post {
            this.fragmentMap.clear()
            this.fragmentMap.putAll(fragmentMap)
            mViewPagerAdapter.notifyDataSetChanged()
        }

    }

    /**
     * type 表示在哪个tab
     */
    private fun loadData() {
        // Must be filled first, because installTabAndFragmentList indexes elements 0 and 1.
        elementTabList.addAll(CameraMoveTabElement.tabList)
        installTabAndFragmentList()
        // Any other type selects no tab and leaves lastIndex at -1.
        when (type) {
            DIRECTION -> {
                showSelectTabBg(viewBinding.tab1)
                showLightTabFragment(0)
                lastIndex = 0
            }

            DISTANCE -> {
                showSelectTabBg(viewBinding.tab2)
                showLightTabFragment(1)
                lastIndex = 1
            }

            SPEED -> {
                showSelectTabBg(viewBinding.tab3)
                showLightTabFragment(2)
                lastIndex = 2
            }
        }
    }

    private var lastIndex = -1

    private fun showLightTabFragment(position: Int) {
        // Moving from 0 to 1 tells page 0 it is INVISIBLE and page 1 it is VISIBLE (only pages
        // that are BaseLayoutFragment), then jumps to page 1 without animation. getOrNull skips
        // the -1 start index.
        if (lastIndex != position) {
            elementTabList.getOrNull(lastIndex)?.run {
                (fragmentMap[this.id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                    View.INVISIBLE
                )
            }
            elementTabList.getOrNull(position)?.run {
                (fragmentMap[this.id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                    View.VISIBLE
                )
            }
            viewBinding.moveViewPager2.setCurrentItem(position, false)
        }
        // Set even when the position has not changed.
        lastIndex = position
    }

    private fun showSelectTabBg(view: TextView) {
        // Only the tab that matches the passed view gets isSelected set to true; the other two are
        // set to false.
        viewBinding.tab1.isSelected = viewBinding.tab1 == view
        viewBinding.tab2.isSelected = viewBinding.tab2 == view
        viewBinding.tab3.isSelected = viewBinding.tab3 == view
    }


}
