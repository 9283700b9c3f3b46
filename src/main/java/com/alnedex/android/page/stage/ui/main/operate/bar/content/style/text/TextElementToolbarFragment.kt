/*
 * Shows a tabbed pager of text style pages (typeface, art, bubble) inside the stage screen. On
 * view creation it takes stage components from the host activity when one is offered. It then
 * fills the ordered tab list and the category-keyed fragment map, and builds an adapter, a tab
 * mediator and a tab listener that all read those two collections by position. Pages change by tab
 * selection, and visibility changes are forwarded to the page whose category id matches.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text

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
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.contract.action.TEXT_STYLE_ART
import com.alnedex.android.page.stage.material.contract.action.TEXT_STYLE_BUBBLE
import com.alnedex.android.page.stage.material.contract.action.TEXT_STYLE_TTF
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.art.TextArtFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.bubble.TextBubbleFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.style.text.typeface.TextStyleFragment
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TextElementToolbarFragment : BasicsFragment(), ComponentProvider<Activity>,BackPressListener {
    companion object {
        private var logger: Logger = LoggerFactory.getLogger(TextElementToolbarFragment::class.java)
    }

    override var mLayoutId = R.layout.fragment_audio_effect
    /**
     * Stage components stored by attach; they stay null when the host activity offers no component
     * provider.
     */
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageEventHandler: StageEventHandler? = null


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
        // Null when the host activity is not an IStageComponentOwner; the fields then keep their
        // current values and the rest of setup still runs.
        val stageComponentProvider = requireStageComponentOwnerOrNull()?.componentProvider
        if (stageComponentProvider != null) {
            attach(
                boardSurfaceView = stageComponentProvider.provideBoardSurfaceView(),
                stageParagraphManager = stageComponentProvider.provideParagraphManager(),
                stageDataInitializer = stageComponentProvider.provideDataWorker(),
                stageEventHandler = stageComponentProvider.provideStageEventHandler()
            )
        }
        // Must run before the adapter is set, since item count, fragment creation and tab titles
        // all read elementTabList and fragmentMap.
        getTextElementStyle()
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).apply {
            adapter = object : FragmentStateAdapter(this@TextElementToolbarFragment) {
                override fun getItemCount(): Int {
                    logger.info("getItemCount elementTabList.size:"+elementTabList.size)
                    return elementTabList.size
                }
                override fun createFragment(position: Int): Fragment {
                    // Returns the instance made in getTextElementStyle instead of a new one; the
                    // key is cate_id as a string, so a tab whose id has no map entry throws on the
                    // !! here.
                    val element = fragmentMap[elementTabList[position].cate_id.toString()]!!
                    logger.info("createFragment fragment:"+element+" elementTabList[position].cate_id:"+elementTabList[position].cate_id+" fragmentMap.size:"+fragmentMap.size)
                    return element
                }

                // The category id serves as the item id, e.g. a tab with cate_id 5 gets id 5L
                // whatever its position.
                override fun getItemId(position: Int): Long {
                    return elementTabList[position].cate_id.toLong()
                }
            }
        }

        // Links tab strip and pager so each tab is titled with its category name and follows the
        // current page.
        TabLayoutMediator(
            mRootView.findViewById(R.id.audio_effect_tab_layout),
            mRootView.findViewById(R.id.audio_effect_view_pager2),
        ) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()

        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // The page being left is told INVISIBLE before the new one is told
                        // VISIBLE, then the pager moves; getOrNull turns an out-of-range position
                        // into a "null" key that matches no fragment, so that side is skipped.
                        val fromPosition =
                            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem
                        val toPosition = it.position
                        // Comparing against the pager's page before it moves means selecting the
                        // page already shown sends no visibility callbacks.
                        if (fromPosition == toPosition) return
                        // 离开 ，进入
                        (fragmentMap[elementTabList.getOrNull(fromPosition)?.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(
                            View.INVISIBLE
                        )
                        (fragmentMap[elementTabList.getOrNull(toPosition)?.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(
                            View.VISIBLE
                        )
                        // Smooth-scrolls to the chosen page, the only user-driven page change
                        // because swiping is turned off below.
                        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
                            .setCurrentItem(it.position, true)

                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).apply {
            // With swiping off, pages change only through tab selection or code.
            setUserInputEnabled(false)
        }

    }

    /**
     * Passes this fragment's visibility on to the current page, so a page hides and shows with its
     * parent; a position with no matching fragment forwards nothing.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        val position = elementTabList.getOrNull(
            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem
        )
        (fragmentMap[position?.cate_id.toString()] as? BasicsFragment)?.onVisibilityChanged(visibility)
    }

    /**
     * Index i here is tab i and page i; getTextElementStyle fills it in TTF, art, bubble order.
     */
    val elementTabList = mutableListOf<MaterialElementTypeOnApi>()
    /**
     * Maps cate_id as a string to the single page fragment shown for that category.
     */
    private val fragmentMap = mutableMapOf<String, Fragment>()
    override fun dataLoad() {
        super.dataLoad()
    }

    /**
     * Adds the three style categories with one fragment each; the order of the list adds sets the
     * tab order.
     */
    private fun getTextElementStyle() {
        elementTabList.add(TEXT_STYLE_TTF)
        elementTabList.add(TEXT_STYLE_ART)
        elementTabList.add(TEXT_STYLE_BUBBLE)
        fragmentMap.put(TEXT_STYLE_TTF.cate_id.toString(), TextStyleFragment())
        fragmentMap.put(TEXT_STYLE_ART.cate_id.toString(), TextArtFragment())
        fragmentMap.put(TEXT_STYLE_BUBBLE.cate_id.toString(), TextBubbleFragment())
    }

    /**
     * Always reports false, whichever page is shown.
     */
    override fun onBackPress(): Boolean {
        return false
    }

    /**
     * Safe cast of the host activity; null when detached or when the activity is not a stage
     * component owner.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

}
