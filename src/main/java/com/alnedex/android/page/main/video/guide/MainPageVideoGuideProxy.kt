/*
 * Shows a non-cancelable dialog with a ViewPager of guide video pages and records in persistent
 * storage which guides have been seen. showPageDialog picks one guide or, for SHOW_ALL and any
 * other unmatched type, all three, and builds the dialog the first time. setPageData then inflates
 * the pages, wires the close and "try" buttons, and adds the page-change listener that switches
 * which player runs and which indicator dot is lit. The "try" button opens a creation route or
 * starts bone action extraction, chosen by the type or the current page. Seen-flags are stored as
 * the string "yes" under one key per guide plus one for the combined guide.
 */
package com.alnedex.android.page.main.video.guide

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.page.main.R
import com.alnedex.android.page.stage.ui.tool.action.extraction.BoneActionExtractionCaller
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

import java.lang.ref.WeakReference

import org.slf4j.LoggerFactory

/**
 * The activity is held weakly, so each method that needs a context returns early once it has been
 * collected.
 */
class MainPageVideoGuideProxy(val activity: WeakReference<Activity>) {
    companion object {
        private val logger = LoggerFactory.getLogger(MainPageVideoGuideProxy::class.java)

        /**
         * 本地数据，记录各引导视频是否已显示
         */
        private val PERSIST_KEY_VIDEO_GUIDE_SHOW = "persist_key_bone_action_extraction_tip_show"
        private val PERSIST_KEY_VIDEOS_GUIDE_SHOW = "persist_key_videos_guide_tip_show"
        private val PERSIST_KEY_BELSS_GUIDE_SHOW = "persist_key_bless_guide_tip_show"
        private val PERSIST_KEY_TALK_GUIDE_SHOW = "persist_key_talk_guide_tip_show"
        /**
         * Show types compared in showPageDialog and setPageData; only these three are matched
         * explicitly, so SHOW_ALL and any other value take the all-pages branch.
         */
        val SHOW_BONE_ACTION_VIDEO = 1000
        val SHOW_BLESS_VIDEO = 2000
        val SHOW_ALL = 3000
        val SHOW_TALK_VIDEO = 4000

        /**
         * Video for the bless page, started at inflation when that page is shown alone, or when
         * the pager selects page 1.
         */
        private val bless_link = "http://imgs.media-host.example/data/cms/2021-02-01/af351953227c45f4976a2026820fce97.mp4"
        private val bone_link = "http://imgs.media-host.example/data/cms/2020-10-24/a4f4e554f4a3428bac7f9b3b8361bae6.mp4"
        private val talk_link = "http://imgs.media-host.example/data/cms/2021-03-01/29b8bfdd185941ab9a427f09fa0d0bc6.mp4"
    }

    /**
     * Assigned only when showPageDialog first creates the dialog; hideIndctor and the listeners
     * read it, so showPageDialog must have run first.
     */
    lateinit var rootView: View
    /**
     * Kept between showPageDialog calls until destory clears it; the next call then inflates a new
     * root view.
     */
    private var dialog: AlertDialog? = null
    /**
     * Returned by isListeningLoginState and reset together with checkLoginClickType in
     * onActivityResume.
     */
    private var checkLoginOnResume = false
    private var checkLoginClickType = -1
    private var didActionExtractionCalled = false
    /**
     * Recreated on every showPageDialog call, so extraction uses the activity from the latest
     * call.
     */
    private var caller: BoneActionExtractionCaller? = null

    /**
     * Dismisses and drops the dialog so the next showPageDialog builds a fresh one; both dialog
     * buttons call this after their own dismiss.
     */
    fun destory() {
        dialog?.dismiss()
        dialog = null
    }

    fun showDialog() {

    }

