/*
 * Shows sound-effect categories fetched from the material API as tabs over a ViewPager2, with one
 * SoundEffectTypeFragment per category. When the view is created, it takes the board, paragraph
 * manager, data initializer and event handler from the host activity's component provider. It then
 * requests the category list and wires up the pager adapter and the tab mediator. The adapter
 * reads tabs from elementTabList and pages from fragmentMap, keyed by the category's cate_id
 * string, so both must be rebuilt together before the adapter is notified. Visibility changes go
 * only to the page currently shown.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class SoundEffectToolbarFragment: BasicsFragment(), ComponentProvider<Activity>, BackPressListener {

    /**布局id*/
    override var mLayoutId: Int = R.layout.fragment_audio_effect

    /**
     * Categories in tab order, so a tab's position, the pager's position and the index here are
     * the same. The list is filled only from the API response.
     */
    val elementTabList: MutableList<MaterialElementTypeOnApi> = mutableListOf()

    /**
     * Maps each cate_id, as a string, to its page fragment. Every entry of elementTabList needs an
     * entry here, or createFragment throws on the !!. Two categories with the same cate_id would
     * share one key and one page id.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()

    /**
     * The dependencies set by attach. All four stay null if the host activity supplies no
     * component provider.
     */
    private var boardSurfaceView: BoardSurfaceView? = null

    private var stageParagraphManager: StageParagraphManager? = null

    private var stageDataInitializer: StageDataInitializer? = null

    private var stageEventHandler: StageEventHandler? = null

    /**
     * Returns the host activity, and requireActivity throws when the fragment is not attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    private fun attach(
        boardSurfaceView: BoardSurfaceView?,
        stageParagraphManager: StageParagraphManager?,
        stageDataInitializer: StageDataInitializer?,
        stageEventHandler: StageEventHandler?,
    ) {
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageEventHandler = stageEventHandler
    }

    override fun onViewCreated() {
        val stageComponentOwner = requireStageComponentOwnerOrNull()
        val stageComponentProvider = stageComponentOwner?.componentProvider
        if (stageComponentProvider != null) {
            attach(
                stageComponentProvider.provideBoardSurfaceView(),
                stageComponentProvider.provideParagraphManager(),
                stageComponentProvider.provideDataWorker(),
                stageComponentProvider.provideStageEventHandler()
            )
        }
        // Starts the category request before the pager is built. Its success callback rebuilds
        // both the list and the map using the dependencies just attached.
        getBGMTypeFromService()
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return elementTabList.size
            }

            // A category with cate_id 5 looks up key "5" and gets the fragment built for it when
            // the list was filled.
            override fun createFragment(position: Int): Fragment {
                return fragmentMap[elementTabList[position].cate_id.toString()]!!
            }

            // Ids come from cate_id, so FragmentStateAdapter keeps or drops page fragments by
            // category rather than by position. containsItem agrees with these ids because it
            // scans the same list.
            override fun getItemId(position: Int): Long {
                return (elementTabList[position].cate_id).toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return elementTabList.any { it.cate_id.toLong() == itemId }
            }
        }
        // Each tab's label is the name of the category at the same position.
        TabLayoutMediator(mRootView.findViewById(R.id.audio_effect_tab_layout), mRootView.findViewById(R.id.audio_effect_view_pager2)) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()
        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    val viewPager2 = mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
                    val currentItem = viewPager2.currentItem
                    // This branch runs only when the chosen tab differs from the page shown. The
                    // old page is told it is INVISIBLE, the new one VISIBLE, and then the pager
                    // scrolls. Moving from tab 0 to tab 2 hides the category at index 0 and shows
                    // the one at index 2. getOrNull skips any index outside the list.
                    if (currentItem != tab.position) {
                        val currentTabItem = elementTabList.getOrNull(currentItem)
                        currentTabItem?.run {
                            (fragmentMap[currentTabItem.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
                        }
                        val tabItem = elementTabList.getOrNull(tab.position)
                        tabItem?.run {
                            (fragmentMap[tabItem.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)
                        }
                        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).setCurrentItem(tab.position, true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Swiping is turned off, so the page changes only through tab selection.
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).isUserInputEnabled = false
        // Builds a page for each category already in the list. The !! casts require attach to have
        // received non-null dependencies, or they throw.
        elementTabList.forEach {
            val soundEffectTypeFragment = SoundEffectTypeFragment(it.cate_id.toString())
            soundEffectTypeFragment.attach(boardSurfaceView!!,stageParagraphManager!!,stageDataInitializer!!,stageEventHandler!!)
            fragmentMap[it.cate_id.toString()] = soundEffectTypeFragment
        }
        // Makes the adapter re-read the item count, the ids and the fragments after the map is
        // filled.
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter?.notifyDataSetChanged()
    }

    /**
     * Passes the new visibility only to the page at the pager's current position, not to the other
     * pages.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        val tabItem = elementTabList.getOrNull(mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)
        tabItem?.run {
            (fragmentMap[tabItem.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(visibility)
        }
    }

    override fun dataLoad() {
        super.dataLoad()
    }

    /**
     * Switches the stage UI to the sound_tab_element toolbar and returns true every time.
     */
    override fun onBackPress(): Boolean {
        this@SoundEffectToolbarFragment.stageEventHandler?.changeUiTo("sound_tab_element")
        return true
    }

    private fun getBGMTypeFromService() {
        // Falls back to PlayScriptScene.COMMON when the manager, its script detail or its scene is
        // null.
        val sceneType = stageParagraphManager?.playScriptDetail?.scene ?: PlayScriptScene.COMMON

        //服务器请求
        APIContext.material().getAudioMaterialType(
            2, sceneType
        ).onSuccess { typeOnApiList ->
            fragmentMap.clear()
            elementTabList.clear()
            // Replaces the contents of elementTabList. fragmentMap was cleared and is rebuilt from the whole
            // list. On failure nothing is added and the pager shows no pages.
            elementTabList.addAll(typeOnApiList)
            // Builds pages the same way as in onViewCreated, so the map again holds one fragment
            // per listed category.
            elementTabList.forEach {
                val soundEffectTypeFragment = SoundEffectTypeFragment(it.cate_id.toString())
                soundEffectTypeFragment.attach(boardSurfaceView!!,stageParagraphManager!!,stageDataInitializer!!,stageEventHandler!!)
                fragmentMap[it.cate_id.toString()] = soundEffectTypeFragment
            }
            // Refreshes the pager so it shows the new set of categories.
            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter?.notifyDataSetChanged()
        }.onFail { _, _ ->
        }.execute()
    }

    /**
     * Returns null if the fragment has no activity, or if the activity does not implement
     * IStageComponentOwner.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return (activity as? IStageComponentOwner)
    }

}
