/*
 * Shows a bottom sheet with a tab strip over a ViewPager2, where each tab is a sticker category
 * with its own StickerTypeFragment. onCreateView inflates the binding and calls onViewCreated.
 * That method reads the orientation argument, clears the shared tab list and fragment map, wires
 * the views and then installs the categories. The adapter, the tab mediator and the tab listener
 * all read the same elementTabList and fragmentMap, which stay matched by cateId. The sheet height
 * follows the current orientation and is recomputed when the configuration changes.
 */
package com.brinotia.threedimen.fragment.sticker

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
import androidx.fragment.app.Fragment
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.FragmentPagerBase as PagerAdapter
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.bundleOfInt
import com.callevex.android.inner.dpToPx
import com.callevex.android.inner.logValue
import com.callevex.android.inner.stringOf
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class StickerTabFragment : BottomSheetFragment(), ActivityProvider {

    companion object {

        private val logger = LoggerFactory.getLogger(StickerTabFragment::class.java)


        /**
         * The orientation is stored in the arguments under the key "orientation", which is the key
         * onViewCreated reads back.
         */
        fun newInstance(orientation: Int): StickerTabFragment {
            val args = bundleOfInt(orientation, "orientation")
            val fragment = StickerTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewBinding: FragmentNewRolesBinding


    private lateinit var mViewPagerAdapter: PagerAdapter

    /**
     * Starts as portrait and is overwritten by the arguments in onViewCreated and by later
     * configuration changes; getHeight reads it.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    //type tab
    val elementTabList: MutableList<PropCategory> = mutableListOf()

    //tag:fragment
    private val fragmentMap = mutableMapOf<String, Fragment>()

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so callers
     * must only ask while it is attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Stores the new orientation before calling updateHeight, because the height is derived from
     * this field.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        updateHeight()
    }

    /**
     * In landscape the height is a fixed 200dp. Otherwise it is 40% of the screen height, so a
     * 2000px tall display gives 800px. It falls back to 320dp if reading the display metrics
     * throws.
     */
    override fun getHeight(): Int {
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) dpToPx(context, 200f)
        else try {
            (resources.displayMetrics.heightPixels * 0.4).toInt()
        } catch (e: Exception) {
            dpToPx(context, 320f)
        }
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before onViewCreated runs, because initViews and
        // installTabAndFragmentList use it.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        onViewCreated()
        viewBinding.roleCateStatusTv.visibility = View.GONE
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }


    /**
     * This is a plain method called from onCreateView, not the framework's onViewCreated(View,
     * Bundle). It clears both collections first, so a re-created view does not keep tabs from an
     * earlier build.
     */
    fun onViewCreated() {
        arguments?.run {
            orientation = getInt("orientation")
        }
        logValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()


        // initViews must come first, since the posted block in installTabAndFragmentList calls
        // notifyDataSetChanged on the lateinit adapter.
        initViews()
        loadServerData()
    }

    private fun initViews() {
        //top bar
        viewBinding.closeIv.setOnClickListener { dismiss() }
        viewBinding.checkIv.setOnClickListener { dismiss() }

        //init search btn
        viewBinding.roleCateStatusTv.setOnClickListener {
            val currentItem = viewBinding.viewPager2.currentItem
            logValue(" current index:", currentItem, logger)
            RouterCompanion.router.goWithParams(requireActivity(), "/square/search", "4")
            dismiss()
        }

        //init type tab
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // -1 means there is no previous tab, and getOrNull(-1) returns null, so the first
            // selection only notifies the new fragment.
            private var lastIndex = -1

            // Bolds the full text of the selected tab. When the position differs from lastIndex,
            // the previous category's fragment is told it is INVISIBLE and the new one VISIBLE;
            // this only reaches fragments that are BaseLayoutFragment.
            override fun onTabSelected(it: TabLayout.Tab?) {
                it?.run {
                    (stringOf(text)).let {
                        val spannableString = SpannableString(it)
                        val span = StyleSpan(Typeface.BOLD)
                        spannableString.setSpan(
                            span, 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setText(spannableString)
                    }

                    position.run {
                        if (lastIndex != this) {
                            elementTabList.getOrNull(lastIndex)?.run {
                                (fragmentMap[cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                    View.INVISIBLE
                                )
                            }
                            elementTabList.getOrNull(this)?.run {
                                (fragmentMap[cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                    View.VISIBLE
                                )
                            }
                        }
                        lastIndex = this
                    }
                }
            }

            // Resets the text of the deselected tab to normal weight, undoing the bold span from
            // onTabSelected.
            override fun onTabUnselected(it: TabLayout.Tab?) {
                it?.run {
                    (stringOf(text)).let {
                        val spannableString = SpannableString(it)
                        val span = StyleSpan(Typeface.NORMAL)
                        spannableString.setSpan(
                            span, 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setText(spannableString)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        //禁用左右滑动
        viewBinding.viewPager2.isUserInputEnabled = false

        // The adapter reads elementTabList on every call and uses cateId as the item id. That lets
        // containsItem tell ViewPager2 which existing fragments survive a notifyDataSetChanged.
        // createFragment hands back the prebuilt fragment, and its !! throws if the list and map
        // ever disagree.
        mViewPagerAdapter = object : FragmentPagerBase(this) {

            override fun getItemCount(): Int {
                return elementTabList.size
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.find { it.cateId.toLong() == itemId } != null
            }

            override fun createFragment(position: Int): Fragment =
                fragmentMap[elementTabList[position].cateId.toString()]!!

            override fun getItemId(position: Int): Long {
                return elementTabList[position].cateId.toLong()
            }
        }.apply { viewBinding.viewPager2.adapter = this }
        // The mediator is attached while the list is still empty, so tabs and their titles appear
        // only once the posted swap notifies the adapter.
        TabLayoutMediator(
            viewBinding.tabLayout, viewBinding.viewPager2
        ) { tab, position ->
            tab.setText(elementTabList[position].name)
        }.attach()
    }


    /**
     * The categories are two fixed local entries with cateId 0 and 1, built from string resources.
     */
    private fun loadServerData() {

        //load template default tab & data
        val cateList = mutableListOf<PropCategory>()

        cateList.add(PropCategory(0, getString(R.string.d3_canvas_stickers_lib)))
        cateList.add(PropCategory(1, getString(R.string.d3_canvas_my_stickers_lib)))
        loadSuccess(cateList)
    }

    private fun loadSuccess(cateList: List<PropCategory>) {
        // Any exception from installing is logged and swallowed, which leaves the sheet with no
        // tabs.
        try {
            installTabAndFragmentList(cateList)

        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)

        }
    }

    /**
     * Everything is built into temporary collections first. Each fragment gets a weak reference
     * back to this sheet as its ActivityProvider. If two categories share a cateId, the map keeps
     * only the last fragment while the list keeps both entries.
     */
    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        val tempFragmentMap = mutableMapOf<String, Fragment>()
        val tempPropCateList = mutableListOf<PropCategory>()

        typeList.forEach {
            val fragment = StickerTypeFragment.newInstance(it.cateId).apply {
                addContext(WeakReference(this@StickerTabFragment))
            }

            tempFragmentMap[it.cateId.toString()] = fragment
            tempPropCateList.add(it)
        }

        //重新赋值数据源，刷新adapter
        viewBinding.root.post {
            // Replaces both shared collections inside one posted block before notifying, so the
            // adapter never sees a list entry without a matching fragment.
            tempFragmentMap.run {
                fragmentMap.clear()
                fragmentMap.putAll(this)
                elementTabList.clear()
                elementTabList.addAll(tempPropCateList)
                mViewPagerAdapter.notifyDataSetChanged()
            }
        }
    }

}