    /**
     * For SHOW_ALL, returns early if the combined-guide flag is already saved, so that guide
     * appears once; single-guide types show on every call.
     */
    fun showPageDialog(showType: Int) {
        val activity = activity.get() ?: return
        caller = BoneActionExtractionCaller(activity)
        if (showType == SHOW_ALL) {
            if (hasTipShow()) {
                return
            }
        }
        // If the dialog already exists, setPageData runs again on the same root view, setting a
        // new adapter and adding another page-change listener.
        if (dialog == null) {
            rootView = View.inflate(activity, R.layout.dialog_video_pages_guide_view, null)

            dialog = MaterialAlertDialogBuilder(activity).setView(rootView).setCancelable(false).create()
        }

        setPageData(rootView, showType, dialog)
        dialog?.show()
    }

    private fun hideIndctor() {
        val indctorLy = rootView.findViewById<LinearLayout>(R.id.indctor_ly)
        indctorLy.visibility = View.GONE
    }

    /**
     * Builds the page list, then wires the buttons and listener, and sets the adapter last.
     */
    private fun setPageData(rootView: View, showType: Int, dialog: AlertDialog?) {
        val activity = activity.get() ?: return
        // Page order matters: the listener and the "try" button treat index 0 as talk, 1 as bless
        // and 2 as bone, matching the all-pages branch.
        var viewList = mutableListOf<View>()
        if (showType == SHOW_TALK_VIDEO) {
            saveTalkTipShow()
            initTalkVideoView(true)?.let { viewList.add(it) }
        } else if (showType == SHOW_BLESS_VIDEO) {
            saveBlessTipShow()
            initBlessVideoView(true)?.let { viewList.add(it) }
        } else if (showType == SHOW_BONE_ACTION_VIDEO) {
            saveBoneTipShow()
            initBoneActionVideoView(true)?.let { viewList.add(it) }
        } else {
            // The combined flag and the talk flag are saved up front, so closing at once still
            // blocks the next SHOW_ALL; the bless and bone flags are saved only when their pages
            // are selected.
            notifyTipShow()
            saveTalkTipShow()
            initTalkVideoView(true)?.let { viewList.add(it) }
            // Passing false keeps the later pages silent until onPageSelected starts them.
            initBlessVideoView(false)?.let { viewList.add(it) }
            initBoneActionVideoView(false)?.let { viewList.add(it) }
        }

        val adapter: PagerAdapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return viewList.size
            }

