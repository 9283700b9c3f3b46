/*
 * Bottom sheet that shows one tab per background-image category fetched from the server, with each
 * tab backed by a TwoDimenSceneTypeFragment. onCreateView inflates the binding, reads orientation,
 * wires the TabLayout and ViewPager2 pair, then requests the categories. The result builds new
 * child fragments and swaps them into fragmentMap and elementTabList on the UI thread before
 * notifying the adapter. The two collections must stay in step, since the adapter looks up each
 * page's fragment by its tab's cate_id. A user_login subscription reloads the categories, and
 * onDestroyView cancels it.
 */
package com.brinotia.threedimen.fragment

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.brinotia.threedimen.databinding.FragmentSceneTabBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.DisplayUtils
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.FragmentPagerBase
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.FragmentPagerBase as PagerFragmentAdapter
import com.callevex.android.inner.SessionLogRegistry
import com.google.android.material.tabs.TabLayoutMediator
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class TwoDimenSceneFragment : BottomSheetFragment(), ActivityProvider {

    private lateinit var viewBinding: FragmentSceneTabBinding

    /**
     * Tab order and adapter positions both come from this list; refreshTabsAndPager replaces it
     * wholesale.
     */
    val elementTabList = mutableListOf<MaterialElementTypeOnApi>()

    /**
     * Keyed by cate_id as a string; createFragment uses !! on the lookup, so every id in
     * elementTabList needs an entry here.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    private lateinit var mViewPagerAdapter: PagerFragmentAdapter
    /**
     * Defaults to 1, which equals Configuration.ORIENTATION_PORTRAIT; getHeight compares it with
     * ORIENTATION_LANDSCAPE.
     */
    var orientation: Int = 1
    /**
     * Cancelers for live event subscriptions; removeEvent cancels and drains them.
     */
    val mEventCancelerList = mutableListOf<EventCanceler>()
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(TwoDimenSceneFragment::class.java)
        // Orientation travels in the arguments bundle, so the framework restores it with the
        // fragment, and onCreateView reads it back.
        fun newInstance(orientation: Int): TwoDimenSceneFragment {
            val bundle = Bundle().apply { putInt("orientation", orientation) }
            return TwoDimenSceneFragment().apply {
                arguments = bundle
            }
        }
    }
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }


    private fun initViews() {
        viewBinding.propTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Starts at -1, so getOrNull finds no previous tab on the first selection and the hide
            // step is skipped.
            private var lastIndex = -1

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Selecting the same position again does nothing. Otherwise, moving from tab 0
                    // to tab 2 tells the fragment at index 0 it is INVISIBLE and the one at index
                    // 2 it is VISIBLE, but only where the fragment is a BaseLayoutFragment.
                    if (lastIndex != it.position) {
                        val lastPosition = it.position
                        elementTabList.getOrNull(lastIndex)?.let { info ->
                            (fragmentMap[info.cate_id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        elementTabList.getOrNull(it.position)?.let { info ->
                            (fragmentMap[info.cate_id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                        lastIndex = lastPosition
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Swiping is disabled, so pages change only through the tabs.
        viewBinding.propViewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            // getItemId and containsItem both derive ids from cate_id, so they agree for the same
            // list contents.
            override fun getItemId(position: Int): Long {
                return elementTabList[position].cate_id.toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.any { it.cate_id.toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                val elementTabInfo = elementTabList[position]

                // This throws if the map lacks this cate_id; refreshTabsAndPager fills both
                // collections before notifying, which keeps them matched.
                return fragmentMap[elementTabInfo.cate_id.toString()]!!
            }

            override fun getItemCount(): Int {
                return elementTabList.size
            }
        }
        viewBinding.propViewPager2.adapter = mViewPagerAdapter
        // The mediator titles tabs through bindTabTitle, which indexes elementTabList, so titles
        // follow the current list.
        TabLayoutMediator(
            viewBinding.propTabLayout,
            viewBinding.propViewPager2
        ) { tab, i -> bindTabTitle(tab, i) }.attach()
    }

    private fun loadServerData() {
        // Success builds fresh tab fragments and failure goes to onServerDataError;
        // PlayTabEventListener calls this again after a login.
        APIContext.material().getBgImageMaterialType(PlayScriptScene.COMMON)
            .onSuccess { buildTabFragments(it) }.onFail { code, errorMsg ->
                onServerDataError(code, errorMsg)
            }.execute()
    }


    private fun removeEvent() {
        // Iterating a copy lets the list be cleared afterwards, and a cancel that touches
        // mEventCancelerList cannot disturb the loop.
        val eventCancelerList = ArrayList<EventCanceler>(mEventCancelerList)
        for (cancel in eventCancelerList) {
            cancel.cancel()
        }
        mEventCancelerList.clear()
    }

    override fun getHeight(): Int {
        // Landscape gets a fixed 200dp. Otherwise the sheet takes a third of the screen height,
        // for example 2400px gives 799px (799.2 truncated), with a fallback to 320dp if reading
        // resources throws.
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayUtils.dp2px(context, 200f)
        } else {
            try {
                val dis = this.resources.displayMetrics
                (dis.heightPixels * 0.333).toInt()
            } catch (e: Exception) {
                DisplayUtils.dp2px(context, 320f)
            }
        }
    }

/**
 * Creates one TwoDimenSceneTypeFragment per category, keyed by cate_id, and gives each a weak
 * reference back to this fragment. With duplicate cate_ids the map keeps only the last fragment,
 * while the list keeps every entry.
 */
private fun buildTabFragments(it: List<MaterialElementTypeOnApi>) {
    val newFragmentMap = mutableMapOf<String, TwoDimenSceneTypeFragment>()
    val newList = mutableListOf<MaterialElementTypeOnApi>()
    for (info in it) {
        val tagFragment = TwoDimenSceneTypeFragment.newInstance(info.cate_id.toString())
        tagFragment.addContext(WeakReference(this))
        newFragmentMap[info.cate_id.toString()] = tagFragment
        newList.add(info)
    }
    // The collections the adapter reads are replaced only on the UI thread.
    AppScheduling.runOnUiThread {
        refreshTabsAndPager(newFragmentMap, newList)
    }
    // The posted refresh may not have run yet, so these sizes can still be the previous ones.
    logger.info("fragmentMap.size:${fragmentMap.size} list size:${elementTabList.size}")
}

    private fun refreshTabsAndPager(
        newFragmentMap: Map<String, TwoDimenSceneTypeFragment>,
        newList: List<MaterialElementTypeOnApi>
    ) {
        // Both collections are replaced before notifyDataSetChanged, so the adapter never sees a
        // tab without its fragment.
        fragmentMap.clear()
        fragmentMap.putAll(newFragmentMap)
        elementTabList.clear()
        elementTabList.addAll(newList)
        mViewPagerAdapter.notifyDataSetChanged()
    }

    private fun bindTabTitle(tab: TabLayout.Tab, i: Int) {
        tab.setText(elementTabList[i].name)
    }

    private fun onServerDataError(code: Int, errorMsg: String) {
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentSceneTabBinding.inflate(layoutInflater)

        arguments?.let { orientation = it.getInt("orientation") }
        // This instance can outlive its view, so state from an earlier view is reset before the
        // adapter is rebuilt.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
        // Each view creation adds one subscription, and onDestroyView's removeEvent cancels it, so
        // at most one stays live per view.
        mEventCancelerList.add(SessionLogRegistry.subscribe("user_login",
            PlayTabEventListener()
        ))
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
        removeEvent()
    }

    /**
     * Reloads the categories on every event from the user_login subscription and ignores the event
     * name and data.
     */
    private inner class PlayTabEventListener : EventListener {
        override fun onEvent(event: String, data: String) {
            logger.info("login success update!")
            loadServerData()
        }
    }
}
