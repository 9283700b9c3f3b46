/*
 * Runs a screen where the user takes a randomly served text-and-audio model, can type their own
 * text or record their voice instead, and then submits to the AI create service, which opens the
 * player on success. onCreate inflates the binding and calls init, which fetches the first model,
 * builds the RecordWorker and wires every click listener. A finished recording shows the record
 * block with a spinner while its volume is boosted on an IO thread, and then the boosted path
 * replaces the raw one in the block's tag. Three pieces of state are shared between the handlers:
 * userChooseModel, the tag on blessRecordBlockTv (the audio file path) and the spinner's
 * visibility, which means a boost is still running. The loading dialog exists only between onStart
 * and onStop.
 */
package com.alnedex.android.page.stage.ui.create.ai.start

import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.KeyBoardUtils
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfo
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.databinding.ActivityAiCreateStartBinding
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.create.ai.BlessPlayerPageActivity
import com.alnedex.android.page.stage.ui.create.ai.start.util.TextTransAudioWorkerUtil
import com.alnedex.android.page.stage.ui.create.ai.start.work.FmodVolumUpUtil
import com.alnedex.android.page.stage.ui.create.ai.start.work.RecordListener
import com.alnedex.android.page.stage.ui.create.ai.start.work.RecordWorker
import com.callevex.android.library.report.ReportAgent

import org.slf4j.LoggerFactory

