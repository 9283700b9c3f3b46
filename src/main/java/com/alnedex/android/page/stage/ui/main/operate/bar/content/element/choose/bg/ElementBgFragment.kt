/*
 * Shows a tabbed picker of background material categories in the stage editor, using a TabLayout
 * tied to a ViewPager2 that cannot be swiped. When the view is created, it registers as an
 * element-operate listener and picks "horizontal" or "vertical" from the script's size. It then
 * adds a fixed frequently-used tab and asks the material API for the other categories, which are
 * appended when the response arrives. elementTabList and fragmentMap, keyed by cate_id as a
 * string, are shared by the adapter, the tab listener and the visibility forwarding, and every
 * page gets the same FreqUserBgProxy.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.bg

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class ElementBgFragment : BasicsFragment(), ComponentProvider<Activity>, BackPressListener,
    ElementOperateListener {
    override var mLayoutId: Int = R.layout.fragment_audio_effect
    /**
     * The one proxy is handed to every child page, and it saves the frequently used materials when
     * this fragment is hidden.
     */
    private val freqUseProxy = FreqUserBgProxy()
    val elementTabList = mutableListOf<MaterialElementTypeOnApi>()
    /**
     * Weak references let a child page be reclaimed; createFragment rebuilds a page whose
     * reference has been cleared.
     */
    private val fragmentMap = mutableMapOf<String, WeakReference<Fragment>>()
    private var type = "horizontal"
    /**
     * Increased for each request and again on view destruction; an API callback acts only while
     * its captured id still equals this value.
     */
    private var bgTypeRequestId = 0
    override fun get(): Activity {
        return requireActivity()
    }

    companion object {
        private var logger = LoggerFactory.getLogger(ElementBgFragment::class.java)
    }

    override fun onViewCreated() {
        requireStageComponentOwnerOrNull()?.componentProvider?.run {
            provideBoardSurfaceView().controller().addElementOperateListener(this@ElementBgFragment)
            // Only width strictly greater than height gives "horizontal", so a 1080x1080 script
            // counts as "vertical".
            provideParagraphManager()?.let { paragraphManager ->
                type =
                    if (paragraphManager.playScriptDetail.width > paragraphManager.playScriptDetail.height) "horizontal" else "vertical"
            }
        }
        // Called before the adapter is created, so the frequently used tab is already in the list
        // when the pager first counts items.
        getBgTypeFromService()
        // 初始化 ViewPager2
        val viewPager = mRootView?.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)

        viewPager!!.adapter = object : FragmentStateAdapter(this@ElementBgFragment) {
            override fun getItemCount(): Int {
                logger.info("getItemCount elementTabList.size:${elementTabList.size}")
                return elementTabList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Each listed cate_id needs a map entry, which getBgTypeFromService creates. If
                // the weak reference is empty, position 0 is rebuilt as the frequently used page
                // and any other position as a category page, and the new instance replaces the map
                // entry.
                val fragment = fragmentMap[elementTabList[position].cate_id.toString()]!!
                logger.info("createFragment fragment:${fragment} elementTabList[position].cate_id:${elementTabList[position].cate_id} fragmentMap.size:${fragmentMap.size}")
                if (fragment.get() == null) {
                    return if (position == 0) {
                        FreqBgUseFragment(freqUseProxy, type).apply {
                            fragmentMap[elementTabList[position].cate_id.toString()] =
                                WeakReference(this)
                        }
                    } else {
                        BgTypeFragment(elementTabList[position].cate_id.toString(), freqUseProxy).apply {
                            fragmentMap[elementTabList[position].cate_id.toString()] =
                                WeakReference(this)
                        }
                    }
                } else {
                    return fragment.get()!!
                }
            }

            // Using cate_id as a stable id (1000 for the frequently used tab) lets pages survive
            // when the list grows after the API response; containsItem must match this mapping.
            override fun getItemId(position: Int): Long {
                // 确保为每个Fragment提供唯一ID
                return (elementTabList[position].cate_id).toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.any { it.cate_id.toLong() == itemId }
            }
        }

        // 连接 TabLayout 和 ViewPager2
        TabLayoutMediator(
            mRootView!!.findViewById<TabLayout>(R.id.audio_effect_tab_layout),
            mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
        ) { tab, position ->
            tab.text = elementTabList[position].name // 设置 Tab 标题
        }.attach()


        mRootView!!.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // currentItem still points at the page being left, so that page is told
                        // INVISIBLE before the chosen page is told VISIBLE and the pager scrolls
                        // to it.
                        val curTab = mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem
                        if (curTab != tab.position) {
                            elementTabList.getOrNull(curTab)?.let { elementEffectType ->
                                (fragmentMap[elementEffectType.cate_id.toString()]?.get() as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
                            }
                            elementTabList.getOrNull(tab.position)?.let { elementEffectType ->
                                (fragmentMap[elementEffectType.cate_id.toString()]?.get() as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)
                            }
                            mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
                                    .setCurrentItem(tab.position, true)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        // With swiping off, pages change only through tab selection, so the visibility calls above
        // always run.
        mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).isUserInputEnabled =
            false
    }

    /**
     * Passes the visibility on to the page currently shown; when this fragment becomes hidden, the
     * proxy also saves frequently used materials for the current orientation type.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        val ele =
            elementTabList.getOrNull(mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)
        ele?.run {
            (fragmentMap[this.cate_id.toString()]?.get() as? BasicsFragment)?.onVisibilityChanged(visibility)
        }
        logger.info("onVisibilityChanged visibility:${visibility}")
        if (!isFragmentVisible(visibility)) {
            freqUseProxy.saveFreqMaterial(type)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both collections and increasing the request id makes a late API response do
        // nothing, and a recreated view starts with an empty tab list.
        fragmentMap.clear()
        elementTabList.clear()
        bgTypeRequestId++
        requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()
            ?.removeElementOperateListener(this)
    }

    override fun dataLoad() {
        super.dataLoad()
    }


    /**
     * Returns false so back presses are not consumed here.
     */
    override fun onBackPress(): Boolean {
        return false
    }

    override fun onElementMove(
        element: StageElement,
        eventPoint: MotionEvent
    ) {
    }

    override fun onSelectElement(stageElement: StageElement) {}

    override fun onReSelectElement(stageElement: StageElement) {}

    override fun onUnSelectElement(stageElement: StageElement?) {
    }

    override fun onDeleteElement(stageElement: StageElement) {
    }

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
    }

    private fun getBgTypeFromService() {
        // Position 0 is always the frequently used tab with cate_id 1000 and a localized label;
        // createFragment depends on that position.
        elementTabList.add(0, MaterialElementTypeOnApi().apply {
            this.cate_id = 1000
            this.name = ResourcesUtil.getString(R.string.tool_freq_use)
        })
        fragmentMap[elementTabList[0].cate_id.toString()] =
            WeakReference(FreqBgUseFragment(freqUseProxy, type))
        // Falls back to PlayScriptScene.COMMON when there is no owner, no paragraph manager or no
        // scene.
        val playScriptScene =
            requireStageComponentOwnerOrNull()?.componentProvider?.provideParagraphManager()?.playScriptDetail?.scene
                ?: PlayScriptScene.COMMON
        // Example: the first request sets the id to 1; if onDestroyView raises it to 2 before the
        // response arrives, 1 != 2 and the list is left unchanged.
        val requestId = ++bgTypeRequestId
        APIContext.material().getBgImageMaterialType(playScriptScene).onSuccess { list ->
            if (requestId != bgTypeRequestId) return@onSuccess
            elementTabList.addAll(list)
            // Each returned category gets a BgTypeFragment stored under its cate_id string,
            // matching the key that createFragment and the tab listener look up.
            list.forEach { songType ->
                val fragment = BgTypeFragment(songType.cate_id.toString(),freqUseProxy)
                MaterialElementTypeOnApi().apply {
                    this.cate_id = songType.cate_id
                    this.name = songType.name
                }
                fragmentMap[songType.cate_id.toString()] = WeakReference(fragment)
            }
            // Notifying the adapter makes the pager and the TabLayoutMediator read the new item
            // count and add tabs for the appended categories; the safe call tolerates an adapter
            // that is not yet set.
            mRootView!!.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter?.notifyDataSetChanged()
            logger.info("getToolTypeFromService fragmentMap.size:${fragmentMap.size} list size:${elementTabList.size}")
        }.onFail { code, msg ->
            logger.error("getBgTypeFromService failed code:${code} msg:${msg}")
        }.execute()
    }

    /**
     * Returns null when the host activity is not an IStageComponentOwner, which turns every stage
     * lookup in this fragment into a no-op.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    /**
     * 通过 IStageComponentOwner 获取 IStageComponentProvider
     */
    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }
}
