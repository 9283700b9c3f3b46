/*
 * Shows a bottom sheet whose tabs drive a ViewPager2 of volume pages, with one VolumeTypeFragment
 * per PropCategory. The no-argument onViewCreated is called from onCreateView. It reads the
 * arguments, clears state, wires clicks, the tab listener and the pager adapter, then installs the
 * category list. The category list and the cateId-keyed fragment map are shared by the adapter,
 * the tab listener and the install step. Both are replaced together in one posted block before the
 * adapter is notified. Orientation sets the sheet height and is refreshed on configuration
 * changes.
 */
package com.brinotia.threedimen.fragment.volume

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.CollectionsUtils
import com.callevex.android.inner.DisplayUtils
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.FragmentPagerBase as StateFragmentAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.ViewExtensions
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

/** @noinspection ALL*/
class VolumeTabFragment : BottomSheetFragment(), ActivityProvider {
    companion object {
        private val logger = LoggerFactory.getLogger(VolumeTabFragment::class.java)

        /**
         * Packs orientation, volume type and initial volume into the arguments bundle;
         * onViewCreated reads them back under the same key strings, so the keys must match in both
         * places.
         */
        fun newInstance(orientation: Int, volumeType: Int, initVolume: Float): VolumeTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            args.putInt("volume_type", volumeType)
            args.putFloat("init_volume", initVolume)
            val fragment = VolumeTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewBinding: FragmentNewRolesBinding
    private lateinit var mViewPagerAdapter: StateFragmentAdapter

    private var volumeType = 0
    private var initVolume = 0F

    /**
     * Defaults to portrait, but onViewCreated overwrites it from the arguments and each
     * configuration change overwrites it again; getHeight reads it.
     */
    var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Landscape gives a fixed 200dp. Portrait gives 40% of the screen height in pixels, truncated
     * by toInt, so a 2000px screen gives 800px. If reading resources throws, portrait falls back
     * to 320dp.
     */
    override fun getHeight(): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayUtils.dpToPx(
                context,
                200f
            )
        } else {
            try {
                val metrics: DisplayMetrics = resources.displayMetrics
                (metrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
                DisplayUtils.dpToPx(
                    context,
                    320f
                )
            }
        }
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    /**
     * Tab order follows this list; adapter positions index into it and item ids come from each
     * entry's cateId.
     */
    val elementTabList = mutableListOf<PropCategory>()
    /**
     * Keyed by cateId as a string, so category 0 is stored under "0"; createFragment expects an
     * entry for every category in elementTabList.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // Stored before updateHeight so that any height taken from getHeight uses the new
        // orientation.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This no-argument onViewCreated is not the framework callback; it runs here right after
        // inflation, so the binding views exist before initViews touches them.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        onViewCreated()
        // Set after onViewCreated, so these are the visibilities the sheet starts with.
        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    /**
     * A missing orientation key reads as 0, which is not landscape, so getHeight takes the
     * portrait branch. Both shared collections are cleared before views are rebuilt and categories
     * reloaded, so a repeat call does not keep stale tabs.
     */
    fun onViewCreated() {
        arguments?.let {
            orientation = it.getInt("orientation")
            volumeType = it.getInt("volume_type", 0)
            initVolume = it.getFloat("init_volume", 0F)
        }
        LogUtils.logValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    /**
     * Supplies the hosting activity to ActivityProvider callers; requireActivity throws if the
     * fragment is not attached.
     */
    override fun get(): Activity {
        return this.requireActivity()
    }

    private fun initViews() {
        viewBinding.apply {
            // Close, check and submit all dismiss the sheet; the submit icon goes through
            // ViewExtensions.setOnClick instead of a plain listener.
            closeIv.setOnClickListener {
                dismiss()
            }
            checkIv.setOnClickListener {
                dismiss()
            }
            ViewExtensions.setOnClick(dialogSubmitIv) {
                dismiss()
            }
            // Logs the current page, opens the search route with parameter "4" and dismisses;
            // onCreateView hides this view.
            roleCateStatusTv.setOnClickListener {
                LogUtils.logValue(" current index:", viewPager2.currentItem, logger)
                RouterCompanion.router.goWithParams(
                    requireActivity(),
                    "/square/search",
                    "4"
                )
                dismiss()
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Starts at -1, meaning no tab has been selected yet, so the first selection has
                // only a current page to notify.
                private var lastIndex = -1
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        with(this@VolumeTabFragment) {
                            // The whole label is wrapped in a bold span; onTabUnselected rewraps
                            // it in a normal span, so only the selected tab shows bold.
                            val normalContent = LogUtils.stringOf(it.text)
                            val contentBuilder = SpannableString(normalContent)
                            contentBuilder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                normalContent.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            it.text = contentBuilder
                            val currentItem = it.position
                            // Visibility callbacks fire only when the index actually changes. The
                            // previous page is told INVISIBLE before the new one is told VISIBLE,
                            // and pages that are not a BaseLayoutFragment are skipped.
                            if (lastIndex != currentItem) {
                                CollectionsUtils.getOrNull(lastIndex, elementTabList)?.let { lastCate ->
                                    (fragmentMap[lastCate.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                        View.INVISIBLE
                                    )
                                }
                                CollectionsUtils.getOrNull(currentItem, elementTabList)?.let { tempCate ->
                                    (fragmentMap[tempCate.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                        View.VISIBLE
                                    )
                                }
                            }
                            lastIndex = currentItem
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val normalContent = LogUtils.stringOf(it.text)
                        val contentBuilder = SpannableString(normalContent)
                        contentBuilder.setSpan(
                            StyleSpan(Typeface.NORMAL),
                            0,
                            normalContent.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        it.text = contentBuilder
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // Swiping is disabled, so pages change only through the tab strip.
            viewPager2.isUserInputEnabled = false
            mViewPagerAdapter = object : FragmentPagerBase(this@VolumeTabFragment) {
                override fun getItemCount(): Int = elementTabList.size
                // Item ids are the category ids, so category 0 gives id 0L; containsItem checks
                // the same ids, so each cateId must be unique in the list.
                override fun getItemId(position: Int): Long =
                    elementTabList[position].cateId.toLong()

                override fun containsItem(itemId: Long): Boolean =
                    (elementTabList.find { it.cateId.toLong() == itemId } != null)

                override fun createFragment(position: Int): Fragment {
                    val cateModelInfo = elementTabList[position]
                    // Fragments are prebuilt in installTabAndFragmentList and only looked up here;
                    // a missing entry throws at the !! check.
                    return fragmentMap[cateModelInfo.cateId.toString()]!!
                }
            }
            viewPager2.setAdapter(mViewPagerAdapter)
            // Each tab label is the name of the category at the same position as its page.
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.text = elementTabList[position].name
            }.attach()
        }
    }

    /**
     * Builds the new fragments and a matching list off to the side. Each fragment gets a weak
     * reference back to this sheet for its dismiss button. Both shared collections are then
     * swapped on a posted task and the adapter is notified, so until that task runs the adapter
     * reports zero items.
     */
    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        val tempMap = mutableMapOf<String, Fragment>()
        val tempCateList = mutableListOf<PropCategory>()
        typeList.forEach { cate ->
            tempMap[cate.cateId.toString()] =
                VolumeTypeFragment
                    .newInstance(cate.cateId, volumeType, initVolume)
                    .apply {
                        addContext(WeakReference(this@VolumeTabFragment))
                    }
            tempCateList.add(cate)
        }
        AppScheduling.post {
            fragmentMap.clear()
            fragmentMap.putAll(tempMap)
            elementTabList.clear()
            elementTabList.addAll(tempCateList)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Builds the category list locally with one entry of id 0, which is the id VolumeTypeFragment
     * treats as its seekbar page.
     */
    private fun loadServerData() {
        val nativeCate = mutableListOf<PropCategory>().also {
            it.add(PropCategory(0, "音量"))
        }
        loadSuccess(nativeCate)
    }

    /**
     * Passes the categories on to be installed; errors thrown inside the try block are logged
     * instead of propagated.
     */
    private fun loadSuccess(cateList: MutableList<PropCategory>) {
        installTabAndFragmentList(cateList)
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

}
