/*
 * Shows a bottom sheet with a tab strip over a ViewPager2, one page per animation category, and
 * applies the user's pick to the host activity when the sheet's view is destroyed. onCreateView
 * inflates the binding and calls the no-argument onViewCreated, which reads the arguments bundle,
 * wires the tabs and pager, and requests the category list from the server. Every server outcome
 * goes through installTabAndFragmentList, which builds a fresh list and map and swaps them into
 * elementTabList and fragmentMap on a posted task before notifying the adapter. The fragment tag
 * picks the mode: "anim" may add a built-in tab and skips the category named 表情, while
 * "expression" keeps only that category. The tab listener keeps selectFragment current, and
 * confirmAnimOption reads it on destroy to call addAnimToRole.
 */
package com.brinotia.threedimen.fragment.anim

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.AnimTypeResp
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.databinding.FragmentAnimTabBinding
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BottomSheetFragment
import com.callevex.android.inner.FragmentPagerBase
import com.callevex.android.inner.LogUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.FragmentPagerBase as ViewPagerAdapter
import com.callevex.android.inner.dpToPx
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * get() from ActivityProvider returns the host activity, and the child pages receive this fragment
 * through a WeakReference.
 */
class AnimTabFragment : BottomSheetFragment(), ActivityProvider {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AnimTabFragment::class.java)
        /**
         * Used as the catId of the built-in tab, so it is also that page's key in fragmentMap
         * ("-100") and its adapter item id.
         */
        val INNER = -100
        /**
         * The bundle keys written here must match the ones read back in onViewCreated; the
         * defaults (-1, false, -333L) match the fields' initial values.
         */
        fun newInstance(
            orientation: Int,
            bodyType: Int,
            skId: Long,
            index: Int = -1,
            autoSelect: Boolean = false,
            animExpressionId: Long = -333L
        ): AnimTabFragment {
            val args = Bundle()
            args.putInt("orientation", orientation)
            args.putLong("sk_id", skId)
            args.putInt("index", index)
            args.putInt("body_type", bodyType)
            args.putBoolean("auto_select", autoSelect)
            args.putLong("anim_expression_id", animExpressionId)
            val fragment = AnimTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Forwarded to the child pages and to addAnimToRole, except for the expression page, which
     * always gets false.
     */
    private var autoSelect: Boolean = false
    private lateinit var viewBinding: FragmentAnimTabBinding
    private lateinit var mViewPagerAdapter: FragmentPagerBase
    /**
     * Set by the tab listener to the page of the current tab; confirmAnimOption acts on it only
     * when it is an AnimOuterFragment or AnimInnerFragment.
     */
    private var selectFragment: Fragment? = null

    /**
     * Tab and page order; built-in first, then server order. It is replaced as a whole on the main
     * thread, never edited in place.
     */
    val elementTabList = mutableListOf<AnimTypeResp>()

    // anim类型ID和对应的Fragment
    private val fragmentMap = mutableMapOf<String, Fragment>()

    var skId: Long = 0

    var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Passed unchanged as the index argument of addAnimToRole.
     */
    var index: Int = -1

    var bodyType: Int = 0

    /**
     * Forwarded only to the expression page.
     */
    private var animExpressionId = -333L

    override fun get() = requireActivity()

    /**
     * Applies the selected page's pending choice to a ThreeDimenShowActivity or
     * TwoDimenShowActivity and clears selectedAnim so it is not applied twice; other hosts get
     * nothing. If no page was selected, selectFragment is null and nothing happens.
     */
    private fun confirmAnimOption() {
        when (val fragment = selectFragment) {
            is AnimOuterFragment -> {
                if (requireActivity() is ThreeDimenShowActivity) {
                    val activity = requireActivity() as ThreeDimenShowActivity
                    fragment.selectedAnim?.let {
                        activity.addAnimToRole(fragment.selectedAnim, false, index, autoSelect)
                        fragment.selectedAnim = null
                    } ?: kotlin.run {
                        // The elvis branch runs only when selectedAnim is null; in expression mode
                        // with selectAnimId still equal to -333, it sends null with -333 as the
                        // index instead of the stored index.
                        if (this@AnimTabFragment.tag == "expression" && fragment.selectAnimId == -333L) {
                            // 移除表情
                            activity.addAnimToRole(null, false, fragment.selectAnimId.toInt(), autoSelect)
                            fragment.selectedAnim = null
                            return
                        }
                    }
                } else if (requireActivity() is TwoDimenShowActivity) {
                    val activity = requireActivity() as TwoDimenShowActivity
                    fragment.selectedAnim?.let {
                        activity.addAnimToRole(fragment.selectedAnim, false, index, autoSelect)
                        fragment.selectedAnim = null
                    } ?: kotlin.run {
                        if (this@AnimTabFragment.tag == "expression" && fragment.selectAnimId == -333L) {
                            // 移除表情
                            activity.addAnimToRole(null, false, fragment.selectAnimId.toInt(), autoSelect)
                            fragment.selectedAnim = null
                            return
                        }
                    }
                }
            }

            is AnimInnerFragment -> {
                // Built-in pages only act when something was selected; there is no null-selection
                // path here.
                if (requireActivity() is ThreeDimenShowActivity) {
                    val activity = requireActivity() as ThreeDimenShowActivity
                    fragment.selectedAnim?.let {
                        activity.addAnimToRole(fragment.selectedAnim, false, index, autoSelect)
                        fragment.selectedAnim = null
                    }
                } else if (requireActivity() is TwoDimenShowActivity) {
                    val activity = requireActivity() as TwoDimenShowActivity
                    fragment.selectedAnim?.let {
                        activity.addAnimToRole(fragment.selectedAnim, false, index, autoSelect)
                        fragment.selectedAnim = null
                    }
                }
            }
        }
    }

    private fun initViews() {
        // lastIndex starts at -1, so on the first selection elementAtOrNull finds no previous page
        // to hide; for example, moving from tab 0 to tab 2 marks page 0 INVISIBLE and page 2
        // VISIBLE. Reselecting the same position changes nothing.
        viewBinding.animTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            private var lastIndex = -1

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (lastIndex != it.position) {
                        if (this@AnimTabFragment.elementTabList.elementAtOrNull(lastIndex) != null) {
                            fragmentMap[this@AnimTabFragment.elementTabList[lastIndex].catId.toString()]?.let { fragment ->
                                (fragment as? BaseLayoutFragment)?.onVisibilityChanged(View.INVISIBLE)
                            }
                        }

                        this@AnimTabFragment.elementTabList.elementAtOrNull(it.position)?.let { resp ->
                            fragmentMap[resp.catId.toString()]?.let { fragment ->
                                (fragment as? BaseLayoutFragment)?.onVisibilityChanged(View.VISIBLE)
                            }
                            // A page that is not a BaseLayoutFragment leaves selectFragment null.
                            selectFragment = fragmentMap[resp.catId.toString()] as? BaseLayoutFragment
                        }
                    }
                    lastIndex = it.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // With swiping off, pages change only through tab taps, so the listener above sees every
        // page change.
        viewBinding.animViewPager2.setUserInputEnabled(false)
        // Pages are not created by the adapter: createFragment returns the prebuilt fragment for
        // the catId at that position, so fragmentMap must hold an entry for every catId in
        // elementTabList. The posted task in installTabAndFragmentList fills both together.
        mViewPagerAdapter = object : ViewPagerAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragmentMap[this@AnimTabFragment.elementTabList[position].catId.toString()]!!
            override fun getItemCount(): Int = this@AnimTabFragment.elementTabList.size
            // Using catId as the item id lets containsItem tell ViewPager2 which old pages still
            // exist after notifyDataSetChanged.
            override fun getItemId(position: Int): Long = this@AnimTabFragment.elementTabList[position].catId.toLong()

            override fun containsItem(itemId: Long): Boolean {
                return this@AnimTabFragment.elementTabList.any { it.catId.toLong() == itemId }
            }
        }
        viewBinding.animViewPager2.setAdapter(mViewPagerAdapter)

        // Tab labels come from the category names at the same positions as the pages.
        val mediator = TabLayoutMediator(viewBinding.animTabLayout, viewBinding.animViewPager2) { tab, position ->
            val animTypeResp = this.elementTabList[position]
            tab.text = animTypeResp.name
        }
        mediator.attach()
    }

    /**
     * Builds into local collections; the local elementTabList shadows the field until the posted
     * task copies it over.
     */
    private fun installTabAndFragmentList(typeList: List<AnimTypeResp>) {
        val fragmentMapVal = mutableMapOf<String, Fragment>()
        val elementTabList = mutableListOf<AnimTypeResp>()
        if (this.tag == "anim") {
            if (requireActivity() is ThreeDimenShowActivity) {
                val activity = requireActivity() as ThreeDimenShowActivity
                val curRole = activity.edit3d?.currentSelectRole
                // The built-in tab is added only when the current role is a Role3D with at least
                // one entry in allAnims.
                if (curRole != null && curRole is Role3D && !curRole.allAnims.isNullOrEmpty()) {
                    // 如果机器人有内置的动作。增加内置栏目。增加内置动作
                    val innerAnim = AnimTypeResp()
                    innerAnim.catId = INNER
                    innerAnim.name = "内置"
                    val fragment = AnimInnerFragment.newInstance(skId, autoSelect)
                    fragment.addContext(WeakReference(this))
                    // 内置动作优先
                    fragmentMapVal[innerAnim.catId.toString()] = fragment
                    elementTabList.add(innerAnim)
                }
            } else if (requireActivity() is AlbumShowActivity) {
                val activity = requireActivity() as AlbumShowActivity
                // For the album host, the built-in tab depends on getInnerAction() being
                // non-empty; this page is created without autoSelect.
                val innerAnim = activity.albumActionProxy!!.getInnerAction()
                // 如果机器人有内置的动作。增加内置栏目。增加内置动作
                if (innerAnim.isNotEmpty()) {
                    val innerAnimResp = AnimTypeResp()
                    innerAnimResp.catId = INNER
                    innerAnimResp.name = "内置"
                    val fragment = AnimInnerFragment.newInstance(skId)
                    fragment.addContext(WeakReference(this))
                    // 内置动作优先
                    fragmentMapVal[innerAnimResp.catId.toString()] = fragment
                    elementTabList.add(innerAnimResp)
                }
            } else if (requireActivity() is TwoDimenShowActivity) {
                val activity = requireActivity() as TwoDimenShowActivity
                val curRole = activity.edit2d?.currentSelectRole
                // Same rule as the three-dimensional host, checked against edit2d.
                if (curRole != null && curRole is Role3D && curRole.allAnims != null && !curRole.allAnims.isEmpty()) {
                    // 如果机器人有内置的动作。增加内置栏目。增加内置动作
                    val innerAnim = AnimTypeResp()
                    innerAnim.catId = INNER
                    innerAnim.name = "内置"
                    val fragment = AnimInnerFragment.newInstance(skId, autoSelect)
                    fragment.addContext(WeakReference(this))
                    // 内置动作优先
                    fragmentMapVal[innerAnim.catId.toString()] = fragment
                    elementTabList.add(innerAnim)
                }
            }
        }

        // Tags other than "anim" and "expression" take no server categories.
        typeList.forEach { item ->
            when (tag) {
                "anim" -> {
                    if (item.name == "表情") {
                        // 表情过滤
                        return@forEach
                    }
                    val fragment = AnimOuterFragment.newInstance(skId, item.catId, tag!!, autoSelect)
                    fragment.addContext(WeakReference(this))
                    fragmentMapVal[item.catId.toString()] = fragment
                    elementTabList.add(item)
                }

                "expression" -> {
                    if (item.name == "表情") {
                        // The expression page always gets autoSelect false and carries
                        // animExpressionId.
                        val fragment = AnimOuterFragment.newInstance(skId, item.catId, tag!!, false, animExpressionId)
                        fragment.addContext(WeakReference(this))
                        fragmentMapVal[item.catId.toString()] = fragment
                        elementTabList.add(item)
                    }
                }
            }
        }

        // Deferred to the main thread; the isAdded check drops the result if the sheet was already
        // removed. An empty expression list dismisses the sheet and shows a toast, but the empty
        // lists are still installed.
        AppScheduling.post {
            if (!isAdded) return@post
            if (tag == "expression" && elementTabList.isEmpty()) {
                this.dismiss()
                ToastSink.showDefaultToast(this.get(), "该角色暂不支持添加表情哦")
            }
            fragmentMap.clear()
            fragmentMap.putAll(fragmentMapVal)
            this@AnimTabFragment.elementTabList.clear()
            this@AnimTabFragment.elementTabList.addAll(elementTabList)
            mViewPagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Success with data, success with no data and failure all reach loadSuccess, so an empty list
     * still goes through installTabAndFragmentList and can dismiss the sheet in expression mode.
     */
    private fun loadServerData() {
        LogUtils.logValue(" loadServerData bodytype:", bodyType, logger)

        val animTypeListProtocol = APIContext.material3Dimen().get3DAnimeTypeList(
            skId,
            bodyType
        )
        animTypeListProtocol.onSuccess {
            if (it.isNotEmpty()) {
                loadSuccess(it)
            } else {
                loadSuccess(emptyList())
            }
        }.onFail { code, message ->
            loadSuccess(emptyList())
        }.execute()
    }

    /**
     * An exception while building the tabs, for example from a null albumActionProxy, is logged
     * and leaves the current tabs unchanged.
     */
    private fun loadSuccess(animTypeList: List<AnimTypeResp>) {
        try {
            installTabAndFragmentList(animTypeList)
        } catch (e: Exception) {
            logger.error("loadSuccess {}", e)
        }
    }

    /**
     * Landscape uses a fixed 200dp. Otherwise the height is a third of the screen plus 53dp: a
     * 2400px-high screen gives 800px plus dpToPx(53f). Any exception falls back to 320dp.
     */
    override fun getHeight(): Int {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return requireContext().dpToPx(200f)
        }
        return try {
            val windowHeight = this.resources.displayMetrics.heightPixels / 3
            windowHeight + requireContext().dpToPx(53f)
        } catch (e: Exception) {
            requireContext().dpToPx(320f)
        }
    }

    override fun getPadding(): Rect {
        return Rect(0, 0, 0, 0)
    }

    /**
     * Storing the new orientation before updateHeight lets getHeight pick the landscape or
     * portrait formula.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logValue("onConfigurationChanged orientation:", newConfig.orientation, logger)
        this.orientation = newConfig.orientation
        updateHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are not read until onViewCreated, so this logs the field's initial value.
        LogUtils.logValue("onCreate orientation:", orientation, logger)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentAnimTabBinding.inflate(layoutInflater)
        // The custom no-argument onViewCreated is called directly, so all setup runs inside
        // onCreateView, before the view is returned.
        onViewCreated()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
        // The user's choice is applied only when the sheet's view goes away; the album host then
        // shows its action list again.
        confirmAnimOption()
        if (requireActivity() is AlbumShowActivity) {
            (requireActivity() as AlbumShowActivity).albumActionProxy?.showActionList(true)
        }
    }

    /**
     * Clearing both collections before initViews means the pager starts empty until the
     * asynchronous server response installs the tabs.
     */
    fun onViewCreated() {
        this.arguments?.let {
            orientation = it.getInt("orientation")
            skId = it.getLong("sk_id")
            index = it.getInt("index")
            bodyType = it.getInt("body_type")
            autoSelect = it.getBoolean("auto_select")
            animExpressionId = it.getLong("anim_expression_id")
        }
        LogUtils.logValue("onViewCreated orientation:", orientation, logger)
        elementTabList.clear()
        fragmentMap.clear()
        initViews()
        loadServerData()
    }
}
