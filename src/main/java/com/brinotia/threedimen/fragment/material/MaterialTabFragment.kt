/*
 * Shows a bottom sheet of material albums as tabs over a ViewPager2, with one MaterialTypeFragment
 * page per album. onCreateView inflates the binding and runs the custom no-argument onViewCreated,
 * which reads the arguments, wires the views, requests the album list and subscribes to login
 * events. A successful response feeds installTabAndFragmentList, which swaps elementTabList and
 * fragmentMap together on the main thread and notifies the adapter. Both collections are keyed by
 * album_id, and the adapter and tab listener find pages through that shared key.
 */
package com.brinotia.threedimen.fragment.material

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AblumInfoDetail
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.databinding.FragmentMaterialTabBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.DensityUtils
import com.callevex.android.inner.EventCanceler
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.PageRouter
import com.callevex.android.inner.FragmentPagerBase as PagerAdapterBase
import com.callevex.android.inner.ReportConfigHolder
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.SessionLogRegistry
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.ToastHelperKt
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class MaterialTabFragment : BottomSheetFragment(), ActivityProvider {

    private lateinit var viewBinding: FragmentMaterialTabBinding
    /**
     * Holds one entry per tab in display order; fragmentMap holds the page for each album_id as a
     * string, and the two are replaced together in one main-thread block.
     */
    val elementTabList = mutableListOf<AblumInfoDetail>()
    private val fragmentMap = mutableMapOf<String, Fragment>()
    var orientation = Configuration.ORIENTATION_PORTRAIT
    var category = CATEGORY_PROP
    /**
     * Holds the cancel handles for event subscriptions; onDestroyView cancels and clears them.
     */
    val mEventCancelerList = mutableListOf<EventCanceler>()
    private lateinit var mViewPagerAdapter: PagerAdapterBase

    companion object {
        val CATEGORY_ROLE = 100
        val CATEGORY_PROP = 200
        val CATEGORY_SCENE = 300
        private val logger = LoggerFactory.getLogger(MaterialTabFragment::class.java)

        /**
         * The bundle keys written here are read back in onViewCreated, where a missing category
         * falls back to CATEGORY_PROP and a missing orientation reads as 0.
         */
        fun newInstance(orientation: Int, category: Int) = MaterialTabFragment().also {
            it.arguments = Bundle().apply {
                putInt("orientation", orientation)
                putInt("category", category)
            }
        }
    }

    /**
     * Gives pages a way to reach the host activity; requireActivity throws if the fragment is not
     * attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    private fun initViews() {
        // The prop and scene categories open the album route with different arguments; any other
        // category, such as CATEGORY_ROLE, only dismisses the sheet.
        viewBinding.morePropBtn.setOnClickListener {
            if (category == CATEGORY_PROP) {
                PageRouter.instance.navigate(requireActivity(), "/create/three_dimen/album/prop", "2")
            } else if (category == CATEGORY_SCENE) {
                PageRouter.instance.navigate(requireActivity(), "/create/three_dimen/album/prop", "4")
            }
            dismiss()
        }
        viewBinding.propTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1 so the first selection finds no previous entry through getOrNull and
            // only the newly selected page is told it is visible.
            private var lastIndex = -1

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (lastIndex != it.position) {
                        elementTabList.getOrNull(lastIndex)?.let { preData ->
                            (fragmentMap[preData.album_id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        // 根据 tab 页 切换 element tab 中的 fragment 将其显示
                        elementTabList.getOrNull(it.position)?.let { newData ->
                            (fragmentMap[newData.album_id.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                    }
                    // Updated on every selection, including one at the same position, so the next
                    // change hides the right page.
                    lastIndex = it.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        viewBinding.propViewPager2.isUserInputEnabled = false // 禁用滑动
        // Item ids come from album_id, so after notifyDataSetChanged the pager keeps fragments
        // whose ids still pass containsItem and drops the others.
        mViewPagerAdapter = object : FragmentPagerBase(this) {
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.find { it.album_id == itemId } != null
            }

            override fun getItemCount() = elementTabList.size

            override fun createFragment(position: Int): Fragment {
                // The non-null assertion relies on fragmentMap and elementTabList being filled in
                // the same block, so every listed album has a fragment.
                return fragmentMap[elementTabList[position].album_id.toString()]!!
            }

            override fun getItemId(position: Int): Long {
                return elementTabList[position].album_id
            }
        }
        viewBinding.propViewPager2.adapter = mViewPagerAdapter
        // Tab titles come from the album names at the same positions the pager uses.
        TabLayoutMediator(viewBinding.propTabLayout, viewBinding.propViewPager2) { tab, position ->
            tab.setText(elementTabList[position].name)
        }.attach()
    }

    private fun installTabAndFragmentList(typeList: List<AblumInfoDetail>) {
        // The new map and list are built first and published in one step, so the adapter never
        // sees a list without matching fragments.
        val map = LinkedHashMap<String, Fragment>()
        val list = ArrayList<AblumInfoDetail>()
        for (detail in typeList) {
            // An album already hosted by the pager keeps its fragment, so callbacks reach the attached page.
            val fragment = fragmentMap[detail.album_id.toString()]
                ?: MaterialTypeFragment.newInstance(detail.album_id.toString(), category, detail.mode).also {
                    it.addContext(WeakReference(this))
                }
            map[detail.album_id.toString()] = fragment
            list.add(detail)
        }
        // The swap and notify run on the main thread because they touch adapter state.
        AppScheduling.runOnMain {
            fragmentMap.clear()
            fragmentMap.putAll(map)
            elementTabList.clear()
            elementTabList.addAll(list)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    private fun removeEvent() {
        // Iterates over a copy so that a cancel changing mEventCancelerList cannot disturb the
        // loop.
        ArrayList(mEventCancelerList).forEach {
            it.cancel()
        }
        mEventCancelerList.clear()
    }

    private fun loadDataIfNeed() {
        if (elementTabList.size < 2) { // 至少要有两个分组
            loadServerData()
        }
    }

    private fun loadServerData() {
        // Each category calls get3DPropAlbumCanvas with its own argument, and each success and
        // failure callback moves to the main thread before touching the UI.
        if (category == CATEGORY_ROLE) {
            APIContext.material3Dimen().get3DPropAlbumCanvas(3).onSuccess {
                AppScheduling.runOnMain {
                    if (it.isNotEmpty()) {
                        loadSuccess(it)
                    } else {
                        ToastHelperKt.showDefaultToast(AppContext.getContext(), "\u83b7\u53d6\u89d2\u8272\u4e13\u8f91\u65e0\u6570\u636e")
                    }
                }
            }.onFail { code, message ->
                AppScheduling.runOnMain {
                    ToastHelperKt.showDefaultToast(AppContext.getContext(), "error code:$code message:$message")
                }
            }.execute()
        } else if (category == CATEGORY_PROP) {
            // Unlike the role and scene branches, an empty result is still passed on, which clears
            // all tabs.
            APIContext.material3Dimen().get3DPropAlbumCanvas().onSuccess {
                LogUtils.logValue("loadServerData it:", it.size, logger)
                AppScheduling.runOnMain {
                    loadSuccess(it)
                }
            }.onFail { code, message ->
                AppScheduling.runOnMain {
                    ToastHelperKt.showDefaultToast(
                        AppContext.getContext(),
                        "${ResourceHelper.getString(R.string.get_good)}error code:$code message:$message"
                    )
                }
            }.execute()
        } else if (category == CATEGORY_SCENE) {
            APIContext.material3Dimen().get3DPropAlbumCanvas(4).onSuccess {
                AppScheduling.runOnMain {
                    if (it.isNotEmpty()) {
                        loadSuccess(it)
                    } else {
                        ToastHelperKt.showDefaultToast(AppContext.getContext(), "\u83b7\u53d6\u573a\u666f\u4e13\u8f91\u65e0\u6570\u636e")
                    }
                }
            }.onFail { code, message ->
                AppScheduling.runOnMain {
                    ToastHelperKt.showDefaultToast(AppContext.getContext(), "error code:$code message:$message")
                }
            }.execute()
        }
    }

    /**
     * installTabAndFragmentList posts again to the main thread, so the swap happens after this
     * callback returns.
     */
    private fun loadSuccess(album: List<AblumInfoDetail>) {
        installTabAndFragmentList(album)
    }

    override fun getHeight(): Int {
        // Landscape uses a fixed 200dp. In portrait, a host scaleHeight of 0 falls back to 320dp,
        // and otherwise 53dp is added; with scaleHeight 600 and 53dp converting to 106px, the
        // height is 706px.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) return DensityUtils.dp2px(context, 200f)
        // Any host that is not ThreeDimenShowActivity is cast to TwoDimenShowActivity.
        val scaleHeight = if (requireActivity() is ThreeDimenShowActivity) {
            (requireActivity() as ThreeDimenShowActivity).scaleHeight
        } else {
            (requireActivity() as TwoDimenShowActivity).scaleHeight
        }
        if (scaleHeight == 0) {
            return DensityUtils.dp2px(context, 320f)
        }
        return scaleHeight + DensityUtils.dp2px(context, 53f)
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // getHeight branches on this field, so it is stored before updateHeight runs.
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The custom onViewCreated is called here, before the view is returned, because it needs
        // the binding that was just inflated.
        viewBinding = FragmentMaterialTabBinding.inflate(layoutInflater)
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
        removeEvent()
    }

    fun onViewCreated() {
        (arguments)?.let {
            orientation = it.getInt("orientation")
            category = it.getInt("category", CATEGORY_PROP)
        }
        // Both collections are cleared before initViews attaches the adapter, so a recreated view
        // starts with no tabs until the response arrives.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()

        // Each login event reloads the album list for the current category, and the handle is kept
        // so onDestroyView can cancel the subscription.
        mEventCancelerList.add(SessionLogRegistry.subscribe("user_login", object : EventListener {
            override fun onEvent(name: String, arg: String) {
                logger.info("login success update!")
                loadServerData()
            }
        }))
    }
}
