/*
 * Lets the user pick a short video, name it, and submit it as a bone action extraction task.
 * Either entry point stores `boneId` and asks the server for permission; if permission is granted,
 * a video picker opens. The picker's interceptor shows a name dialog, and the confirmed name leads
 * to `onFileChooseDone`. That method extracts the audio in the background, records the audio path,
 * and uploads the video with the name and stored `boneId`, or sends a logged-out user to the login
 * route. Upload results reach `taskListener`, and a successful submission closes the picker.
 */
package com.alnedex.android.page.stage.ui.tool.action.extraction

import android.app.Activity
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.api.APIErrorCode
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ImageChooseUtil
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.InputDialogBuilder
import com.alnedex.android.basics.ui.widget.InputValueConfirmListener
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.mpl.VideoOperatorAPISession
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.stage.util.StagePlayScriptNameUtil
import com.lcw.library.imagepicker.listener.MediaFileFilter
import com.syneren.android.util.LocalFileDesc
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.stage.common.size.BoardSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneActionExtractionCaller(private val hostActivity: Activity) {

    companion object {
        var logger: Logger = LoggerFactory.getLogger(BoneActionExtractionCaller::class.java)

        /**
         * Default listener, so `taskListener` can be called without a null check when no listener
         * has been set.
         */
        private val EMPTY_LISTENER = object : BoneActionExtractionTaskListener {
            override fun onTaskSubmitFail() {
                // Nothing to do here...
            }

            override fun onTaskSubmitSuccess() {
                // Nothing to do here...
            }

        }

        /**
         * Mutable, so a new value affects both the picker limit and the filter on the next
         * `executeChooseVideoFile` call. The filter keeps a video whose duration equals the limit,
         * because it uses `<=`.
         */
        var MAX_VIDEO_DURATION = 31_000L
    }

    /**
     * Read only when the upload is built, which happens after the picker and name dialog. A later
     * entry call made before then replaces the id that gets sent.
     */
    private var boneId = 0

    private var taskListener: BoneActionExtractionTaskListener = EMPTY_LISTENER

    fun setTaskListener(taskListener: BoneActionExtractionTaskListener) {
        this.taskListener = taskListener
    }

    /**
     * Resets `boneId` to 0 so an id from an earlier `checkAndGoWithBoneId` call is not reused.
     */
    fun checkAndGo(resultListener: (Boolean) -> Unit) {
        this.boneId = 0
        doCheckAndGo(resultListener)
    }

    fun checkAndGoWithBoneId(boneId: Int, resultListener: (Boolean) -> Unit) {
        this.boneId = boneId
        doCheckAndGo(resultListener)
    }

    /**
     * `resultListener` gets the permission flag before the picker opens. A toast appears only for
     * failure codes: a successful reply that denies permission carries 200 and is silent.
     */
    private fun doCheckAndGo(resultListener: (Boolean) -> Unit) {
        val self = this
        doCheckPermission { hasPermission, code, _ ->
            resultListener(hasPermission)
            if (hasPermission) {
                self.executeChooseVideoFile()
            } else {
                if (code != 200) {
                    ToastActor.tip(ContextHolder.appContext, APIErrorCode.getCodeMessage(code))
                }
            }
        }
    }

    /**
     * Both callbacks switch to the main dispatcher so `then` can touch UI. The success path
     * reports the fixed values 200 and "ok".
     */
    fun doCheckPermission(then : (hasPermission : Boolean, code : Int, message : String) -> Unit) {
        ServiceContext.boneActionExtraction().checkPermission()
            .onSuccess { result ->
                GlobalScope.launch(Dispatchers.Main) {
                    then(result.hasPermission, 200, "ok")
                }
            }.onFail { code, message ->
                GlobalScope.launch(Dispatchers.Main) {
                    then(false, code, message)
                }
            }.execute()
    }

    //子类拦截文件选择事件处理逻辑
    private val chooseActionInterceptor = object : BoneActionExtractionVideoFileChooseInterceptor() {

        // The upload starts only after the user confirms a name in the dialog.
        override fun handleFile(activity : Activity, fileDesc: LocalMediaFileDesc) {
            showInputNameDialog(activity) { nameStr ->
                onFileChooseDone(activity, fileDesc, nameStr)
            }
        }

    }

    fun executeChooseVideoFile() {
        val self = this
        // Each video is limited by both the picker's maximum duration and the filter, using the
        // same `MAX_VIDEO_DURATION` value.
        ImageChooseUtil.chooseWithInterceptor(
            fromActivity = self.hostActivity,
            title = ResourcesUtil.getString(R.string.choose_action_extraction_video),
            type = 2,
            imageChooseActionInterceptor = chooseActionInterceptor,
            maxVideoDuration = MAX_VIDEO_DURATION,
            showCamera = true,
            mediaFileFilter = MediaFileFilter { f -> f.duration <= MAX_VIDEO_DURATION }
        )
    }

    private fun onFileChooseDone(activity : Activity, fileDesc: LocalFileDesc, nameStr: String) {

        //显示进度框
        val progressDialog = LottieDialogUtil.createAndShowProgress(
            context = activity,
            assetFilePath = "lottie/23719-reach-circle-progress.json"
        )

        // With no dispatcher given, this runs on `Dispatchers.Default`, which keeps audio
        // extraction and upload off the main thread.
        GlobalScope.launch() {
            //为音频分割使用
            val session = VideoOperatorAPISession()
            session.prepare(activity)
            session.audioExtract(fileDesc.path)
            // If `finish` throws or returns null, the error is logged and `backgroundAudioPath`
            // keeps whatever value it already had. The upload continues either way.
            try {
                val audioPath = session.finish()
                if (audioPath != null) {
                    ServiceContext.boneActionExtraction().backgroundAudioPath = audioPath
                }
            } catch (e: Exception) {
                logger.error("msg", e)
            }
            val userService = UserService.get()

            // Login is checked only after audio extraction. A logged-out user gets the login
            // route, and `taskListener` is not called.
            if(userService.isLogin ){
                ServiceContext.boneActionExtraction().upload(
                    uploadFileDesc = fileDesc,
                    name = nameStr,
                    boneId = boneId
                ).onProgressChange { now, all ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // The dialog shows the fraction uploaded: for example, `now` 50 of `all`
                        // 200 gives 0.25.
                        progressDialog.setProgress(now.toFloat() / all)
                    }
                }.onSuccess {
                    //上传成功，回调成功状态
                    taskListener.onTaskSubmitSuccess()
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            // A failure to dismiss is logged, so the notify, finish and routing
                            // steps still run.
                            progressDialog.dialog().dismiss()
                        } catch (e: Throwable) {
                            logger.error("onFileChooseDone progressDialog.dialog().dismiss()", e)
                        }
                        // The interceptor is notified before `activity`, the picker screen passed
                        // to `handleFile`, is finished.
                        chooseActionInterceptor.notifyAllWorkDone();
                        activity.finish()

                        // 只有不是舞台编辑 ui 中轨补骨骼操作跳转到舞台编辑 ui 中
                        if (hostActivity !is StageActivity) {
                            ThreadUtil.execDelayOnUi(
                                runnable = Runnable {
                                    // Every board created here uses the same fixed size and a
                                    // default script name.
                                    val targetSize = BoardSize.SIZE_720P_HORIZONTAL
                                    StageBoardRouteUtil.prepareAndRouteToStageBoard(
                                        hostActivity,
                                        StagePlayScriptNameUtil.createDefault(),
                                        boardSize = targetSize,
                                        "bone_action_extraction"
                                    )
                                },
                                500
                            )
                        }
                    }
                }.onFail { code, message ->
                    //上传失败，回调失败状态
                    taskListener.onTaskSubmitFail()
                    // Unlike the success path, this dismiss is not guarded.
                    GlobalScope.launch(Dispatchers.Main) {
                        progressDialog.dialog().dismiss()
                        ToastActor.tip(
                            activity,
                            ResourcesUtil.getString(R.string.submit_task_fail)
                        )
                    }
                }.execute()
            }else {
                GlobalScope.launch(Dispatchers.Main) {
                    progressDialog.dialog().dismiss()
                    RouterHolder.ROUTER.go(activity, "/user/login");
                }
            }
        }
    }

    /**
     * An empty name is held back by the builder's `emptyTip`, so `nameListener` receives only
     * accepted text.
     */
    private fun showInputNameDialog(activity: Activity, nameListener: (String) -> Unit) {
        val inputDialogBuilder = InputDialogBuilder(activity)
        inputDialogBuilder.setListener(object : InputValueConfirmListener {
            override fun confirmValue(text: String): Boolean {
                // Returning true accepts the text, and the builder then closes the dialog.
                nameListener.invoke(text)
                return true
            }
        }).show(
            title = ResourcesUtil.getString(R.string.please_input_action_name),
            emptyTip = ResourcesUtil.getString(R.string.action_name_do_not_empty),
            inputValue = ""
        )
    }
}
