/*
 * Shows a tab strip over a ViewPager2 of material categories, with a fixed frequently-used tab
 * first and then categories fetched from the material API for the current script scene. Each tab
 * is tied by its cate_id to a weakly held child fragment in fragmentMap, and elementTabList gives
 * the tab order shared by the adapter, the TabLayoutMediator and the visibility forwarding. The
 * fragment also listens to the board controller: selecting a stage element whose main_type is 1
 * records it through the shared FreqUseProxy and refreshes the frequent tab if that tab is
 * showing. onViewCreated registers the listener and seeds the tabs before the adapter exists, and
 * onDestroyView clears both collections and unregisters.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.tool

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
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ElementToolbarFragment : BasicsFragment(), ComponentProvider<Activity>, BackPressListener,
    ElementOperateListener {
    companion object {
        private var logger: Logger = LoggerFactory.getLogger(ElementToolbarFragment::class.java)
    }

    /**
     * The layout must contain the audio_effect_view_pager2 and audio_effect_tab_layout ids that
     * are looked up throughout this class.
     */
    override var mLayoutId = R.layout.fragment_audio_effect


    /**
     * One instance is passed to every child fragment created here and is also used by
     * onSelectElement and onVisibilityChanged, so they all work on the same object.
     */
    private val freqUseProxy = FreqUseProxy()
    /**
     * Tab order for the pager and the tab strip; index 0 is always the frequently-used entry with
     * cate_id 100, and API categories follow it.
     */
    val elementTabList = mutableListOf<MaterialElementTypeOnApi>()
    /**
     * Keyed by cate_id as a string; the weak references let child fragments be collected, and
     * createFragment rebuilds any whose referent is gone.
     */
    private val fragmentMap = mutableMapOf<String, WeakReference<Fragment>>()

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    override fun onViewCreated() {
        // If the activity is not an IStageComponentOwner or any link in the chain is null, no
        // listener is registered and selections are never received.
        requireStageComponentOwnerOrNull()?.componentProvider?.provideBoardSurfaceView()?.controller()?.addElementOperateListener(this)
        // Runs before the adapter is set, so the frequent tab is already present at index 0; API
        // categories arrive later and trigger notifyDataSetChanged.
        getToolTypeFromService()
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).apply {
            adapter = object : FragmentStateAdapter(this@ElementToolbarFragment) {
                override fun getItemCount(): Int {
                    logger.info("getItemCount elementTabList.size:${elementTabList.size}")
                    return elementTabList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Every tab's cate_id must already have an entry, which getToolTypeFromService
                    // adds; only the referent inside the WeakReference may be missing.
                    val fragment = fragmentMap[elementTabList[position].cate_id.toString()]!!
                    logger.info("createFragment fragment:$fragment elementTabList[position].cate_id:${elementTabList[position].cate_id} fragmentMap.size:${fragmentMap.size} elementTabList[position] name:${elementTabList[position].name}")
                    // When the weak referent was collected, a new child is built and stored:
                    // position 0 gets a FreqUseFragment and every other position a
                    // ToolTypeFragment for that cate_id.
                    return if (fragment.get() == null) {
                        if (position == 0) {
                            FreqUseFragment(freqUseProxy).apply {
                                fragmentMap[elementTabList[position].cate_id.toString()] =
                                    WeakReference(
                                        this
                                    )
                            }
                        } else {
                            ToolTypeFragment(
                                elementTabList[position].cate_id.toString(),
                                freqUseProxy
                            ).apply {
                                fragmentMap[elementTabList[position].cate_id.toString()] =
                                    WeakReference(
                                        this
                                    )
                            }
                        }
                    } else {
                        fragment.get()!!
                    }
                }

                // Stable ids come from cate_id, for example 100 for the frequent tab, so cate_id
                // values must be unique across tabs for the adapter to keep the right fragment
                // after notifyDataSetChanged.
                override fun getItemId(position: Int): Long {
                    return elementTabList[position].cate_id.toLong()
                }

                // Must agree with getItemId so the adapter can recognise which saved fragments
                // still belong to a tab.
                override fun containsItem(itemId: Long): Boolean {
                    return elementTabList.any { it.cate_id.toLong() == itemId }
                }
            }
        }
        // attach keeps the tab count in step with the adapter, and each tab is labelled with the
        // name at the same index in elementTabList.
        TabLayoutMediator(
            mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout),
            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
        ) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()
        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    val pager = mRootView.findViewById<ViewPager2>(
                        R.id.audio_effect_view_pager2
                    )
                    val currentItem = pager.currentItem
                    val position = tab.position
                    // The guard skips the visibility notifications when the pager is already on
                    // the selected page.
                    if (currentItem != position) {
                        // The outgoing page's child is told it is INVISIBLE and the incoming one
                        // VISIBLE before the pager scrolls to the new page.
                        elementTabList.getOrNull(currentItem)?.let {
                            val fragment = fragmentMap[it.cate_id.toString()]?.get()
                            (fragment as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        elementTabList.getOrNull(position)?.let {
                            val fragment = fragmentMap[it.cate_id.toString()]?.get()
                            (fragment as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                        (mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)).setCurrentItem(
                            tab.position,
                            true
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        // Swiping is disabled, so pages change only through tab selection and the visibility
        // forwarding above always runs.
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).isUserInputEnabled = false
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        val pager = mRootView.findViewById<ViewPager2>(
            R.id.audio_effect_view_pager2
        )
        // Only the child on the current page receives the visibility change.
        elementTabList.getOrNull(pager.currentItem)?.let {
            val fragment = fragmentMap[it.cate_id.toString()]?.get()
            (fragment as? BasicsFragment)?.onVisibilityChanged(visibility)
        }
        logger.info("onVisibilityChanged visibility:$visibility")
        // Hiding this toolbar persists the frequently used materials.
        if (!isFragmentVisible(visibility)) {
            freqUseProxy.saveFreqMaterial()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both collections are emptied so that a recreated view starts again from
        // getToolTypeFromService without duplicate tabs.
        elementTabList.clear()
        fragmentMap.clear()
        // Undoes the registration made in onViewCreated.
        requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()
            ?.removeElementOperateListener(this)
    }

    override fun dataLoad() {
        super.dataLoad()
    }

    private fun getToolTypeFromService() {
        // The first tab always holds the frequently used materials
        MaterialElementTypeOnApi().apply {
            // 100 is the fixed id of the frequent tab and also its stable item id in the adapter.
            cate_id = 100
            name = ResourcesUtil.getString(R.string.tool_freq_use)
        }.let {
            elementTabList.add(0, it)
            val fragment = FreqUseFragment(freqUseProxy)
            fragmentMap[it.cate_id.toString()] = WeakReference(fragment)
        }
        // Falls back to PlayScriptScene.COMMON when there is no owner, paragraph manager or script
        // detail.
        val scene = requireStageComponentOwnerOrNull()?.componentProvider?.provideParagraphManager()?.playScriptDetail?.scene ?: PlayScriptScene.COMMON
        // On success the categories are appended after the frequent tab and a ToolTypeFragment is
        // mapped for each; on failure only an error is logged and the frequent tab stays alone.
        APIContext.material().getPropMaterialType(scene).onSuccess {
            elementTabList.addAll(it)
            it.forEach {
                val fragment = ToolTypeFragment(it.cate_id.toString(), freqUseProxy)
                MaterialElementTypeOnApi().apply {
                    cate_id = it.cate_id
                    name = it.name
                }
                fragmentMap[it.cate_id.toString()] = WeakReference(fragment)
            }
            (mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)).adapter?.notifyDataSetChanged()
            logger.info("getToolTypeFromService fragmentMap.size:${fragmentMap.size} list size:${elementTabList.size}")
        }.onFail { errCode, errMsg ->
            logger.error("getToolTypeFromService fail errCode:$errCode errMsg:$errMsg")
        }.execute()
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        // Returns null when the fragment is detached or the activity does not implement
        // IStageComponentOwner.
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    override fun onBackPress(): Boolean {
        // Back presses are never consumed here.
        return false
    }

    override fun onSelectElement(stageElement: StageElement) {
        logger.info("onSelectElement stageElement id:${stageElement.roleId} stageElement.main_type:${stageElement.main_type}")
        // Only elements with main_type 1 are recorded; every other value is ignored.
        if (stageElement.main_type == 1) {
            val materialElement = MaterialElement()
            materialElement.id = stageElement.roleId
            materialElement.name = stageElement.name
            logger.info("onSelectElement stageElement id:${stageElement.roleId} name:${stageElement.name}")
            // Images take imageUrl and gifs take gifUrl as the value; any other subclass is still
            // added, with type and value left unset.
            if (stageElement is ImageElement) {
                materialElement.type = MaterialElementType.IMAGE
                materialElement.value = stageElement.imageUrl
                logger.info("onSelectElement ImageElement url:$stageElement url:${stageElement.imageUrl} uri:${stageElement.uri}")
            } else if (stageElement is GifElement) {
                materialElement.type = MaterialElementType.GIF
                materialElement.value = stageElement.gifUrl
                logger.info("onSelectElement GifElement url:${stageElement.gifUrl}")
            }
            freqUseProxy.addFreqMaterial(materialElement)
            // View work is moved to the main thread; the current page is refreshed only when it is
            // a FreqUseFragment, so the newly added material shows up there.
            GlobalScope.launch(Dispatchers.Main) {
                val pager = mRootView.findViewById<ViewPager2>(
                    R.id.audio_effect_view_pager2
                )
                elementTabList.getOrNull(pager.currentItem)?.let {
                    val fragment = fragmentMap[it.cate_id.toString()]?.get()
                    (fragment as? FreqUseFragment)?.onVisibilityChanged(View.VISIBLE)
                }
            }

        }
    }

    /**
     * The remaining listener callbacks do nothing in this toolbar.
     */
    override fun onReSelectElement(stageElement: StageElement) = Unit

    override fun onUnSelectElement(stageElement: StageElement?) = Unit

    override fun onDeleteElement(stageElement: StageElement) = Unit

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) = Unit
}
