/*
 * A bottom sheet that lists voice categories as tabs, each backed by an AIToVoiceTypeFragment page
 * in a ViewPager2. onCreateView inflates the binding and calls onViewCreated, which reads the
 * arguments, empties the shared tab list and fragment map, wires the views and adapter, and then
 * builds the category list. The adapter, the tab listener and the mediator all read elementTabList
 * by position and fragmentMap by cateId string, so the two must be kept in step. Submitting either
 * applies the sounds to the host activity or routes to login or VIP pages.
 */
package com.brinotia.threedimen.fragment.voice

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
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.Ai2dShowActivity
import com.brinotia.threedimen.databinding.FragmentNewRolesBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.VipConfig
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.DensityUtils
import com.callevex.android.inner.FragmentPagerBase as FragmentAdapterBase
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.google.android.material.tabs.TabLayout
import com.callevex.android.inner.PropCategory
import com.callevex.android.inner.RouterCompanion
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.ViewExtensions
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AIToVoiceTabFragment : BottomSheetFragment(), ActivityProvider {
    /**
     * Tab order; an index here is both the tab position and the pager position.
     */
    private val elementTabList: MutableList<PropCategory> = mutableListOf()
    /**
     * Keyed by cateId.toString(); createFragment needs an entry for every listed cateId or its !!
     * throws.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()
    private lateinit var viewBinding: FragmentNewRolesBinding
    private lateinit var mViewPagerAdapter: FragmentAdapterBase
    /**
     * Starts as portrait; replaced from the arguments in onViewCreated and again on each
     * configuration change.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Chooses the role tabs in loadServerData: 1 male, 2 female, 3 both, any other value narrator
     * only.
     */
    private var sex: Int = 0

    companion object {
        /**
         * Values go into the arguments Bundle and are read back in onViewCreated, not in onCreate,
         * so the onCreate log still shows the default orientation.
         */
        fun newInstance(orientation: Int, sex: Int): AIToVoiceTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            args.putInt("sex", sex)
            val fragment = AIToVoiceTabFragment()
            fragment.arguments = args
            return fragment
        }

        private val logger: Logger = LoggerFactory.getLogger(AIToVoiceTabFragment::class.java)
    }

    /**
     * Called from onCreateView rather than the framework callback. Arguments are read before
     * initViews and loadServerData so both see the passed sex and orientation, and clearing first
     * keeps a recreated view from reusing old tabs.
     */
    fun onViewCreated() {
        arguments?.run {
            orientation = getInt("orientation")
            sex = getInt("sex")
        }
        LogUtils.logValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logValue("onCreate orientation:", orientation, logger)
        removeGrayMask = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the passed inflater is
        // unused.
        viewBinding = FragmentNewRolesBinding.inflate(layoutInflater)
        onViewCreated()
        // Each new view hides the search text and shows the submit icon.
        viewBinding.roleCateStatusTv.visibility = View.GONE
        viewBinding.dialogSubmitIv.visibility = View.VISIBLE
        return viewBinding.root
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Forwards the narrator, male and female flags only when the host is Ai2dShowActivity; the
     * sheet is dismissed in either case.
     */
    private fun changeSound() {
        if (requireActivity() is Ai2dShowActivity) {
            val activity = requireActivity() as Ai2dShowActivity
            activity.afterConfirmingTheSound(
                AIToVoiceTypeFragment.SOUND_FLAG_NARRATOR,
                AIToVoiceTypeFragment.SOUND_FLAG_MALE,
                AIToVoiceTypeFragment.SOUND_FLAG_FEMALE
            )
        }
        dismiss()
    }

    /**
     * With vipSwitch 0 the sound changes at once. Otherwise a logged-in VIP changes it, a
     * logged-in non-VIP goes to the VIP page and a logged-out user to login; on those two routes
     * the sheet stays open.
     */
    private fun onSubmitClick(view: View) {
        if (VipConfig.vipSwitch != 0) {
            if (UserService.getInstance().isLogin()) {
                if (UserService.getInstance().isVip()) {
                    changeSound()
                } else {
                    RouterCompanion.navigator.navigate(requireActivity(), "/user/vip/detail")
                }
            } else {
                RouterCompanion.navigator.navigate(requireActivity(), "/user/login")
            }
        } else {
            changeSound()
        }
    }

    /**
     * Landscape uses a fixed 200dp. Portrait uses half the screen height, e.g. 1920px gives 960px,
     * and falls back to 320dp if reading the display metrics throws.
     */
    override fun getHeight(): Int {
        // 获取屏幕信息
        val height = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            DensityUtils.dp2px(context, 200f)

        } else {
            // 竖屏
            (try {
                (resources.displayMetrics.heightPixels * 0.5).toInt()
            } catch (e: Exception) {
                DensityUtils.dp2px(context, 320f)
            })
        }
        return height
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        // Stored before updateHeight so any later getHeight call uses the new orientation.
        orientation = newConfig.orientation
        updateHeight()
    }

    private fun onSearchClick(view: View) {
        // The current page index is only logged; the search route always gets the extra "4" and
        // the sheet closes.
        val index = viewBinding.viewPager2.currentItem
        LogUtils.logValue(" current index:", index, logger)
        RouterCompanion.navigator.navigateWithExtra(requireActivity(), "/square/search", "4")
        dismiss()
    }

    private fun bindTabTitle(tab: TabLayout.Tab, i: Int) {
        // Called by TabLayoutMediator for each position, so elementTabList must already hold that
        // index.
        tab.setText(elementTabList[i].name)
    }


    private fun initViews() {

        viewBinding.closeIv.setOnClickListener { v: View -> onCancelClick(v) }
        // Closes without applying any sound, unlike the submit icon.
        viewBinding.checkIv.setOnClickListener { dismiss() }
        ViewExtensions.onClick(viewBinding.dialogSubmitIv) { v: View -> onSubmitClick(v) }

        viewBinding.roleCateStatusTv.setOnClickListener { v: View -> onSearchClick(v) }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at -1 so the first selection has no previous page; getOrNull(-1) yields null
            // and that step is skipped.
            private var lastIndex: Int = -1

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // The whole title is made bold here and set back to normal in onTabUnselected.
                val title = SpannableString(LogUtils.asString(tab.text))
                title.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    title.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tab.setText(title)
                val index = tab.position
                // A repeat of the same index still bolds the title but sends no visibility calls.
                if (lastIndex == index) {
                    return
                }
                // The page being left gets INVISIBLE and the new one VISIBLE; only pages that are
                // BaseLayoutFragment are told.
                getElementTabList().getOrNull(lastIndex)?.let { tabModel ->
                    val fragment = fragmentMap[tabModel.cateId.toString()]
                    if (fragment is BaseLayoutFragment) {
                        fragment.onVisibilityChanged(View.INVISIBLE)
                    }
                }
                getElementTabList().getOrNull(index)?.let { tabModel ->
                    val fragment = fragmentMap[tabModel.cateId.toString()]
                    if (fragment is BaseLayoutFragment) {
                        fragment.onVisibilityChanged(View.VISIBLE)
                    }
                }
                lastIndex = index
            }


            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                val title = SpannableString(LogUtils.asString(tab.text))
                title.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    title.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tab.setText(title)
            }
        })
        // Swiping is off, so pages change only through the tabs.
        viewBinding.viewPager2.setUserInputEnabled(false)
        mViewPagerAdapter = object : FragmentPagerBase(this@AIToVoiceTabFragment) {
            // Item ids are the cateIds (0, 1, 2), which lets ViewPager2 match existing pages after
            // notifyDataSetChanged; containsItem scans the list for the same id.
            override fun getItemId(position: Int): Long {
                return getElementTabList()[position].cateId.toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return getElementTabList().firstOrNull { it.cateId.toLong() == itemId } != null
            }

            override fun getItemCount(): Int {
                return getElementTabList().size
            }

            override fun createFragment(position: Int): Fragment {
                val tabItem = getElementTabList()[position]
                // Hands back the prebuilt page instead of making one, so fragmentMap has to be
                // filled before the adapter is notified.
                return fragmentMap[tabItem.cateId.toString()]!!
            }
        }
        viewBinding.viewPager2.setAdapter(mViewPagerAdapter)
        // Attached after setAdapter, since the mediator reads the pager's adapter to build the
        // tabs.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab: TabLayout.Tab, int: Int ->
            bindTabTitle(
                tab,
                int
            )
        }.attach()

    }


    /**
     * The narrator tab with id 0 always comes first; for sex 3 the list is ids 0, 1, 2, giving
     * three tabs.
     */
    private fun loadServerData() {
        val list: MutableList<PropCategory> = mutableListOf()
        PropCategory(
            0, "旁白音色"
        ).apply {
            list.add(this)
        }

        when (sex) {
            1 -> {
                arrayOf(
                    PropCategory(
                        1, "角色男"
                    ),
                ).forEach {
                    list.add(it)
                }
            }

            2 -> {
                arrayOf(
                    PropCategory(
                        2, "角色女"
                    ),
                ).forEach {
                    list.add(it)
                }
            }

            3 -> {
                arrayOf(
                    PropCategory(
                        1, "角色男"
                    ),
                    PropCategory(
                        2, "角色女"
                    ),
                ).forEach {
                    list.add(it)
                }
            }
        }

        loadSuccess(list = list)

    }

    private fun loadSuccess(list: List<PropCategory>) {
        // A failure is only logged, leaving the tab list empty.
        try {
            installTabAndFragmentList(list)
        } catch (exception: Exception) {
            logger.error("loadSuccess {}", exception)
        }
    }

    private fun installTabAndFragmentList(typeList: List<PropCategory>) {
        val tempFragmentList: MutableMap<String, Fragment> = mutableMapOf()
        val tempTabList: MutableList<PropCategory> = mutableListOf()
        // Pages are built into temporary collections; each gets its cateId and a weak reference to
        // this fragment as its ActivityProvider.
        for (categoryItem in typeList) {
            tempTabList.add(categoryItem)
            val fragment = AIToVoiceTypeFragment.newInstance(categoryItem.cateId)
            fragment.addContext(WeakReference(this@AIToVoiceTabFragment))
            tempFragmentList[categoryItem.cateId.toString()] = fragment
        }
        // Both collections are swapped in one main-thread block, so the adapter never sees a list
        // without its matching fragments.
        AppScheduling.runOnMain {
            fragmentMap.clear()
            fragmentMap.putAll(tempFragmentList)
            elementTabList.clear()
            elementTabList.addAll(tempTabList)
            // Notified only after both the map and the list are replaced.
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
    }

    fun getSex(): Int {
        return sex
    }

    fun setSex(sex: Int) {
        // Takes effect only at the next loadServerData, and onViewCreated overwrites it from the
        // arguments when they exist.
        this.sex = sex
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun get(): Activity = requireActivity()

    fun getOrientation(): Int {
        return orientation
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * Returns the live list, so changes made by callers reach the adapter directly.
     */
    fun getElementTabList(): MutableList<PropCategory> {
        return elementTabList
    }

}
