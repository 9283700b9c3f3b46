/*
 * Shows a bottom sheet with voice-type pages under a tab bar, and on submit applies the chosen
 * voice to the hosting 2D or 3D show activity, behind a VIP and login check when
 * VipConfig.vipSwitch is non-zero. onCreateView inflates the binding and calls the no-argument
 * onViewCreated, which reads the orientation, clears the shared collections, wires listeners and
 * the pager adapter in initViews, then loads categories. installTabAndFragmentList builds one
 * ToVoiceTypeFragment per category and swaps elementTabList and fragmentMap in a posted block
 * before notifying the adapter. The adapter and the tab listener both read these two collections,
 * so every category in elementTabList needs a fragmentMap entry under its cateId string.
 */
package com.brinotia.threedimen.fragment.voice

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

import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.FragmentPagerBase as BasePagerAdapter
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.CommonUtils
import com.callevex.android.inner.DensityUtils
import com.callevex.android.inner.FragmentPagerBase
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat as JumpSourceType
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.VipConfig
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ToVoiceTabFragment : BottomSheetFragment(), ActivityProvider {
    companion object {
        /**
         * Only the "orientation" argument is read back in this file, by onViewCreated.
         */
        fun newInstance(orientation: Int, initVoiceType: String): ToVoiceTabFragment {
            return ToVoiceTabFragment().apply {
                arguments = Bundle().apply {
                    putInt("orientation", orientation)
                    putString("initVoiceType", initVoiceType)
                }
            }
        }

        private val logger: Logger = LoggerFactory.getLogger(ToVoiceTabFragment::class.java)
    }

    private lateinit var viewBinding: FragmentNewRolesBinding
    private lateinit var mViewPagerAdapter: BasePagerAdapter

    /**
     * Starts as portrait until onViewCreated reads the argument or onConfigurationChanged
     * overwrites it; getHeight branches on it.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Ordered tab categories, where a list index equals the tab and page position used by the
     * adapter, the mediator and the tab listener.
     */
    val elementTabList: MutableList<PropCategory> = mutableListOf()
    /**
     * Page fragments keyed by cateId as a string, so categories sharing a cateId would share one
     * fragment.
     */
    private val fragmentMap: MutableMap<String, Fragment> = mutableMapOf()

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Landscape uses a fixed 200dp, while portrait uses 40% of the screen height, so 2400px gives
     * 960px, with 320dp as a fallback if reading the resources throws.
     */
    override fun getHeight() =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DensityUtils.dp2px(context, 200F)
        } else {
            try {
                val displayMetrics = resources.displayMetrics
                (displayMetrics.heightPixels * 0.4).toInt()
            } catch (e: Exception) {
                DensityUtils.dp2px(context, 320F)
            }
        }

    override fun getPadding() = Rect(0, 0, 0, 0)

    /**
     * The new orientation is stored before updateHeight runs, so getHeight picks the branch for
     * the new layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CommonUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.logValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated with the fragment's own layoutInflater, and the passed inflater
        // and container are not used.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        // This is the no-argument overload defined below, called by hand before the view is
        // returned, not the framework's onViewCreated(View, Bundle).
        onViewCreated()
        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    fun onViewCreated() {
        arguments?.let {
            // getInt yields 0 when the key is missing, and 0 is not ORIENTATION_LANDSCAPE, so
            // getHeight then takes the portrait branch.
            orientation = it.getInt("orientation")
        }
        CommonUtils.logValue("onViewCreated orientation:", orientation, logger)
        // Both collections are emptied before the adapter is attached, so the pager reports 0
        // items until the posted update fills them.
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    private fun changeSound() {
        // The pending tempVoiceType is committed, and needChange is true only if it differs from
        // SOUND_FLAG, which is then updated, so confirming the same voice twice gives false the
        // second time.
        ToVoiceTypeFragment.voiceType = ToVoiceTypeFragment.tempVoiceType
        var needChange = ToVoiceTypeFragment.SOUND_FLAG != ToVoiceTypeFragment.voiceType
        ToVoiceTypeFragment.SOUND_FLAG = ToVoiceTypeFragment.voiceType
        val activity = requireActivity()
        // Only these two host types are told about the change, and any other host just sees the
        // sheet dismissed.
        when (activity) {
            is ThreeDimenShowActivity -> {
                activity.afterConfirmingTheSound(needChange)
            }
            is TwoDimenShowActivity -> {
                activity.afterConfirmingTheSound(needChange)
            }
        }
        dismiss()
    }

    private fun initViews() {
        viewBinding.closeIv.setOnClickListener { onCloseIvClick() }
        viewBinding.checkIv.setOnClickListener { onDismissClick() }
        viewBinding.dialogSubmitIv.setOnClickListener { onSubmitClick() }
        viewBinding.roleCateStatusTv.setOnClickListener { onSearchClick() }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // It starts at -1 so the first selection has no previous page, because getOrNull(-1)
            // returns null.
            private var lastIndex = -1

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // The tab text is replaced with a bold copy, and onTabUnselected swaps it back to a
            // NORMAL span.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val text = CommonUtils.textOf(this.text)
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setText(spannableString)

                    // Notify the previously and newly selected pages about their visibility
                    val index = this.position
                    // Pages are only notified when the position really changes, so the old page
                    // gets INVISIBLE before the new page gets VISIBLE.
                    if (lastIndex != index) {
                        elementTabList.getOrNull(lastIndex)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.INVISIBLE
                            )
                        }

                        elementTabList.getOrNull(index)?.let {
                            (fragmentMap[it.cateId.toString()] as? BaseLayoutFragment)?.onVisibilityChanged(
                                View.VISIBLE
                            )
                        }
                    }

                    lastIndex = index
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val text = CommonUtils.textOf(this.text)
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setText(spannableString)
                }
            }
        })

        // Swiping is turned off, so pages change only through tab taps passed on by
        // TabLayoutMediator.
        viewBinding.viewPager2.isUserInputEnabled = false
        mViewPagerAdapter = object : FragmentPagerBase(this) {

            override fun getItemCount() = elementTabList.size

            // Item ids are the cateId, so the pager can match existing page fragments to
            // categories after notifyDataSetChanged.
            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.firstOrNull { itemId == it.cateId.toLong() } != null
            }

            override fun getItemId(position: Int) =
                elementTabList[position].cateId.toLong()

            override fun createFragment(position: Int): Fragment {
                val tabModel = elementTabList[position]
                // The !! throws if the map lacks this cateId; installTabAndFragmentList fills both
                // collections from the same list in one posted block to keep them matched.
                return fragmentMap[tabModel.cateId.toString()]!!
            }

        }
        viewBinding.viewPager2.adapter = mViewPagerAdapter
        // The mediator labels tab i with elementTabList[i].name and is attached after the adapter
        // is set.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab, i ->
            tab.setText(elementTabList[i].name)
        }.attach()
    }

    /**
     * It builds a fixed list holding one category with cateId 0 instead of a server response.
     */
    private fun loadServerData() {
        val testList = mutableListOf<PropCategory>()
        testList.add(PropCategory(0, "转语音"))
        loadSuccess(testList)
    }

    private fun loadSuccess(cateList: List<PropCategory>) {
        installTabAndFragmentList(cateList)
        try {
            installTabAndFragmentList(cateList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        // This local map shadows the field and is built first, then copied into the field inside
        // the posted block.
        val fragmentMap = mutableMapOf<String, Fragment>()
        val tabModelList: MutableList<PropCategory> = mutableListOf()
        typeList.forEach {
            val instance = ToVoiceTypeFragment.newInstance(it.cateId)
            // Each page holds only a weak reference to this sheet, so the page does not keep a
            // dismissed sheet reachable.
            instance.addContext(WeakReference(this))
            fragmentMap[it.cateId.toString()] = instance
            tabModelList.add(it)
        }

        // Both collections are replaced together and then notifyDataSetChanged makes the pager
        // re-read counts, ids and fragments.
        AppScheduling.post {
            this.fragmentMap.clear()
            this.fragmentMap.putAll(fragmentMap)
            elementTabList.clear()
            elementTabList.addAll(tabModelList)
            mViewPagerAdapter.notifyDataSetChanged()
        }

    }

    private fun onDismissClick() {
        dismiss()
    }

    private fun onCloseIvClick() {
        dismiss()
    }

    /**
     * With the switch at 0 the voice is applied at once. Otherwise a logged-in VIP applies it, a
     * logged-in non-VIP is routed to VIP details with a source chosen by the host type, and a
     * logged-out user is sent to login, and in those last two cases the sheet stays open.
     */
    private fun onSubmitClick() {
        if (VipConfig.vipSwitch != 0) {
            if (UserService.getInstance3().isLoggedIn) {
                if (UserService.getInstance3().isVip) {
                    changeSound()
                } else {
                    if (activity is TwoDimenShowActivity) {
                        VipDetailRouteUtil.routeToVipDetail(
                                requireActivity(),
                                JumpSourceType.VIP_TO_VOICE_2D,
                                "VIP_TO_VOICE_2D"
                        )
                    }else{
                        if (activity is ThreeDimenShowActivity){
                            VipDetailRouteUtil.routeToVipDetail(
                                    requireActivity(),
                                    JumpSourceType.VIP_TO_VOICE_3D,
                                    "VIP_TO_VOICE_3D"
                            )
                        }
                    }
                    return
                }
            } else {
                RouterCompanion.instance.jump(
                    requireActivity(),
                    "/user/login"
                )
            }
        } else {
            changeSound()
        }
    }

    private fun onSearchClick() {
        // The current page index is logged, then the search route opens with "4" and the sheet is
        // dismissed.
        CommonUtils.logValue(" current index:", viewBinding.viewPager2.currentItem, logger)
        RouterCompanion.instance.jumpWithBundle(
            requireActivity(),
            "/square/search", "4"
        )
        dismiss()
    }
}
