/*
 * Hosts a two-page audio panel, a BGM page and a record page, in a ViewPager2 that only its
 * TabLayout moves. onViewCreated takes board and stage helpers from the hosting activity, sets up
 * the pager and tabs, fills elementTabList and registers for the USE_BGM event. Each time the
 * panel becomes visible, goToTab picks the page from the board's selected element and the
 * chanageToBgmTab flag, and visibility changes are passed to the page currently shown. Back
 * presses go to the current page, and event registrations are cancelled when the view is
 * destroyed.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.audio.AudioSingletonLogic
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/*
配音   bgm
*/
class SoundToolbarFragment : BasicsFragment(), BackPressListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(SoundToolbarFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.fragment_sound_tab
    /**
     * Holds one canceler for each EventService registration made in addEvent; onDestroyView
     * cancels them all and empties the list.
     */
    protected val mEventCancelerList: MutableList<EventCanceler> = ArrayList()
    /**
     * Page fragments in tab order, index 0 BGM and index 1 record. The pager adapter returns these
     * same instances, so onVisibilityChanged calls made through this list reach the pages actually
     * shown.
     */
    val elementTabList: MutableList<Fragment> = ArrayList()

    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageEventHandler: StageEventHandler? = null
    /**
     * Stores the stage helpers used by the tab listener and goToTab. Each may be null, and if the
     * activity supplies no component provider this is never called and all four stay null.
     */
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

    /**
     * Set by the USE_BGM event. The next goToTab sends the panel to the BGM page and clears it, so
     * one event affects only one showing.
     */
    var chanageToBgmTab = false
    override fun onViewCreated() {
        logger.info("onViewCreated")
        // The hosting activity is the component source; an activity that is not a stage owner
        // gives null, and attach is skipped.
        val owner = requireStageComponentOwnerOrNull()
        val componentProvider = owner?.componentProvider
        if (componentProvider != null) {
            attach(
                boardSurfaceView = componentProvider.provideBoardSurfaceView(),
                stageParagraphManager = componentProvider.provideParagraphManager(),
                stageDataInitializer =  componentProvider.provideDataWorker(),
                stageEventHandler = componentProvider.provideStageEventHandler()
            )
        }
        // The adapter reads elementTabList only when asked, so it can be installed before the list
        // is filled further down in this same method.
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return elementTabList.size
                }

                override fun createFragment(position: Int): Fragment {

                    return elementTabList[position]
                }
            }
        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
            .addTab(mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).newTab().setText("BGM"))

        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
            .addTab(mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).newTab().setText(ResourcesUtil.getString(R.string.record)))

        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                var initSelected = false
                var isSelfTab = false;
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    logger.info("onTabSelected tab:$tab")
                    if (tab != null) {
                        // Read before the pager moves, so it still names the page being left.
                        var lastIndex: Int =
                            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem

                        val position = tab.position

                        logger.info("onTabSelected position:${tab.position} initSelected:$initSelected position：$position lastIndex:$lastIndex")

                        // Text colours are set by hand: the label of the tab being left turns grey
                        // and the new tab's label gets the primary colour. The tab view's child at
                        // index 1 is taken as its TextView.
                        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
                            .getTabAt(lastIndex)?.view?.getChildAt(1).let {
                                var tv_tab:TextView  = it as TextView
                                tv_tab.setTextColor(Color.parseColor("#676776"))
                            }
                        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
                            .getTabAt(position)?.view?.getChildAt(1).let {
                                var tv_tab:TextView  = it as TextView
                                tv_tab.setTextColor(resources.getColor(R.color.colorLightPrimary))
                            }

                        if (position == 0) {
                            isSelfTab = false
                        } else if (position == 2) {
                            if (isSelfTab) {
                                //切换已选元素 或 重建选中元素
                                val controller = boardSurfaceView?.controller() as BoardElementManager
                                var selectEle = controller.getActionDelegate().getSelectElement();
                                if(selectEle != null && selectEle !is SubtitleElement){
                                    stageEventHandler?.changeUiTo("sound_effect_element")
                                } else{
                                    ToastActor.tipDefault(requireContext(), ResourcesUtil.getString(R.string.please_choose_role_first))
                                    mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
                                        .getTabAt(position)?.view?.getChildAt(1).let {
                                            var tv_tab:TextView  = it as TextView
                                            tv_tab.setTextColor(Color.parseColor("#676776"))
                                        }
                                }
                            } else {
                                //切换段落
                                stageParagraphManager?.apply {
                                    select(getCurrentWorkingParagraphIndex())
                                }
                                mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
                                    .getTabAt(position)?.view?.getChildAt(1).let {
                                        var tv_tab:TextView  = it as TextView
                                        tv_tab.setTextColor(Color.parseColor("#676776"))
                                    }
                            }
                            isSelfTab = true
                        } else {
                            isSelfTab = false
                        }

                        // When the page actually changes, the old page is told it is hidden and
                        // the new one that it is shown, and then the pager scrolls. Selecting the
                        // page already shown skips all three steps.
                        if (lastIndex != position) {
                            elementTabList.getOrNull(lastIndex)?.let {
                                (it as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
                            }

                            elementTabList.getOrNull(position)?.let {
                                (it as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)
                            }
                            mRootView.findViewById<ViewPager2>(
                                R.id.audio_effect_view_pager2
                            ).setCurrentItem(tab.position, true)
                        }
                    }

                    // Selection is cleared after every pass, so tapping the same tab again fires
                    // onTabSelected instead of onTabReselected, and the select() calls in goToTab
                    // always reach this listener.
                    mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
                        .selectTab(null)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

        // Swiping is off, so the page changes only through tab selection and goToTab.
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).isUserInputEnabled = false

        val bgmTab = BGMShowFragment()
        val recordTab = RecordAsideFragment()

        // Cleared first, so running onViewCreated again does not append a second pair of pages.
        // The order here must match the order in which the tabs were added above.
        elementTabList.clear()
        elementTabList.add(bgmTab)
        elementTabList.add(recordTab)

        // Starts with no tab selected; goToTab chooses the page later, when the panel becomes
        // visible.
        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).selectTab(null)
        addEvent()
    }

    private fun addEvent() {
        // Only the flag is set here; nothing switches until the next goToTab.
        mEventCancelerList.add(
            EventService.register(EventContract.USE_BGM, object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    chanageToBgmTab = true
                }
            })
        )
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged visibility:$visibility isViewCreated():${isViewCreated()}")

        // goToTab reads the board and the views, so it runs only when the view exists and the
        // panel is shown. Any other change, hiding included, sets refresh on AudioSingletonLogic
        // instead.
        if (isFragmentVisible(visibility) && isViewCreated()) {
            goToTab()
        } else{
            AudioSingletonLogic.get().setRefresh(true)
        }

        // The change is passed on to whichever page the pager currently shows, so that page's own
        // visibility logic runs together with the panel's.
        elementTabList.getOrNull(mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)?.let {
            (it as? BasicsFragment)?.onVisibilityChanged(visibility)
        }
    }

    private fun goToTab() {
        //选中元素时定位到录音页面，否则定位到BGM页面
        val selectEle = (boardSurfaceView?.controller() as BoardElementManager).getActionDelegate().getSelectElement()
        logger.info("goToTab selectEle:$selectEle chanageToBgmTab:${chanageToBgmTab}")

        // Example: with no element selected, or with USE_BGM received since the last showing, page
        // 0 (BGM) opens and the flag is reset. With an element selected and no USE_BGM pending,
        // page 1 (record) opens.
        if (selectEle == null || chanageToBgmTab) {
            mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).apply {
                val tab = getTabAt(0)
                tab?.select()
            }
            // Sets the pager directly without animation, in addition to whatever the tab listener
            // did when select() fired it.
            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
                .setCurrentItem(0, false)
            chanageToBgmTab = false
        } else {
            mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).apply {
                val tab = getTabAt(1)
                tab?.select()
            }
            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
                .setCurrentItem(1, false)
        }
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        // Gives null rather than throwing when there is no activity or it is not a stage component
        // owner.
        return activity as? IStageComponentOwner
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loops over a copy, so the loop does not depend on cancel() leaving mEventCancelerList
        // untouched. The list is then emptied so that a recreated view registers afresh.
        ArrayList(mEventCancelerList).forEach {
            it.cancel()
        }
        mEventCancelerList.clear()
    }

    override fun onBackPress(): Boolean {
        val currentItem = mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).getCurrentItem()
        // The bounds check covers an empty elementTabList. An out-of-range item, or a page that is
        // not a BackPressListener, returns false and leaves the back press unhandled here.
        if(currentItem >= 0 && currentItem < elementTabList.size){
            val fragment = elementTabList[currentItem]
            return (fragment as? BackPressListener)?.onBackPress() ?: false
        }else{
            return  false
        }
    }

}
