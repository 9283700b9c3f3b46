/*
 * Shows a swipeable preview of talk-creation drafts, one PlayerFragment page per draft, and lets
 * the user regenerate a draft or carry the current one on to the edit page. A draft path arrives
 * as the route parameter; loadDraftAndPlay resolves and reads it, parses it off the main thread,
 * and hands the result to addDataAndNotifyDataChange, which adds a page, resizes the indicator and
 * starts playback on page 0. A page listener plays only the settled page and stops the rest. The
 * regenerate button shows a loading dialog and runs the chat re-create flow, whose result goes
 * through the same load path. The done button checks login and VIP state, opens the edit page,
 * then closes the callers recorded in the shared activityChain and this activity.
 */
package com.alnedex.android.page.stage.ui.create.talk.player

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.viewpager.indicator.ScaleCircleNavigator
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.ActivityChatPlayPage2Binding
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.create.ai.fragment.PlayerFragment
import com.alnedex.android.page.stage.ui.create.ai.fragment.adapter.BlessVideoPagerAdapter
import com.alnedex.android.page.stage.ui.create.ai.fragment.adapter.SessionEntity
import com.alnedex.android.page.stage.ui.create.ai.player.work.BlessDraftSaveUtil
import com.alnedex.android.page.stage.ui.create.talk.route.ChatCreateRouteUtil
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.brinotia.android.direct.ui.dialog.vip.VipDialogV2Util
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.play.resources.PlayResourceResolverHelper
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 *@description 聊一聊创作编辑预览界面
 */
class TalkPlayerPageActivity : AppCommonActivity() {

    /**
     * Inflated in onCreate before init runs; getStatusBarPlaceHolderView also reads it, so both
     * depend on onCreate having run first.
     */
    private lateinit var mActivityChatPlayPage2Binding: ActivityChatPlayPage2Binding

    /**
     * ViewPager适配器
     */

    private lateinit var mBlessVideoPagerAdapter: BlessVideoPagerAdapter

    /**
     * Handed to the adapter's constructor in init; pages are added through the adapter's addData,
     * not by writing to this list here.
     */
    private val sessionList: MutableList<SessionEntity> = ArrayList<SessionEntity>()

    /**
     * 保存的草稿id
     */
    private val savedDraftIdList: MutableList<Int> = ArrayList<Int>()

    /**
     * 导航指示器
     */
    private lateinit var mScaleCircleNavigator: ScaleCircleNavigator

    /**
     * Index of the last page that playback was switched to. It starts at 0 and changes only when a
     * scroll settles on a different page.
     */
    private var currentItem: Int = 0

    /**
     * Created once in init, shown while a regeneration runs, and dismissed on success, on failure
     * and when a draft cannot be loaded.
     */
    private var dialog : Dialog? = null

    private var recreating:Boolean = false


    /**
     * Shared failure path for every step of loadDraftAndPlay. It does not finish the activity, so
     * a failed first load leaves the pager with no pages.
     */
    private fun onDraftLoadFailed() {
        recreating = false
        dialog?.dismiss()
    }

    companion object {

        private val logger = LoggerFactory.getLogger(TalkPlayerPageActivity::class.java)

        /**
         * 跳转到聊一聊创作编辑预览页
         */
        fun routeToPlayer(fromActivity: Activity, draftPath: String) {
            // Resets the shared chain and records the caller so that finishAllCallActivity can
            // close it once the user moves on to the edit page. init reads the path back from the
            // ROUTE_PARAM extra.
            activityChain = ActivityChain()
            activityChain.appendCallActivity(fromActivity)
            RouterHolder.ROUTER.goWithParams(
                fromActivity, "/create/chat/play", draftPath
            )
        }

        /**
         * Lives in the companion, so one chain is shared by all instances; routeToPlayer replaces
         * it and a back press clears it.
         */
        var activityChain:ActivityChain = ActivityChain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityChatPlayPage2Binding = ActivityChatPlayPage2Binding.inflate(layoutInflater)
        setContentView(mActivityChatPlayPage2Binding.root)
        init()
    }

    private fun createDialog() {
        dialog = LottieDialogUtil.create(this,"lottie/ai-creating.json")
    }