            // Adds the prebuilt view instead of inflating, so each position always maps to the
            // same View object, which isViewFromObject compares by equality.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList[position])
                return viewList[position]
            }

            override fun getItemPosition(`object`: Any): Int {

                return super.getItemPosition(`object`)

            }

            // Removes the view from the pager only; it stays in viewList and is re-added if the
            // position is instantiated again.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                val app: View? = `object` as? View
                app?.let { container.removeView(it) }
            }
        }
        // Close: dismiss, clear the dialog reference, and stop every page's player.
        rootView.findViewById<ImageView>(R.id.vd_guide_close_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                logger.info("点击了 关闭 dialog：$dialog")

                dialog?.dismiss()

                destory()

                for (view in viewList) {
                    view.findViewById<GuidePlayerView>(R.id.vd_guide_player).stopPlay()
                }
            }
        })

        // "Try" button: closes the dialog and stops players like close, then routes by showType.
        rootView.findViewById<TextView>(R.id.vd_guide_desc_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                logger.info("点击了 我来试试 dialog：$dialog showType：$showType")

                dialog?.dismiss()

                destory()
                for (view in viewList) {
                    view.findViewById<GuidePlayerView>(R.id.vd_guide_player).stopPlay()
                }

                if (showType == SHOW_TALK_VIDEO) {
                    ReportAgent.CLICK_USER_AI_CREATE_TALK_TRY()
                    RouterHolder.ROUTER.go(activity, "/create/ai/talk/start")
                } else if (showType == SHOW_BLESS_VIDEO) {
                    RouterHolder.ROUTER.go(activity, "/create/ai/blessing/start")
                } else if (showType == SHOW_BONE_ACTION_VIDEO) {
                    callBoneActionExtraction()
                } else {
                    // For the combined guide the current page picks the target. For example, after
                    // swiping to the third page, currentItem is 2, which falls to the final else
                    // and calls callBoneActionExtraction.
                    val view = rootView.findViewById<ViewPager>(R.id.guide_viewpager)
                    if (view.currentItem == 0) {
                        ReportAgent.CLICK_USER_AI_CREATE_TALK_TRY()
                        RouterHolder.ROUTER.go(activity, "/create/ai/talk/start")
                    } else if (rootView.findViewById<ViewPager>(R.id.guide_viewpager).currentItem == 1) {
                        RouterHolder.ROUTER.go(activity, "/create/ai/blessing/start")
                    } else {
                        callBoneActionExtraction()
                    }
                }
            }
        })
        // The indicator dots are kept only for the three-page combined guide.
        if (viewList.size != 3) {
            hideIndctor()
        }
        rootView.findViewById<ViewPager>(R.id.guide_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Selecting position p lights the p-th dot, saves that guide's flag, starts that
            // page's video and pauses the other two. For example, a swipe from 0 to 1 pauses talk,
            // starts bless and saves the bless flag; positions above 2 change nothing.
            override fun onPageSelected(position: Int) {
                logger.info("onPageSelected position:$position viewList:${viewList.size}")
                for (i in viewList.indices) {
                    logger.info("viewList :${viewList[i]} i:$i")
                }

                if (position == 0) {
                    rootView.findViewById<ImageView>(R.id.guide_indctor_one).setImageResource(R.drawable.guide_indctor_ic_selected)
                    rootView.findViewById<ImageView>(R.id.guide_indctor_two).setImageResource(R.drawable.guide_indctor_ic_unselected)
                    rootView.findViewById<ImageView>(R.id.guide_indctor_three).setImageResource(R.drawable.guide_indctor_ic_unselected)
                    saveTalkTipShow()
                    viewList[0]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.startPlayUrl(talk_link)
                    viewList[1]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.pause()
                    viewList[2]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.pause()
                } else if (position == 1) {
                    rootView.findViewById<ImageView>(R.id.guide_indctor_one).setImageResource(R.drawable.guide_indctor_ic_unselected)
                    rootView.findViewById<ImageView>(R.id.guide_indctor_two).setImageResource(R.drawable.guide_indctor_ic_selected)
                    rootView.findViewById<ImageView>(R.id.guide_indctor_three).setImageResource(R.drawable.guide_indctor_ic_unselected)
                    saveBlessTipShow()
                    viewList[0]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.pause()
                    viewList[1]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.startPlayUrl(bless_link)
                    viewList[2]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.pause()
                } else if (position == 2) {
                    rootView.findViewById<ImageView>(R.id.guide_indctor_one).setImageResource(R.drawable.guide_indctor_ic_unselected)
                    rootView.findViewById<ImageView>(R.id.guide_indctor_two).setImageResource(R.drawable.guide_indctor_ic_unselected)
                    rootView.findViewById<ImageView>(R.id.guide_indctor_three).setImageResource(R.drawable.guide_indctor_ic_selected)
                    saveBoneTipShow()
                    viewList[0]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.pause()
                    viewList[1]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.pause()
                    viewList[2]?.findViewById<GuidePlayerView>(R.id.vd_guide_player)?.startPlayUrl(bone_link)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        rootView.findViewById<ViewPager>(R.id.guide_viewpager).adapter = adapter
        // With at most three pages, a limit of 5 keeps every page attached, so paused players keep
        // their state while the user swipes.
        rootView.findViewById<ViewPager>(R.id.guide_viewpager).offscreenPageLimit = 5
    }

    /**
     * Inflates the bone page; playback starts only when start is true.
     */
    private fun initBoneActionVideoView(start: Boolean): View? {
        val activity = activity.get() ?: return null
        val view = View.inflate(activity, R.layout.dialog_video_guide_content_bone, null)
        if (start) {
            view.findViewById<GuidePlayerView>(R.id.vd_guide_player).startPlayUrl(bone_link)
        }
        return view
    }

    /**
     * Reuses the bless layout with the talk title and description strings; playback is started on
     * every call.
     */
    private fun initTalkVideoView(start: Boolean): View? {
        val activity = activity.get() ?: return null
        val view = View.inflate(activity, R.layout.dialog_video_guide_content_bless, null)
        view.findViewById<TextView>(R.id.vd_guide_title_tv).text = ResourcesUtil.getString(R.string.talk_video_guide_title)
        view.findViewById<TextView>(R.id.vd_guide_desc_tv).text = ResourcesUtil.getString(R.string.talk_video_guide_desc)
        view.findViewById<GuidePlayerView>(R.id.vd_guide_player).startPlayUrl(talk_link)
        return view
    }

    /**
     * Inflates the bless page with its default texts; playback starts only when start is true.
     */
    private fun initBlessVideoView(start: Boolean): View? {
        val activity = activity.get() ?: return null
        val view = View.inflate(activity, R.layout.dialog_video_guide_content_bless, null)
        if (start) {
            view.findViewById<GuidePlayerView>(R.id.vd_guide_player).startPlayUrl(bless_link)
        }
        return view
    }

    fun isListeningLoginState(): Boolean {
        return checkLoginOnResume
    }

    /**
     * Clears the login-check state: the flag back to false and the click type to -1.
     */
    fun onActivityResume() {
        checkLoginOnResume = false
        checkLoginClickType = -1
    }

    /**
     * Hands off to caller with an empty completion callback; does nothing if showPageDialog has
     * not created caller.
     */
    private fun callBoneActionExtraction() {
        caller?.checkAndGo {

        }
        didActionExtractionCalled = true
    }

    /**
     * Stops and releases the player only while it is playing; a null or non-playing player is left
     * as is.
     */
    private fun releaseMediaPlayer(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
                it.release()
            }
        }
    }

    /**
     * Each save/has pair writes and compares the string "yes", so any other stored value or a
     * missing value counts as not shown.
     */
    private fun saveTalkTipShow() {
        AppPersistRepository.get().save(PERSIST_KEY_TALK_GUIDE_SHOW, "yes")
    }

    fun hasTalkTipShow(): Boolean {
        return AppPersistRepository.get().get(PERSIST_KEY_TALK_GUIDE_SHOW) == "yes"
    }

    private fun saveBlessTipShow() {
        AppPersistRepository.get().save(PERSIST_KEY_BELSS_GUIDE_SHOW, "yes")
    }

    fun hasBlessTipShow(): Boolean {
        return AppPersistRepository.get().get(PERSIST_KEY_BELSS_GUIDE_SHOW) == "yes"
    }

    private fun saveBoneTipShow() {
        AppPersistRepository.get().save(PERSIST_KEY_VIDEO_GUIDE_SHOW, "yes")
    }

    fun hasBoneTipShow(): Boolean {
        return AppPersistRepository.get().get(PERSIST_KEY_VIDEO_GUIDE_SHOW) == "yes"
    }

    /**
     * Checked by showPageDialog to skip a repeat SHOW_ALL guide.
     */
    fun hasTipShow(): Boolean {
        return AppPersistRepository.get().get(PERSIST_KEY_VIDEOS_GUIDE_SHOW) == "yes"
    }

    /**
     * Saved by setPageData's all-pages branch; public so callers can mark the combined guide as
     * seen without showing it.
     */
    fun notifyTipShow() {
        AppPersistRepository.get().save(PERSIST_KEY_VIDEOS_GUIDE_SHOW, "yes")
    }
}