class AICreateStartActivity : AppCommonActivity() {
    private lateinit var mActivityAiCreateStartBinding: ActivityAiCreateStartBinding
    /**
     * Set only by a successful randomChooseTextAndAudioModel call. While it is null, submit
     * refetches a model instead of creating.
     */
    private var userChooseModel: StageAudioTextModelInfo? = null
    /**
     * Non-null only between onStart and onStop, so the dialog?.show() in submit does nothing
     * outside that window.
     */
    private var dialog: Dialog? = null
    private var recordWorker: RecordWorker? = null
    /**
     * Stays null unless rotateAnim has run; the change-model callbacks cancel it if it exists.
     */
    private var rotationAnim: ObjectAnimator? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityAiCreateStartBinding = ActivityAiCreateStartBinding.inflate(layoutInflater)
        setContentView(mActivityAiCreateStartBinding.root)
        init()
    }

    /**
     * The null check keeps a single dialog per start cycle, and releaseDialog clears it so the
     * next onStart builds a fresh one.
     */
    private fun createDialog() {
        if (dialog == null) dialog = LottieDialogUtil.create(this, "lottie/ai-creating.json")
    }

    /**
     * Dismissing before nulling means no dialog window outlives the visible activity.
     */
    private fun releaseDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onStart() {
        super.onStart()
        logger.info("=========onStart===========")
        createDialog()
    }

    override fun onStop() {
        super.onStop()
        logger.info("=========onStop===========")
        releaseDialog()
    }

    private fun init() {
        // Fetching first puts the model request in flight before the listeners and the recorder
        // are set up.
        initTextModel()
        recordWorker = RecordWorker(
            this,
            mActivityAiCreateStartBinding.blessRecordTv,
            object : RecordListener {
                // The block with spinner and raw path is shown first, then the edit is hidden so
                // submit takes the record branch, then the boost runs. If the boost returns an
                // empty path, the raw path stays in the tag, but the spinner is hidden either way.
                override fun onRecordDone(file: String, duration: Int) {
                    showRecordView(duration, file)
                    hideEdit()
                    turnUpRecordVolume(file) {
                        ThreadUtil.runOnUi {
                            if (it.isNotEmpty()) recordViewClickEnable(it)
                            mActivityAiCreateStartBinding.blessRecordBlockPb.isGone = true
                        }
                    }
                }
            }
        )

        //提交biss策划
        mActivityAiCreateStartBinding.tvActionBarCommit.setOnClickListener {
            ReportAgent.CLICK_BLESS_ONE_STEP(it.context)
            logger.info("submit userChooseModel:${userChooseModel}")
            hideKeyboard()
            // With a null model, the else branch refetches and asks the user to tap again.
            if (userChooseModel != null) {
                // A visible spinner means the volume boost is still running, so submission waits
                // until the final file is ready.
                if (mActivityAiCreateStartBinding.blessRecordBlockTv.isShown &&
                    mActivityAiCreateStartBinding.blessRecordBlockPb.isShown
                ) {
                    ToastActor.tipDefault(
                        it.context,
                        ResourcesUtil.getString(R.string.process_image_style_loading_tip)
                    )
                    return@setOnClickListener
                }
                // The dialog is shown before any confirm call so it covers the whole create
                // request, and each startCreate callback dismisses it.
                dialog?.show()
                // A visible recording wins over typed text. With neither, the served model's own
                // text and audio are confirmed unchanged.
                if (mActivityAiCreateStartBinding.blessRecordBlockTv.isShown) {
                    submitRecordConfirm()
                } else {
                    if (mActivityAiCreateStartBinding.blessEdit.text.isNullOrEmpty().not()) {
                        submitTextConfirm()
                    } else {
                        userChooseModel?.let {
                            StageServiceContext.aiCreate().onModelTextAndAudioConfirm(it)
                        }
                    }
                }
                // Runs after one of the confirm calls above, and each progress update is shown as
                // a toast on the UI thread.
                StageServiceContext.aiCreate().startCreate()
                    .onProgressChange { progressTip, progressNum ->
                        ThreadUtil.runOnUi {
                            ToastActor.tip(this@AICreateStartActivity, progressTip)
                        }
                        logger.info("aiCreate().startCreate onProgressChange $progressTip")
                    }
                    .onSuccess { path ->
                        ThreadUtil.runOnUi {
                            dialog?.dismiss()
                        }
                        // Receives the path from startCreate, with the dialog dismissal posted to
                        // the UI thread just before.
                        BlessPlayerPageActivity.routeToPlayer(
                            this,
                            path
                        )
                        logger.info("aiCreate().startCreate onSuccess path: $path")
                    }
                    .onFail { code, msg ->
                        ThreadUtil.runOnUi {
                            dialog?.dismiss()
                            ToastActor.tip(
                                this@AICreateStartActivity,
                                ResourcesUtil.getString(R.string.please_try_later)
                            )
                        }
                        logger.info("aiCreate().startCreate onFail $code $msg")
                    }
                    .execute()
            } else {
                initTextModel()
                ToastActor.tipDefault(this, ResourcesUtil.getString(R.string.error_click_again))
            }
        }

        // The button is disabled while the request runs so taps don't stack requests. The spin
        // from anim() runs until either callback clears it.
        mActivityAiCreateStartBinding.changeBlessTv.setOnClickListener { view ->
            ReportAgent.CLICK_BLESS_REFRESH_TEXT_MODEL(view.context)
            view.clearAnimation()
            view.startAnimation(anim())
            view.isEnabled = false
            StageServiceContext.aiCreate().randomChooseTextAndAudioModel()
                .onSuccess {
                    ThreadUtil.runOnUi {
                        view.isEnabled = true
                        userChooseModel = it
                        // A new model resets the input: its text becomes the hint, the edit is
                        // cleared and shown, and any recording is dropped, so submit falls back to
                        // this model.
                        if (userChooseModel != null) {
                            mActivityAiCreateStartBinding.blessEdit.hint = userChooseModel?.text_content
                            showEdit()
                            hideKeyboard()
                            hideRecordView()
                        }
                        rotationAnim?.cancel()
                        view.clearAnimation()
                    }
                }
                .onFail { code, msg ->
                    ThreadUtil.runOnUi {
                        view.isEnabled = true
                        ToastActor.tip(
                            this@AICreateStartActivity,
                            ResourcesUtil.getString(R.string.please_try_later)
                        )
                        rotationAnim?.cancel()
                        view.clearAnimation()
                    }
                }
                .execute()
        }

        mActivityAiCreateStartBinding.ivActionBarBack.setOnClickListener { finish() }

        // The tag is null until a recording finishes, so earlier taps do nothing. While the
        // spinner shows, playback is refused because the file is still being boosted.
        mActivityAiCreateStartBinding.blessRecordBlockTv.setOnClickListener {
            val path = it.tag
            if (path != null) {
                if (mActivityAiCreateStartBinding.blessRecordBlockPb.isShown) {
                    ToastActor.tipDefault(
                        it.context,
                        ResourcesUtil.getString(R.string.process_image_style_loading_tip)
                    )
                } else {
                    recordWorker?.recordPlayOrStop(path as String)
                }
            }
        }
    }

    /**
     * Does the same fetch as the refresh button, without the animation, and disables that button
     * until a callback re-enables it.
     */
    private fun initTextModel() {
        val changeBlessTv = mActivityAiCreateStartBinding.changeBlessTv
        changeBlessTv.isEnabled = false
        StageServiceContext.aiCreate().randomChooseTextAndAudioModel()
            .onSuccess {
                ThreadUtil.runOnUi {
                    changeBlessTv.isEnabled = true
                    userChooseModel = it
                    if (userChooseModel != null) {
                        mActivityAiCreateStartBinding.blessEdit.hint = userChooseModel?.text_content
                        showEdit()
                        hideKeyboard()
                        hideRecordView()
                    }
                }
            }.onFail { code, msg ->
                ThreadUtil.runOnUi {
                    changeBlessTv.isEnabled = true
                    ToastActor.tip(
                        this@AICreateStartActivity,
                        ResourcesUtil.getString(R.string.please_try_later)
                    )
                }
            }.execute()
    }

    /**
     * Sends the typed text together with the worker returned by queryTextTransAudioWorker.
     */
    private fun submitTextConfirm() {
        StageServiceContext.aiCreate().onUserInputTextConfirm(
            mActivityAiCreateStartBinding.blessEdit.text.toString(),
            TextTransAudioWorkerUtil.queryTextTransAudioWorker()
        )
    }

    /**
     * The cast holds because submit calls this only while the block is shown, and showRecordView
     * always sets the tag when it shows the block.
     */
    private fun submitRecordConfirm() {
        StageServiceContext.aiCreate()
            .onUserRecordConfirm(mActivityAiCreateStartBinding.blessRecordBlockTv.tag as String)
    }

    private fun showEdit() {
        mActivityAiCreateStartBinding.blessEdit.isVisible = true
        // Clearing means text typed for an earlier model is not submitted with the new one.
        mActivityAiCreateStartBinding.blessEdit.setText("")
    }

    fun hideKeyboard() {
        KeyBoardUtils.closeKeybord(mActivityAiCreateStartBinding.blessEdit, this)
    }

    private fun hideEdit() {
        mActivityAiCreateStartBinding.blessEdit.isGone = true
        // Emptying the text matters as well as hiding it, since submit checks the edit's text when
        // no recording is shown.
        mActivityAiCreateStartBinding.blessEdit.setText("")
    }

    /**
     * Moves the boost off the UI thread. The callback comes from FmodVolumUpUtil, and the record
     * listener posts its UI work back with runOnUi.
     */
    private fun turnUpRecordVolume(filePath: String, onTurnUpOver: (String) -> Unit) {
        ThreadUtil.execOnIo {
            FmodVolumUpUtil.turnUpRecordVolume(filePath, onTurnUpOver)
        }
    }

    private fun showRecordView(durantion: Int, path: String) {
        logger.info("showRecordView durantion:${durantion} path:${path}")
        mActivityAiCreateStartBinding.blessRecordBlockLy.isVisible = true
        mActivityAiCreateStartBinding.blessRecordBlockTv.isVisible = true
        // Duration is in milliseconds and integer division truncates, so 4500 shows as "4'".
        mActivityAiCreateStartBinding.blessRecordBlockTv.text = "${durantion / 1000}'"
        mActivityAiCreateStartBinding.blessRecordBlockTv.tag = path
        // The spinner marks a pending boost, and both the submit and play handlers read it.
        mActivityAiCreateStartBinding.blessRecordBlockPb.isVisible = true
    }

    /**
     * Swaps the raw recording path for the boosted file's path before hiding the spinner.
     */
    private fun recordViewClickEnable(path: String) {
        mActivityAiCreateStartBinding.blessRecordBlockTv.tag = path
        mActivityAiCreateStartBinding.blessRecordBlockPb.isGone = true
    }

    private fun hideRecordView() {
        mActivityAiCreateStartBinding.blessRecordBlockLy.isGone = true
        mActivityAiCreateStartBinding.blessRecordBlockTv.isGone = true
        mActivityAiCreateStartBinding.blessRecordBlockTv.text = ""
        // A null tag disables playback, and hiding the text view makes submit stop choosing the
        // record branch.
        mActivityAiCreateStartBinding.blessRecordBlockTv.tag = null
    }

    override fun isDarkStatusBar() = true

    override fun getStatusBarPlaceHolderView() = mActivityAiCreateStartBinding.statusBarPlaceHolder

    /**
     * Spins the refresh button 0 to 359 degrees every 1500 ms with no end, keeping the animator so
     * the callbacks can cancel it.
     */
    private fun rotateAnim() {
        rotationAnim = ObjectAnimator.ofFloat(
            mActivityAiCreateStartBinding.changeBlessTv, "rotation", 0f,
            359f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 1500
            start()
        }
    }

    fun anim(): Animation {
        // Pivots on the view's own center at 0.5, 0.5, so the button spins in place.
        val rotateAni = RotateAnimation( //旋转
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f, //中心点X
            Animation.RELATIVE_TO_SELF, 0.5f //中心点Y
        )
        // One turn per second, restarting at 0 each time and repeating until clearAnimation is
        // called on the view.
        rotateAni.duration = 1000
        rotateAni.repeatMode = Animation.RESTART
        rotateAni.repeatCount = -1 //无限循环
        return rotateAni
    }

    companion object {
        /**
         * A single logger in the companion, shared by the lifecycle logs and every create
         * callback.
         */
        val logger = LoggerFactory.getLogger(AICreateStartActivity::class.java)
    }
}