    /**
     * Clearing the chain first means a later finishAllCallActivity will not close the activities
     * the user is going back to.
     */
    override fun onBackPressed() {
        activityChain.clear()
        super.onBackPressed()
    }

    private fun finishWithError(msg:String) {
        ToastActor.tipDefault(this, msg)
        finish()
    }

    /**
     * Order matters: the dialog, adapter and indicator (all lateinit) must exist before the
     * asynchronous load calls addDataAndNotifyDataChange. A null or empty path shows a toast and
     * finishes before any of them are set up.
     */
    private fun init() {
        createDialog()
        val draftPath: String? = intent.getStringExtra("ROUTE_PARAM")

        logger.info("initDraft draftPath:$draftPath")

        if (TextUtils.isEmpty(draftPath)) {
            finishWithError("draft path is null")
            return
        }

        mBlessVideoPagerAdapter = BlessVideoPagerAdapter(supportFragmentManager, sessionList)

        // Keeps up to five pages on each side of the current one attached, so nearby players are
        // not destroyed while swiping.
        mActivityChatPlayPage2Binding.blessPlayVp.offscreenPageLimit = 5
        mActivityChatPlayPage2Binding.blessPlayVp.adapter = mBlessVideoPagerAdapter

        mActivityChatPlayPage2Binding.blessPlayVp.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // The page last reported by onPageSelected; it starts at the value currentItem has
            // when the listener is created.
            var position: Int = currentItem
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mActivityChatPlayPage2Binding.blessIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            // Only records the target page here; the switch to a new player waits for the scroll
            // to settle in onPageScrollStateChanged.
            override fun onPageSelected(position: Int) {
                this.position = position
                logger.info(
                    "onPageSelected position:" + position
                            + " mActivityAiPlayPageBinding.blessPlayVp.childCount):" + mActivityChatPlayPage2Binding.blessPlayVp.childCount + " mBlessVideoPagerAdapter count:" + mBlessVideoPagerAdapter.count
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                logger.info("onPageScrollStateChanged state:$state position:$position currentItem:$currentItem")
                mActivityChatPlayPage2Binding.blessIndicator.onPageScrollStateChanged(state)
                // Example: a swipe from page 0 to 1 sets position to 1; when the state becomes
                // IDLE, 0 != 1, so currentItem becomes 1, page 1 plays and every other page stops.
                // A drag that returns to the same page leaves position equal to currentItem and
                // changes nothing.
                if (currentItem != position) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // 未滑动
                        currentItem = position

                        // Pages with no cached fragment return null and are skipped by the safe
                        // calls.
                        for (i in 0 until mBlessVideoPagerAdapter.count) {
                            val it: PlayerFragment? = mBlessVideoPagerAdapter.getCachedFragmentByPosition(i)
                            logger.info("onPageScrollStateChanged index:$i fragment:$it")
                            if (i == position) {
                                it?.apply {
                                    // 未滑动时，判断当前是非是播放器，并且播放状态，非播放时，需要回复播放状态
                                    this.startPlay()
                                    // A vip value of 1 selects the VIP tag and any other value the
                                    // free tag; addDataAndNotifyDataChange applies the same rule.
                                    if(it.wholeDraftElementRoot.vip == 1) {
                                        mActivityChatPlayPage2Binding.recreateVipTagIv.setImageResource(R.drawable.bless_vip_tag_ic)
                                    } else {
                                        mActivityChatPlayPage2Binding.recreateVipTagIv.setImageResource(R.drawable.bless_free_tag_ic)
                                    }
                                }
                            } else {
                                // 滑动时，判断当前是非是播放器，并且播放状态，是播放时，需要停止播放
                                it?.stop()
                            }
                        }
                    }
                }
            }
        })

        initIndicator()

        // Runs asynchronously; the first draft becomes a page only after parsing succeeds.
        loadDraftAndPlay(draftPath) { holeDraft ->
            // 加载草稿成功，初始化数据
             addDataAndNotifyDataChange(holeDraft)
        }

        mActivityChatPlayPage2Binding.recreateChatTv.setOnClickListener { view ->
            ReportAgent.CLICK_CHAT_CREATE(view.context)
            recreateChatDataToPlay()
        }

        mActivityChatPlayPage2Binding.chatDoneTv.setOnClickListener { view ->

            val userService = UserService.get()
            // A user who is not logged in is sent to login, and the button stays enabled because
            // it has not yet been disabled.
            if(!userService.isLogin) {
                ToastActor.tip(this,ResourcesUtil.getString(R.string.please_login_first))
                RouterHolder.ROUTER.go(this,"/user/login")
                return@setOnClickListener
            }

            // Blocks repeated taps. The button is enabled again below only when nothing was
            // routed: no cached fragment, a VIP template for a non-VIP user, or a user who is not
            // logged in.
            view.isEnabled = false
            val fragment = mBlessVideoPagerAdapter.getCachedFragmentByPosition(mActivityChatPlayPage2Binding.blessPlayVp.currentItem)
            logger.info(" onclick bless use CurrentFragment:$fragment mActivityAiPlayPageBinding.blessPlayVp.currentItem:${mActivityChatPlayPage2Binding.blessPlayVp.currentItem}")
            fragment?.apply {
                logger.info(" onclick bless it.wholeDraftElementRoot.vip:${fragment.wholeDraftElementRoot.vip}")
                if(fragment.wholeDraftElementRoot.vip == 1) {
                    ReportAgent.CLICK_CHAT_VIP_USE(fragment.context)
                    // vip模板
                    if (UserService.get().isLogin) {

                        if(!UserService.get().isValidVip){
                            // 非会员，跳转到会员购买页面
                            VipDialogV2Util.goVipPage(this@TalkPlayerPageActivity)
                        } else {
                            ChatCreateRouteUtil.routeToEditPage(this@TalkPlayerPageActivity, wholeDraftElementRoot)
                            // After 200 ms on the UI thread, closes the recorded caller activities
                            // and then this one; the return skips re-enabling the button.
                            ThreadUtil.execDelayOnUi({
                                activityChain.finishAllCallActivity()
                                finish()
                            }, 200)
                            return@setOnClickListener
                        }
                    } else {
                        // 未登录，跳转到登录页面
                        RouterHolder.ROUTER.go(this@TalkPlayerPageActivity, "/user/login")
                    }
                } else {
                    ReportAgent.CLICK_CHAT_FREE_USE(fragment.context)
                    // 非vip模板
                    ChatCreateRouteUtil.routeToEditPage(this@TalkPlayerPageActivity, wholeDraftElementRoot)
                    ThreadUtil.execDelayOnUi({
                        activityChain.finishAllCallActivity()
                        finish()
                    }, 200)
                    return@setOnClickListener
                }
            }

            view.isEnabled = true;
        }
    }

    private fun saveDraft(
        bitamp: Bitmap,
        wholeDraftElementRoot: WholeDraftElementRoot
    ) {
        BlessDraftSaveUtil.saveToLocal(
            bitamp,
            StageServiceContext.aiCreate().generateVideoCreateParamByDraft(wholeDraftElementRoot)
                .playScriptDetail, wholeDraftElementRoot
        )
    }

    /**
     * Must run before any addDataAndNotifyDataChange call, which sets the circle count on this
     * navigator.
     */
    private fun initIndicator() {
        mScaleCircleNavigator = ScaleCircleNavigator(this)
        mActivityChatPlayPage2Binding.blessIndicator.navigator = mScaleCircleNavigator
    }

    /**
     * 更新创作草稿，并加入到集合
     * 添加数据，并刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addDataAndNotifyDataChange(holeDraft:WholeDraftElementRoot) {
        // The parsed draft is stored in the entity's name field, which is what the adapter
        // receives.
        val it = SessionEntity()
        it.name = holeDraft
        mBlessVideoPagerAdapter.addData(it)

        // Keeps one circle per page, for example two circles after the first load plus one
        // regeneration.
        mScaleCircleNavigator.setCircleCount(mBlessVideoPagerAdapter.count)
        mScaleCircleNavigator.notifyDataSetChanged()

        // 延时100ms，延迟执行
        ThreadUtil.execDelayOnUi({
            if(holeDraft.vip == 1) {
                mActivityChatPlayPage2Binding.recreateVipTagIv.setImageResource(R.drawable.bless_vip_tag_ic)
            } else {
                mActivityChatPlayPage2Binding.recreateVipTagIv.setImageResource(R.drawable.bless_free_tag_ic)
            }
            mActivityChatPlayPage2Binding.blessPlayVp.setCurrentItem(0, true)
            val fragment = mBlessVideoPagerAdapter.getCachedFragmentByPosition(0)
            fragment?.apply {
                this.startPlay()
            }
        }, 100)
    }

    /**
     * 重新生成对话创作草稿
     *
     */
    private fun recreateChatDataToPlay() {
        // Shows the dialog and stops the current page's player before the re-create flow starts.
        dialog?.show()
        recreating = true
        val currentPosition = mActivityChatPlayPage2Binding.blessPlayVp.currentItem

        val fragment = mBlessVideoPagerAdapter.getCachedFragmentByPosition(currentPosition)
        fragment?.apply {
            fragment.stop()
        }
        logger.info("recreateDataToPlay  currentPosition:$currentPosition fragment:$fragment")

        // Callbacks are registered first and execute() comes last; progress messages are shown as
        // toasts on the UI thread.
        StageServiceContext.chatCreate().startReCreate().onProgressChange { msg, isFinish ->
            ThreadUtil.runOnUi {
                ToastActor.tip(this, msg)
            }
            logger.info("aiCreate().startCreate onProgressChange $msg")
        }
        .onSuccess { path ->
            logger.info("aiCreate().startCreate onSuccess path: $path")
            // The regenerated draft becomes the first page through addDataAndNotifyDataChange.
            loadDraftAndPlay(path, { draft ->
                recreating = false;
                logger.info(" holeDraft width:${draft.width} height:${draft.height}")
                // The dialog is dismissed before the new page is added and playback starts.
                dialog?.dismiss()
                addDataAndNotifyDataChange(draft)
            })
        }.onFail { code, msg ->
            recreating = false
            // On failure the dialog is closed and the code and message are only logged; no toast
            // is shown.
            dialog?.dismiss()
            logger.info("aiCreate().startCreate onFail $code $msg")
        }.execute()
    }

    /**
     * 读取草稿并播放
     *
     */
    fun loadDraftAndPlay(
        path: String?,
        loadSucess: (holeDraft: WholeDraftElementRoot) -> Unit
    ) {
        // If the path, the resolved resource or its content is null, or parsing fails, this calls
        // onDraftLoadFailed instead of loadSucess.
        path?.apply {
            // Each nullable step below chains to the next one; a null result at any step falls
            // through to the matching onDraftLoadFailed call.
            val resolveSimple = PlayResourceResolverHelper.resolveSimple(this)
            resolveSimple?.apply {
                logger.info("resolveSimple it:${this.path}")
                val readResourceAsString = PlayResourceReaderHolder.readResourceAsString(this)
                readResourceAsString?.apply {
                    logger.info("readResourceAsString content:$this")
                    // The draft is parsed on the IO dispatcher and loadSucess runs on Main.
                    // The scope is cancelled when the activity is destroyed, so the callback does
                    // not run after that.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The parsed draft is the value of the try block; the catch leaves the
                        // coroutine early, so loadSucess is never called with a failed result.
                        val holeDraft = try {
                            withContext(Dispatchers.IO) {
                                PlayStagePersistenceModule.loadWholeDraftElementByContent(
                                    this@TalkPlayerPageActivity, this@apply, true
                                )
                            }
                        } catch (e: Exception) {
                            // Rethrowing cancellation keeps a destroyed activity's cancelled job
                            // from being treated as a load failure.
                            if (e is CancellationException) throw e
                            logger.error("loadWholeDraftElementByContent failed", e)
                            onDraftLoadFailed()
                            return@launch
                        }

                        logger.info("loadWholeDraftElementByContent holeDraft:$holeDraft")
                        loadSucess(holeDraft)
                    }
                } ?: onDraftLoadFailed()
            } ?: onDraftLoadFailed()
        } ?: onDraftLoadFailed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Gives the base class the placeholder view from the inflated layout; it needs the binding set
     * in onCreate.
     */
    open override fun getStatusBarPlaceHolderView(): View {
        return mActivityChatPlayPage2Binding.statusBarPlaceHolder
    }

    /**
     * Always asks the base class for dark status bar styling on this page.
     */
    open override fun isDarkStatusBar(): Boolean {
        return true
    }
}
