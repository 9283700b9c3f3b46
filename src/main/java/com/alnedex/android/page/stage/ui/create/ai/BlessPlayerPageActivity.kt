/*
 * Plays AI-generated blessing video drafts, one pager page per draft. It shows a circle indicator,
 * a VIP or free tag, a re-create button and a done button. routeToPlayer resets the shared caller
 * chain and opens the page with a draft path. init reads that path and loads it through
 * loadDraftAndPlay, whose callback appends the draft with addDataAndNotifyDataChange. Re-create
 * asks the AI service for a new draft path and feeds it through the same loader, while a Lottie
 * dialog and the recreating flag are active. Done checks login and VIP status, opens the edit
 * page, then finishes the recorded callers and this page.
 */
package com.alnedex.android.page.stage.ui.create.ai

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.viewpager.indicator.ScaleCircleNavigator
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.ActivityAiPlayPage2Binding
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.create.ai.fragment.adapter.BlessVideoPagerAdapter
import com.alnedex.android.page.stage.ui.create.ai.fragment.adapter.SessionEntity
import com.alnedex.android.page.stage.ui.create.ai.player.work.BlessDraftSaveUtil
import com.alnedex.android.page.stage.ui.create.ai.route.AICreateRouteUtil
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.brinotia.android.direct.ui.dialog.vip.VipDialogV2Util
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.play.resources.PlayResourceResolverHelper
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class BlessPlayerPageActivity : AppCommonActivity() {

    /**
     * activityChain lives in the companion, so every instance of this page shares one chain.
     */
    companion object {
        internal val logger = LoggerFactory.getLogger(BlessPlayerPageActivity::class.java)

        //存储当前 Activity 调用链
        var activityChain: ActivityChain = ActivityChain()

        /**
         * Replacing the chain means only the latest caller is finished when Done succeeds. init
         * expects the path under the ROUTE_PARAM extra.
         */
        fun routeToPlayer(fromActivity: Activity, draftPath: String) {
            activityChain = ActivityChain() //重置
            activityChain.appendCallActivity(fromActivity) //存入一个调用 activity，点击完成后会被销毁
            RouterHolder.ROUTER.goWithParams(fromActivity, "/create/ai/blessing/play", draftPath)
        }
    }

    /**
     * 当前展示在前端的页面
     */
    private var currentItem = 0
    /**
     * Assigned in onCreate before init; reading it earlier throws because it is lateinit.
     */
    internal lateinit var mActivityAiPlayPageBinding: ActivityAiPlayPage2Binding

    /**
     * Only assigned when init gets a non-empty path; with an empty path init returns before this
     * point.
     */
    internal lateinit var mBlessVideoPagerAdapter: BlessVideoPagerAdapter

    /**
     * Its circle count is kept equal to the adapter count by addDataAndNotifyDataChange.
     */
    private lateinit var mScaleCircleNavigator: ScaleCircleNavigator

    /**
     * 再创建 dialog
     */
    internal var dialog: Dialog? = null

    /**
     * 当前正在 重新创建
     */
    internal var recreating = false

    /**
     * session 数据
     */
    private val sessionList: MutableList<SessionEntity> = mutableListOf()

    private val savedDraftIdList: MutableList<Int> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated and set as content before init, because init attaches listeners and the adapter
        // to the binding's views.
        mActivityAiPlayPageBinding = ActivityAiPlayPage2Binding.inflate(layoutInflater)
        setContentView(mActivityAiPlayPageBinding.root)
        init()
    }

    /**
     * Creates the dialog only when none exists, so repeated onResume calls do not stack dialogs.
     * Because releaseDialog nulls the field, the next call after a release builds a fresh one.
     */
    private fun createDialog() {
        if (dialog == null) {
            dialog = LottieDialogUtil.create(
                this,
                "lottie/ai-creating.json"
            )
        }
    }

    /**
     * 释放 dialog
     */
    internal fun releaseDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onResume() {
        super.onResume()
        // Only prepares the dialog; it is shown solely by recreateDataToPlay.
        createDialog()
    }

    override fun onPause() {
        super.onPause()
        // A re-creation still running when the page is paused loses its dialog, and the later
        // dismiss calls on null do nothing.
        releaseDialog()
    }

    override fun onBackPressed() {
        // Clearing the chain on back keeps the calling activity alive; only a successful Done
        // finishes it.
        activityChain.clear()
        super.onBackPressed()
    }


    /**
     * 结束当前页面，并 toast 消息
     */
    private fun finishWithError(msg: String) {
        ToastActor.tipDefault(this, msg)
        finish()
    }

    private fun init() {

        val draftPath = intent.getStringExtra("ROUTE_PARAM")
        logger.info("initDraft draftPath:" + draftPath)
        // isEmpty is true for both null and "", so either one closes the page with a toast.
        if (TextUtils.isEmpty(draftPath)) {
            finishWithError("draft path is null")
            return
        }


        mBlessVideoPagerAdapter = BlessVideoPagerAdapter(
            supportFragmentManager,
            sessionList
        )
        // Pages within five of the current one stay attached, so the loop below can usually find
        // their cached fragments to start or stop.
        mActivityAiPlayPageBinding.blessPlayVp.offscreenPageLimit = 5
        mActivityAiPlayPageBinding.blessPlayVp.adapter = mBlessVideoPagerAdapter
        mActivityAiPlayPageBinding.blessPlayVp.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            // Tracks the last selected page. It starts from currentItem (0) and is acted on only
            // when scrolling settles.
            var position = currentItem

            override fun onPageSelected(position: Int) {
                this.position = position
                logger.info(
                    "onPageSelected position:" + position +
                            " mActivityAiPlayPageBinding.blessPlayVp.childCount):" + mActivityAiPlayPageBinding.blessPlayVp.childCount +
                            " mBlessVideoPagerAdapter count:" + mBlessVideoPagerAdapter.count
                )
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // 这里要注意，使用的是 mActivityAiPlayPageBinding.blessPlayVp 的 ViewPager 的 OnPageScrolled
                mActivityAiPlayPageBinding.blessIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )

            }

            override fun onPageScrollStateChanged(state: Int) {
                logger.info("onPageScrollStateChanged state:" + state + " position:" + position + " currentItem:" + currentItem)
                mActivityAiPlayPageBinding.blessIndicator.onPageScrollStateChanged(state)
                // Example: swiping from page 0 to 1 sets position to 1, and at IDLE currentItem 0
                // differs, so page 1 plays and all others stop. A drag that settles back on the
                // same page leaves them equal and changes nothing.
                if (currentItem != position && state == ViewPager.SCROLL_STATE_IDLE) {

                    currentItem = position
                    val count = mBlessVideoPagerAdapter.count
                    for (index in 0 until count) {
                        // Positions whose fragment is not cached return null and are skipped, so
                        // they are neither started nor stopped.
                        val fragment = mBlessVideoPagerAdapter.getCachedFragmentByPosition(index)

                        logger.info("onPageScrollStateChanged index:" + index + " fragment:" + fragment)
                        if (index == position) {
                            if (fragment != null) {
                                fragment.startPlay()
                                // vip == 1 selects the VIP tag; any other value selects the free
                                // tag.
                                if (fragment.wholeDraftElementRoot.vip == 1) {
                                    mActivityAiPlayPageBinding.recreateVipTagIv.setImageResource(
                                        R.drawable.bless_vip_tag_ic
                                    )
                                } else {
                                    mActivityAiPlayPageBinding.recreateVipTagIv.setImageResource(
                                        R.drawable.bless_free_tag_ic
                                    )
                                }
                            }
                        } else {
                            if (fragment != null) {
                                // 停止非当前页的播放
                                fragment.stop()
                            }
                        }
                    }
                }
            }
        })

        initIndicator()

        // If this first load fails, recreateLoadFailed does nothing because recreating is still
        // false, and the pager stays empty.
        loadDraftAndPlay(draftPath) { holeDraft ->
            addDataAndNotifyDataChange(holeDraft)
        }
        mActivityAiPlayPageBinding.recreateAiBlessTv.setOnClickListener {
            ReportAgent.CLICK_BLESS_AI_CREATE(it.context)
            recreateDataToPlay()
        }

        mActivityAiPlayPageBinding.aiBlessDoneTv.setOnClickListener {
            // 判断用户是否登录，如果没有登录，先跳转到登录页面
            val userService = UserService.get()
            // In this branch the button is never disabled, so it stays clickable.
            if (!userService.isLogin()) {
                ToastActor.tip(this, ResourcesUtil.getString(R.string.please_login_first))
                // 跳转到登录页面
                RouterHolder.ROUTER.go(this, "/user/login")
            } else {
                // Disabled while the handler runs and re-enabled before it returns, including when
                // no fragment is cached, unless the edit page was opened.
                it.isEnabled = false
                // 如果是 vip draft，则要判断用户是否登陆，是否是 vip 用户。

                val currentPagerFragment =
                    mBlessVideoPagerAdapter.getCachedFragmentByPosition(mActivityAiPlayPageBinding.blessPlayVp.currentItem)

                logger.info(
                    " onclick bless use CurrentFragment:" + currentPagerFragment.toString() + " mActivityAiPlayPageBinding.blessPlayVp.currentItem:" +
                            mActivityAiPlayPageBinding.blessPlayVp.currentItem
                )
                if (currentPagerFragment != null) {
                    logger.info(" onclick bless it.wholeDraftElementRoot.vip:" + currentPagerFragment.wholeDraftElementRoot.vip)
                    // A VIP draft opens the editor only for a valid VIP. Otherwise the VIP dialog
                    // is shown and control falls through to re-enable the button.
                    if (currentPagerFragment.wholeDraftElementRoot.vip == 1) {
                        ReportAgent.CLICK_BLESS_VIP_USE(currentPagerFragment.context)
                        // 需要 判断 当前用户是否是 VIP，如果是vip，跳转到 编辑页面， 不是 VIP则 弹出充值弹框
                        if (!userService.isLogin()) {
                            RouterHolder.ROUTER.go(this, "/user/login")
                        } else {
                            if (!userService.isValidVip()) {
                                VipDialogV2Util.showVipDialog(this)
                            } else {
                                // 跳转到 编辑页面
                                AICreateRouteUtil.routeToEditPage(
                                    this,
                                    currentPagerFragment.wholeDraftElementRoot
                                )
                                // The 200 ms delay lets the edit page start before the callers and
                                // this page are finished. The return skips re-enabling the button
                                // because the page is closing.
                                ThreadUtil.execDelayOnUi({
                                    activityChain.finishAllCallActivity()
                                    finish()
                                }, 200)
                                return@setOnClickListener
                            }
                        }
                    } else {
                        // Free drafts open the editor with no VIP check.
                        ReportAgent.CLICK_BLESS_FREE_USE(currentPagerFragment.context)
                        // 跳转到 编辑页面
                        AICreateRouteUtil.routeToEditPage(
                            this,
                            currentPagerFragment.wholeDraftElementRoot
                        )
                        ThreadUtil.execDelayOnUi({
                            activityChain.finishAllCallActivity()
                            finish()
                        }, 200)
                        return@setOnClickListener
                    }
                }
                //恢复 点击
                it.isEnabled = true
            }
        }
    }

    private fun saveDraft(bitamp: Bitmap, wholeDraftElementRoot: WholeDraftElementRoot) {
        val playScriptDetail =
            StageServiceContext.aiCreate().generateVideoCreateParamByDraft(wholeDraftElementRoot).playScriptDetail
        BlessDraftSaveUtil.saveToLocal(
            bitamp, playScriptDetail, wholeDraftElementRoot
        )
    }

    /**
     * init calls this before loadDraftAndPlay, so the navigator exists before any callback uses
     * it.
     */
    private fun initIndicator() {
        mScaleCircleNavigator = ScaleCircleNavigator(this)
        mActivityAiPlayPageBinding.blessIndicator.navigator = mScaleCircleNavigator
    }

    internal fun addDataAndNotifyDataChange(holeDraft: WholeDraftElementRoot) {
        // Wraps the draft in a SessionEntity, stored in its name field, and hands it to the
        // adapter.
        mBlessVideoPagerAdapter.addData(SessionEntity().apply {
            name = holeDraft
        })
        // Keeps the indicator's circles in step with the page count, e.g. a second draft gives two
        // circles.
        mScaleCircleNavigator.setCircleCount(mBlessVideoPagerAdapter.count);
        mScaleCircleNavigator.notifyDataSetChanged()

        // Runs 100 ms later on the UI thread. The tag is taken from the newly added draft. If page
        // 0's fragment is not cached by then, nothing starts playing.
        ThreadUtil.execDelayOnUi({
            if (holeDraft.vip == 1) {
                mActivityAiPlayPageBinding.recreateVipTagIv.setImageResource(R.drawable.bless_vip_tag_ic)
            } else {
                mActivityAiPlayPageBinding.recreateVipTagIv.setImageResource(R.drawable.bless_free_tag_ic)
            }
            mActivityAiPlayPageBinding.blessPlayVp.setCurrentItem(0, true)
            val fragment = mBlessVideoPagerAdapter.getCachedFragmentByPosition(0)
            fragment?.startPlay()
        }, 100)

    }

    /**
     * 重新生成和播放数据
     */
    private fun recreateDataToPlay() {
        // Rebuilds the dialog if a pause released it, then shows it. Setting recreating lets a
        // later load failure close the dialog and toast.
        createDialog()
        dialog?.show()
        recreating = true
        val currentPosition = mActivityAiPlayPageBinding.blessPlayVp.currentItem
        val fragment = mBlessVideoPagerAdapter.getCachedFragmentByPosition(currentPosition)
        // Stops the visible page so it does not keep playing under the dialog.
        fragment?.stop()
        logger.info("recreateDataToPlay  currentPosition:" + currentPosition + " fragment:" + fragment)
        StageServiceContext.aiCreate().startCreate()
            .onProgressChange { progress, _ ->
                ThreadUtil.runOnUi {
                    // Progress is posted to the UI thread before it is toasted.
                    ToastActor.tip(this@BlessPlayerPageActivity, progress)
                }
                logger.info("aiCreate().startCreate onProgressChange $progress")
            }
            .onSuccess {
                logger.info("aiCreate().startCreate onSuccess path: $it")
                // The new path goes through the same loader as the first draft. On success the
                // flag is cleared, the dialog closed and the draft appended. On load failure
                // recreateLoadFailed ends the re-creation instead.
                loadDraftAndPlay(it) { holeDraft ->
                    recreating = false
                    logger.info(" holeDraft width:" + holeDraft.width + " height:" + holeDraft.height)
                    dialog?.dismiss()
                    releaseDialog()
                    addDataAndNotifyDataChange(holeDraft)
                }

            }.onFail { code, msg ->
                recreating = false
                dialog?.dismiss()
                releaseDialog()
                logger.info("aiCreate().startCreate onFail $code $msg")
            }
            .execute()
    }


    /**
     * Resolves a draft path, reads its content, and parses it on the IO dispatcher. loadSucess is
     * then called on the main thread. For a null path, an unresolved resource or unreadable
     * content, loadSucess is never called and a running re-creation is ended with a toast.
     */
    internal fun loadDraftAndPlay(path: String?, loadSucess: (WholeDraftElementRoot) -> Unit) {
        // A null path goes straight to recreateLoadFailed.
        if (path != null) {
            val it = PlayResourceResolverHelper.resolveSimple(path)
            if (it != null) {
                logger.info("resolveSimple it:" + it.path)
                // Resolving and reading happen on the calling thread; only parsing moves to the IO
                // dispatcher.
                val content = PlayResourceReaderHolder.readResourceAsString(it)
                if (content != null) {
                    logger.info("readResourceAsString content:" + content)
                    // Both coroutines use lifecycleScope, so destroying the activity cancels them
                    // and loadSucess is never called.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val holeDraft = PlayStagePersistenceModule
                            .loadWholeDraftElementByContent(this@BlessPlayerPageActivity, content, true)
                        logger.info("loadWholeDraftElementByContent holeDraft:" + holeDraft)
                        lifecycleScope.launch(Dispatchers.Main) {
                            loadSucess(holeDraft)
                        }
                    }
                    return
                }
            }
        }
        // Reached for a null path, an unresolved resource or null content.
        recreateLoadFailed()
    }

    /**
     * Ends a running re-creation whose draft could not be loaded.
     */
    private fun recreateLoadFailed() {
        // The guard limits the toast and dialog release to failures during a re-creation.
        if (recreating) {
            recreating = false
            releaseDialog()
            // Posting to the UI thread lets the toast work whichever thread called
            // loadDraftAndPlay.
            ThreadUtil.runOnUi { ToastActor.tipDefault(this, ResourcesUtil.getString(R.string.load_fail)) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still held, e.g. one shown after onPause already ran.
        dialog?.dismiss()
        dialog = null
    }

    override fun getStatusBarPlaceHolderView(): View? {
        // Needs the binding, so it assumes onCreate has already set it.
        return mActivityAiPlayPageBinding.statusBarPlaceHolder
    }

    override fun isDarkStatusBar(): Boolean {
        // Always requests a dark status bar for this page.
        return true
    }

}
