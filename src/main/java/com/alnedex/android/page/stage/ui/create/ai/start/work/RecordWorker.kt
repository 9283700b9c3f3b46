/*
 * Drives hold-to-record on a view. Pressing shows a recording animation dialog and asks the record
 * proxy to check conditions; when they pass, recording starts into a timestamped .pcm file in the
 * app's external music directory. Releasing or cancelling the touch stops recording. A finished
 * file whose duration is null or under 1000 is rejected with a toast; otherwise it is converted to
 * .wav on an IO thread and handed to the RecordListener on the UI thread. A MusicPlayer plays
 * recordings back and is released when the activity's lifecycle reaches destroy.
 */
package com.alnedex.android.page.stage.ui.create.ai.start.work

import android.app.Activity
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.mpl.audio.attr.AudioAttr
import com.alnedex.android.mpl.audio.format.AudioFormatConverter
import com.alnedex.android.mpl.record.conf.RecordConfigHolder
import com.alnedex.android.mpl.record.listener.CheckConditionListener
import com.alnedex.android.mpl.record.listener.RecordResultListener
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.mpl.record.state.RecordState
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.create.ai.start.AICreateStartActivity
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.RecordAPIProxy
import com.syneren.android.util.MediaFileUtil
import com.callevex.android.library.report.ReportAgent
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The activity must be a LifecycleOwner and an AICreateStartActivity, and recordView must be an
 * ImageView, because the code casts them and throws ClassCastException otherwise.
 */
class RecordWorker(val activity: Activity, val recordView:View, val recordListener: RecordListener) :
    RecordResultListener, CheckConditionListener {

    private val mRecordAPIProxy = RecordAPIProxy()
    /**
     * Read back from the proxy's worker after each start and stop; startRecord uses it to decide
     * whether a press starts or stops recording.
     */
    private var recordState = RecordState.INIT;

    //录音的文件路径
    private var filePath = ""

    private val musicPlayer = MusicPlayer()


    companion object {
        private val logger: Logger = LoggerFactory.getLogger(RecordWorker::class.java)
    }


    init {
        // install runs before any touch handler reaches mRecordAPIProxy.mRecordWorker.
        mRecordAPIProxy.install()

        (activity as LifecycleOwner).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                musicPlayer.release()
            }
        })

        // One dialog is created here and reused for every press.
        val dialog = LottieDialogUtil.create(activity, "lottie/bless-recording.json")
        recordView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
                // A null event would throw on the !! here.
                when (motionEvent!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        ReportAgent.CLICK_BLESS_RECORD(activity);
                        (activity as AICreateStartActivity).hideKeyboard()
                        dialog.show()
                        startRecord()
                        (recordView as ImageView).setImageResource(R.drawable.bless_mic_press_ic)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // While the finger stays down, a move shows the dialog again if it is no
                        // longer showing.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        (recordView as ImageView).setImageResource(R.drawable.bless_mic_ic)

                        dialog.dismiss()
                        stopRecord()
                    }
                }
                // Returning true consumes every event, so the view keeps receiving MOVE and UP
                // after DOWN.
                return true
            }

        })
    }

    fun recordPlayOrStop(path: String) {

        // Works as a toggle: a second call while playing stops playback instead of restarting it.
        if (musicPlayer.isPlaying()) {
            logger.info(" recordPlayOrStop stop")
            musicPlayer.stop()
        } else {
            logger.info(" recordPlayOrStop play")
            musicPlayer.reset(path)
            musicPlayer.play()
        }
    }

    /**
     * Returns an empty string from the moment a new recording starts until its wav conversion
     * finishes, and stays empty if that recording is rejected as too short.
     */
    fun getCurrentFilePath(): String {
        return filePath
    }


    private fun startRecord(){
        // A press that arrives while already recording stops the recording instead of starting a
        // second one.
        if (recordState != RecordState.RECORDING){
            // checkCondition answers through onCheckConditionSuccess or onCheckConditionFail on
            // this object.
            mRecordAPIProxy.mRecordWorker.checkCondition(activity, this);
        }else{
            stopRecord()
        }
    }

    private fun stopRecord(){
        // The state is read back from the worker after stopping, not assumed.
        mRecordAPIProxy.mRecordWorker.stop(this);
        recordState = mRecordAPIProxy.mRecordWorker.getState();
    }

    override fun onRecordFileDone(file: File) {
        val duration = MediaFileUtil.getTransAudioDuring(file.absolutePath)
        logger.info("onRecordFileDone file.path:" + file.absolutePath + " duration:" + duration)
        // For example, a duration of 800 shows the toast, no listener call follows, and filePath
        // keeps the empty value set when recording started.
        if(duration==null || duration < 1000){
            ToastActor.tipDefault(
                activity,
                ResourcesUtil.getString(R.string.record_time_must_be_more_than_1)
            )
            return
        }
        //由于录音格式要求pcm，mpl拿下来的是pcm文件，需要在这里转成wav
        ThreadUtil.execOnIo {
          // A name such as "X.pcm" becomes "X.wav" in the same directory; the .pcm file is not
          // deleted.
          val  rawfilename = file.name.replace(".pcm",".wav")
            val newfile = File(file.parent, rawfilename)
            logger.info("=====new reformat file path:${newfile.absolutePath}")
          //把pcm文件转成wav文件
            val recordConfig = RecordConfigHolder.getRecordConfig()
            // The sample rate and channel count come from RecordConfigHolder's current config.
            AudioFormatConverter.pcm2wav(file,newfile, AudioAttr(recordConfig.sampleRateInHz, recordConfig.channelCount))

            // filePath is written on the IO thread before the UI-thread callback runs; duration!!
            // cannot throw here because a null duration returned earlier.
            filePath = newfile.absolutePath
            ThreadUtil.runOnUi {
              recordListener.onRecordDone(filePath,duration!!)

            }
        }
    }

    override fun onCheckConditionSuccess() {
        try {
            // Clearing the path stops getCurrentFilePath from returning the previous recording
            // while a new one is in progress.
            filePath = "";
            // The worker is initialised with the shared executor before every start.
            mRecordAPIProxy.mRecordWorker.init(activity, ThreadUtil.queryExecuteService())
            // A millisecond timestamp names the file, so each new recording gets its own file.
            val file = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                System.currentTimeMillis().toString() + ".pcm"
            )
            mRecordAPIProxy.mRecordWorker.start(file)
            recordState = mRecordAPIProxy.mRecordWorker.getState();

        } catch (e: Exception) {
            e.printStackTrace()
            ToastActor.tipDefault(
                activity,
                ResourcesUtil.getString(R.string.aside_record_error)
            )
            // Any exception during init or start shows the error toast and then stops the worker
            // so the state is read again.
            stopRecord()
        }
    }

    override fun onCheckConditionFail() {
        // Nothing was started, so recordState stays as it was.
        ToastActor.tip(activity, ResourcesUtil.getString(R.string.record_permission_request_fail))
    }

}
