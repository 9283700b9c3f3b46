/*
 * Drives a voice-changing bar on a stage screen: it lists voice styles in a horizontal
 * RecyclerView, renders the recorded .wav through AiSound with the chosen style, and writes the
 * new file path back into the stage's audio elements. attach must run first, because it creates
 * the FmodProgram that onViewCreated initialises. onVisibilityChanged then shows the bar, takes
 * transient audio focus and fills the list from BeanUtil.DEFAULT_LIST. A save runs on a
 * single-thread executor, and AiSound reports completion through an FmodListener that posts
 * MSG_SAVE_DOWN to mHandler. The handler updates either a recorded role's audio or an aside
 * element, depending on type, then hides the bar and dismisses the progress dialog.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.layoutmanager.RecyclerViewNoBugLinearLayoutManager
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.FmodPerson
import com.alnedex.android.direct.service.util.fmod.BeanUtil
import com.alnedex.android.mpl.fmod.AiSound
import com.alnedex.android.mpl.fmod.FmodListener
import com.alnedex.android.mpl.fmod.FmodProgram
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.syneren.android.util.DefaultAudioConfig

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The Activity is held only weakly, so the proxy does not keep it alive. Code paths that use it
 * check for null, except get(), which throws once the reference is cleared.
 */
class FmodSoundProxy(var stageActivity: WeakReference<Activity>) :
    ComponentProvider<Activity> {
    /**
     * Paired with the selected element's roleId to find the audio list that an AUDIO_RECORD save
     * updates.
     */
    var recordId: Int = 0
    /**
     * Created in attach; onViewCreated and onDestroyView throw
     * UninitializedPropertyAccessException if attach has not run.
     */
    private lateinit var fmodProgram: FmodProgram
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    var viewCreated = false
    private lateinit var rootView: View
    /**
     * Source recording. A save only proceeds if ".wav" occurs after index 0; the output replaces
     * every ".wav", so "/rec/a.wav" becomes "/rec/afmod.wav".
     */
    var path: String = ""
    var output: String = ""
    /**
     * Chooses which branch of mHandler's MSG_SAVE_DOWN handling updates the stage;
     * onVisibilityChanged overwrites it each time.
     */
    var type: Int = AudioTypes.AUDIO_ASIDE
    /**
     * Style code handed to AiSound.saveSound; it starts at 0.
     */
    internal var currnetStyleType = 0

    internal var currentStyleName = ResourcesUtil.getString(R.string.the_original)
    private lateinit var fmodContaner: View

    /**
     * Backs the adapter: it is cleared when the bar hides and refilled with the defaults when it
     * shows.
     */
    internal var fmodePersionList: MutableList<FmodPerson> = mutableListOf()
    private lateinit var fmodbar: View
    private var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<FmodPerson>>? = null
    /**
     * Progress dialog shown during a save. If it is null, saveSound rebuilds it from the Activity
     * as non-cancelable.
     */
    private var dialog: AlertDialog? = null
    var hasChangeVolume = false

    /**
     * Stores the board and paragraph manager that the save-complete handler reads. Each call also
     * replaces fmodProgram with a new instance.
     */
    fun attach(boardSurfaceView: BoardSurfaceView, stageParagraphManager: StageParagraphManager) {
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        fmodProgram = FmodProgram()
    }

    fun onViewCreated(rootView: View) {
        // Later calls are ignored even if they pass a different rootView, so all views stay bound
        // to the first one.
        if (viewCreated) return
        this.rootView = rootView
        fmodContaner = rootView.findViewById<LinearLayout>(R.id.flat_bar_parent_container)
        fmodbar = rootView.findViewById(R.id.audio_fmod_container)
        logger.info("=====onViewCreated stageActivity:$stageActivity fmodContaner:$fmodContaner")

        val context = rootView.context
        dialog = LottieDialogUtil.create(context, "lottie/fmod.json")
        // Passes the application context, so FmodProgram is not given the Activity.
        fmodProgram.onCreate(context.applicationContext)

        mAdapter = FmodAdapter(this)
        val linearLayoutManager = RecyclerViewNoBugLinearLayoutManager(rootView.context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).layoutManager =
            linearLayoutManager

        // Skips adding the decoration when one is already present, so repeated setup does not
        // stack spacing.
        if (rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).itemDecorationCount == 0) {
            rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view)
                .addItemDecoration(FmodItemDecoration())
        }
        // Attaches the adapter and title; onVisibilityChanged calls it again on every show.
        changeAdapterAndUi()

        // Cancel stops any preview playback and hides the bar without saving, so path-bound stage
        // elements keep their old audio.
        rootView.findViewById<ImageView>(R.id.audio_cancel_iv).setHumanClickListener {
            logger.info("===== audio_cancel_iv click")
            if (isPlaying()) {
                AiSound.stopSound()
            }
            fmodContaner.visibility = View.GONE
            fmodbar.visibility = View.GONE
        }
        rootView.findViewById<ImageView>(R.id.audio_over_iv).setHumanClickListener {
            logger.info("===== audio_over_iv click")
            saveSound()
        }
        viewCreated = true
    }

    private fun changeAdapterAndUi() {
        rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).adapter = mAdapter
        rootView.findViewById<ImageView>(R.id.audio_cancel_iv).setHumanClickListener {
            logger.info("===== audio_cancel_iv click")
            if (isPlaying()) {
                AiSound.stopSound()
            }
            fmodContaner.visibility = View.GONE
            fmodbar.visibility = View.GONE
        }
        rootView.findViewById<ImageView>(R.id.audio_over_iv).setHumanClickListener {
            logger.info("===== audio_over_iv click")
            saveSound()
        }

        val tvName = rootView.findViewById<TextView>(R.id.bar_name_tv)
        tvName.text = ResourcesUtil.getString(R.string.metaphone)
    }

    /**
     * A tap on the outer container closes the bar only while fmodbar is on screen.
     */
    private fun addFmodContainerClickListener() {
        fmodContaner.setOnClickListener {
            logger.info("===== fmodContaner.setOnClickListener it.isShown:${it.isShown}")
            if (!fmodbar.isShown) return@setOnClickListener
            it.visibility = View.GONE
            fmodbar.visibility = View.GONE
        }
    }

    private fun clearFmodContainerClickListener() {
        fmodContaner.setOnClickListener(null)
    }

    var roleId: Int = -1
    var paraGraphIndex: Int = -1
    /**
     * Full form used before a recorded-audio save, which needs recordId. The two-argument form
     * leaves recordId and paraGraphIndex at their previous values.
     */
    fun updateParams(path: String, roleId: Int, index: Int, recordId: Int) {
        this.path = path
        this.roleId = roleId
        this.paraGraphIndex = index
        this.recordId = recordId
    }

    fun updateParams(path: String, roleId: Int) {
        this.path = path
        this.roleId = roleId
    }

    /**
     * Shared by playSound and saveSound; each replaces it. shutdown() still lets a task already
     * submitted to the old executor finish; it only stops that executor from taking new work.
     */
    private var saveFileExecutor: ExecutorService? = null


    companion object {
        /**
         * Message codes understood by mHandler.
         */
        private var MSG_SAVE_DOWN = 100
        private var MSG_SAVE_FAIL = 101
        val logger: Logger = LoggerFactory.getLogger(FmodSoundProxy::class.java)
    }

    /**
     * The order matters: stop the preview, show the dialog, and register the listener before the
     * background render starts, so a completion callback cannot arrive unobserved. A path such as
     * "rec.mp3", or one that starts with ".wav", goes straight to MSG_SAVE_FAIL.
     */
    fun saveSound() {
        if (isPlaying()) AiSound.stopSound()
        if (dialog == null) {
            val stageActivity = this.stageActivity.get()
            if (stageActivity != null) {
                dialog = LottieDialogUtil.create(stageActivity, "lottie/fmod.json")
                dialog!!.setCancelable(false)
                dialog!!.setCanceledOnTouchOutside(false)
            }
        }
        dialog?.show()
        // 上送埋点数据
        reportEvent()
        // Completion is posted to mHandler rather than handled here, so the stage and view updates
        // run on the handler's Looper thread whichever thread AiSound calls back on.
        AiSound.setFmodListener(object : FmodListener {
            override fun onSaveSounDown() {
                mHandler.sendEmptyMessage(MSG_SAVE_DOWN)
            }
        })
        saveFileExecutor?.shutdown()
        saveFileExecutor = Executors.newSingleThreadExecutor()
        saveFileExecutor!!.execute(Runnable {
            if (path.indexOf(".wav") > 0) {
                output = path.replace(".wav", "fmod.wav")
                logger.info("=====saveSound path:$path output：$output style:$currnetStyleType")
                AiSound.saveSound(path, output, currnetStyleType, DefaultAudioConfig.sampleRateInHz);
            } else {
                mHandler.sendEmptyMessage(MSG_SAVE_FAIL)
            }
        })
    }

    fun reportEvent() {}


    /**
     * Same render as saveSound, but without the dialog, event report or executor:
     * AiSound.saveSound runs on the calling thread, and completion still arrives through
     * MSG_SAVE_DOWN.
     */
    fun makeNormalTypeVolumeSound() {
        if (isPlaying()) AiSound.stopSound()
        AiSound.setFmodListener(object : FmodListener {
            override fun onSaveSounDown() {
                mHandler.sendEmptyMessage(MSG_SAVE_DOWN)
            }
        })
        if (path.indexOf(".wav") > 0) {
            output = path.replace(".wav", "fmod.wav")
            logger.info("=====saveSound path:$path output：$output style:$currnetStyleType")
            AiSound.saveSound(path, output, currnetStyleType, DefaultAudioConfig.sampleRateInHz)
        } else {
            mHandler.sendEmptyMessage(MSG_SAVE_FAIL)
        }

    }

    /**
     * Preview playback uses the same executor slot as saving, so starting a preview retires the
     * executor of a pending save.
     */
    fun playSound(path: String, type: Int) {
        saveFileExecutor?.shutdown()
        saveFileExecutor = Executors.newSingleThreadExecutor()
        saveFileExecutor!!.execute(PlaySoundTask(path, type))
    }

    fun isPlaying(): Boolean {
        return AiSound.isPlay()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onVisibilityChanged(visibility: Int, type: Int) {
        this.type = type
        if (visibility == View.VISIBLE) {
            fmodContaner.visibility = View.VISIBLE
            fmodbar.visibility = View.VISIBLE
            addFmodContainerClickListener()
            stageActivity.get()?.let { muteAudioFocus(it, true) }

            if (viewCreated) {
                changeAdapterAndUi()
                logger.info("===== onVisibilityChanged:" + visibility + " mAdapter:" + mAdapter)
                loadFmodDataList()
            }
        } else {
            fmodContaner.visibility = View.GONE
            fmodbar.visibility = View.GONE
            clearFmodContainerClickListener()
            stageActivity.get()?.let { muteAudioFocus(it, false) }
            clearFmodDataList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearFmodDataList() {
        fmodePersionList.clear()
        mAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadFmodDataList() {
        fmodePersionList.clear()
        fmodePersionList.addAll(BeanUtil.DEFAULT_LIST)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Posts to the UI thread and marks as selected every entry whose type equals the tapped
     * element's type, so entries that share a type are selected together. It iterates over a copy
     * of the list.
     */
    internal fun changeFmodDataSelect(element: FmodPerson) = ThreadUtil.runOnUi {
        // 更改数据
        ArrayList<FmodPerson>(fmodePersionList).forEach { person ->
            person.select = person.type == element.type
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Throws a NullPointerException once the Activity has been collected.
     */
    override fun get(): Activity = stageActivity.get()!!

    /**
     * Removing the listener means a render that finishes later posts nothing to mHandler.
     * viewCreated is not reset, so a later onViewCreated call is ignored.
     */
    fun onDestroyView() {
        AiSound.setFmodListener(null)
        fmodProgram.onDestory()
        saveFileExecutor?.shutdown()
    }

    /**
     * Requests transient focus with no listener, which asks other players to pause, or abandons
     * it. Returns true only when the system answers AUDIOFOCUS_REQUEST_GRANTED.
     */
    fun muteAudioFocus(context: Context, bMute: Boolean): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result: Int
        if (bMute) {
            result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        } else {
            result = am.abandonAudioFocus(null)
        }
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SAVE_DOWN -> {
                    val activity = this@FmodSoundProxy.stageActivity.get()
                    if (activity != null) {
                        // If the Activity is finishing, the handler skips the stage updates and
                        // leaves the bar and dialog as they are.
                        if (!activity.isFinishing) {
                            // Recomputed from path rather than read from the output field, using
                            // the same ".wav" to "fmod.wav" rule.
                            val output = this@FmodSoundProxy.path.replace(".wav", "fmod.wav")
                            logger.info("=====handleMessage 收到保存音频文件 完成的消息 output:$output type:${this@FmodSoundProxy.type}")
                            // Recorded audio is matched by the board's currently selected element
                            // and recordId. This needs attach to have supplied a board whose
                            // controller is a BoardElementManager.
                            if (this@FmodSoundProxy.type == AudioTypes.AUDIO_RECORD) {
                                val selectStageElement =
                                    (this@FmodSoundProxy.boardSurfaceView?.controller() as BoardElementManager).getActionDelegate().getSelectElement()
                                if (selectStageElement != null) {
                                    val selectRoleId = selectStageElement.roleId
                                    logger.info("=====handleMessage 收到保存音频文件 selectRoleId:$selectRoleId recordId:${this@FmodSoundProxy.recordId}")

                                    val stageParagraph =
                                        this@FmodSoundProxy.stageParagraphManager?.getCurrentParagraph()
                                    if (stageParagraph != null) {
                                        val audioElementGroup = stageParagraph.audioElementGroup
                                        if (audioElementGroup != null) {
                                            val audioList = audioElementGroup.getAudioListByRoleIdAndReocrdId(
                                                selectRoleId,
                                                this@FmodSoundProxy.recordId
                                            )
                                            if (audioList != null) {
                                                logger.info("Update RoleId {} AudioElement  path {}", selectRoleId, output)
                                                audioList.path = output
                                            }
                                        }
                                    }
                                } else {
                                    // With no selected element, only a toast is shown, but the bar
                                    // is still hidden and the dialog dismissed below.
                                    ToastActor.tipDefault(activity, ResourcesUtil.getString(R.string.save_the_audio_exception))
                                }
                            } else if (this@FmodSoundProxy.type == AudioTypes.AUDIO_ASIDE) {
                                // For asides, roleId is used as the aside element's id; if no
                                // element matches, the new file is not linked to anything.
                                val audioElement = this@FmodSoundProxy.stageParagraphManager?.findAsideAudioElementById(this@FmodSoundProxy.roleId)
                                if (audioElement != null) audioElement.path = output
                                logger.info("=====handleMessage 更新旁边的变音 output:$output audioElement：$audioElement roleId：${this@FmodSoundProxy.roleId}")
                            }
                            // Runs for both types and for any other type value, closing the bar
                            // after each completed save.
                            this@FmodSoundProxy.fmodContaner.visibility = View.GONE
                            this@FmodSoundProxy.fmodbar.visibility = View.GONE
                            this@FmodSoundProxy.dialog?.dismiss()
                        }
                    }
                }
                // Dismisses the dialog even if the Activity is gone; the toast needs a live
                // Activity.
                MSG_SAVE_FAIL -> {
                    this@FmodSoundProxy.dialog?.dismiss()
                    val activity = this@FmodSoundProxy.stageActivity.get()
                    if (activity != null) {
                        ToastActor.tipDefault(activity, ResourcesUtil.getString(R.string.failed_to_save_the_recording_file))
                    }
                }
            }
        }
    }

    /**
     * Each bind resets the item's layout params to wrap width and full height, centred vertically.
     * A selected entry gets the highlighted background and white text; any other gets the
     * unselected background and grey text.
     */
    class FmodPersonViewHolder(context: Context) :
        BasicsTypedViewHolder<FmodPerson>(LayoutInflater.from(context), R.layout.item_fmod) {
        override fun drawData(t: FmodPerson) {
            logger.info("===== drawData FmodPerson:" + t)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER_VERTICAL
            itemView.layoutParams = params

            if (t.select) {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setBackgroundResource(R.drawable.bg_fmod_person_btn)
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setTextColor(Color.WHITE)
            } else {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setBackgroundResource(R.drawable.bg_fmod_person_btn_unselected)
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setTextColor(Color.parseColor("#a3a3bc"))
            }
            itemView.findViewById<TextView>(R.id.fmod_person_name_tv).text = t.name
        }

        companion object {
            /**
             * Builds the holder and binds the Activity provider to it before it is returned.
             */
            fun create(context: Context, activityProvider: ComponentProvider<Activity>): FmodPersonViewHolder =
                FmodPersonViewHolder(context).apply {
                    bindActivityProvider(activityProvider)
                }
        }
    }
}
