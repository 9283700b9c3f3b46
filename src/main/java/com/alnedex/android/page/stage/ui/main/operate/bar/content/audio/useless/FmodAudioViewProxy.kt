/*
 * Lets the user pick a voice style from a horizontal list, writes a processed copy of a recorded
 * WAV file, and then points the matching audio element at that copy. attach stores the board,
 * paragraph and stage collaborators and creates the FmodProgram. onViewCreated binds the list and
 * buttons, and it runs only once. updateParams supplies the source path and role before the
 * confirm button calls saveSound. saveSound shows a blocking dialog and runs AiSound.saveSound on
 * a single-thread executor. Its completion callback posts to mHandler, which rewrites the element
 * path according to type, hides the container and dismisses the dialog.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.useless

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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.FmodPerson
import com.alnedex.android.direct.service.util.fmod.BeanUtil
import com.alnedex.android.mpl.fmod.AiSound
import com.alnedex.android.mpl.fmod.FmodListener
import com.alnedex.android.mpl.fmod.FmodProgram
import com.alnedex.android.mpl.record.conf.DefaultAudioConfig
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.AudioTypes
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.slf4j.LoggerFactory

/**
 * FMOD 语音变声视图代理
 */
class FmodAudioViewProxy(
    val stageActivity: Activity,
    val type: Int
) : ComponentProvider<Activity> {

    companion object {
        /**
         * Message codes read by mHandler: the save-complete listener sends MSG_SAVE_DOWN, and
         * saveSound sends MSG_SAVE_FAIL when the path has ".wav" only at index 0 or not at all.
         */
        private var MSG_SAVE_DOWN = 100
        private var MSG_SAVE_FAIL = 101
        private val logger = LoggerFactory.getLogger(FmodAudioViewProxy::class.java)
    }

    /**
     * Set only by attach; the confirm button and mHandler cast the board's controller to
     * BoardElementManager to reach the selected element.
     */
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private lateinit var stageDataInitializer: StageDataInitializer
    private lateinit var stageEventHandler: StageEventHandler
    /**
     * Created in onViewCreated and used by saveSound on the first save, so saveSound before
     * onViewCreated fails on the uninitialized lateinit.
     */
    lateinit var builder: AlertDialog.Builder
    private lateinit var fmodContaner: View
    /**
     * Built from builder on the first save and reused by later saves.
     */
    private var dialog: AlertDialog? = null

    /**
     * Style code passed to AiSound.saveSound; this class never assigns it, so it stays 0 unless
     * another caller sets it.
     */
    var currnetStyleType = 0
    private lateinit var fmodProgram: FmodProgram
    /**
     * Source WAV path set by updateParams; both the save job and mHandler derive the output name
     * from it.
     */
    var path: String = ""
    var output: String = ""
    private var currentStyleName = ResourcesUtil.getString(R.string.the_original)
    private lateinit var saveFileExecutor: ExecutorService
    private lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<FmodPerson>>
    /**
     * Backs the adapter; filled from BeanUtil.DEFAULT_LIST on creation and on each show, and
     * cleared on hide.
     */
    private var fmodePersionList: MutableList<FmodPerson> = mutableListOf()
    private var mAudioManager: AudioManager? = null

    // 是否进入过 已经改变过音频了
    var hasChangeVolume = false

    /**
     * Makes onViewCreated run once, so the list is not appended twice; also guards the lateinit
     * mAdapter in onVisibilityChanged.
     */
    var viewCreated = false

    /**
     * Must run before onViewCreated, because that method calls fmodProgram.onCreate and
     * fmodProgram is first assigned here.
     */
    fun attach(
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageEventHandler: StageEventHandler
    ) {
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageEventHandler = stageEventHandler

        fmodProgram = FmodProgram()
    }

    fun onViewCreated(rootView: View) {
        if(viewCreated){
            return
        }

        fmodContaner = rootView.findViewById(R.id.audio_fmod_container)
        logger.info("=====onViewCreated stageActivity:$stageActivity fmodContaner:$fmodContaner")
        builder = AlertDialog.Builder(stageActivity)
        builder.setView(R.layout.layout_dialog_fmod)

        fmodProgram.onCreate(stageActivity)

        // addAll appends, so the viewCreated check above is what keeps a second call from doubling
        // the entries.
        fmodePersionList.addAll(BeanUtil.DEFAULT_LIST)
        logger.info("===== fmodePersionList:${fmodePersionList.size}")

        // 精灵RecycleView绑定适配器
        mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<FmodPerson>>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<FmodPerson> {
                // Each holder receives this proxy as its ComponentProvider, whose get returns
                // stageActivity.
                return FmodPersonViewHolder.create(parent.context, this@FmodAudioViewProxy)
            }

            override fun getItemCount(): Int {
                return fmodePersionList.size
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<FmodPerson>, position: Int) {
                holder.drawData(fmodePersionList[position])
            }
        }
        var linearLayoutManager = LinearLayoutManager(stageActivity)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).layoutManager =
            linearLayoutManager
        rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).adapter = mAdapter
        // 精灵RecycleView间隔
        rootView.findViewById<RecyclerView>(R.id.fmod_recycler_view)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {})

        // Cancel stops any playing preview and hides the panel without saving.
        rootView.findViewById<ImageView>(R.id.audio_cancel_iv).setHumanClickListener {
            logger.info("===== audio_cancel_iv click")
            if (isPlaying()) {
                AiSound.stopSound()
            }
            fmodContaner.visibility = View.GONE
        }

        rootView.findViewById<ImageView>(R.id.audio_over_iv).setHumanClickListener {
            (boardSurfaceView?.controller() as BoardElementManager).getActionDelegate().getSelectElement()
            logger.info("===== audio_over_iv click")
            saveSound()
        }

        logger.info("=====linearLayoutManager:${linearLayoutManager.childCount} mAdapter:${mAdapter.itemCount}")
        viewCreated = true
    }

    /**
     * Stays -1 until updateParams; mHandler uses it only for the aside lookup, because the record
     * branch reads the role from the selected element.
     */
    var roleId = -1

    var paraGraphIndex = -1

    /**
     * The three-argument form also sets the paragraph index; the two-argument form leaves
     * paraGraphIndex as it was.
     */
    fun updateParams(path: String, roleId: Int, index: Int) {
        this.path = path
        this.roleId = roleId
        this.paraGraphIndex = index
    }

    fun updateParams(path: String, roleId: Int) {
        this.path = path
        this.roleId = roleId
    }

    fun saveSound() {
        if (isPlaying()) {
            AiSound.stopSound()
        }
        // The dialog cannot be cancelled, so it stays up until mHandler dismisses it on
        // MSG_SAVE_DOWN or MSG_SAVE_FAIL.
        if (null == dialog) {
            dialog = builder.show()
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
        } else {
            dialog!!.show()
        }
        reportEvent()
        // Registered before the job is queued so the completion callback reaches this proxy; it
        // only posts a message, so the UI work runs on mHandler's thread.
        AiSound.setFmodListener(object : FmodListener {
            override fun onSaveSounDown() {
                mHandler.sendEmptyMessage(MSG_SAVE_DOWN)
            }
        })

        // Recreated if onDestroyView shut it down, since a shut-down executor rejects new tasks;
        // one thread runs saves and previews in submission order.
        if (!::saveFileExecutor.isInitialized || saveFileExecutor.isShutdown) {
            saveFileExecutor = Executors.newSingleThreadExecutor()
        }
        saveFileExecutor.execute(object : Runnable {
            override fun run() {
                // indexOf > 0 needs ".wav" after the first character; replace rewrites every
                // occurrence, e.g. "/rec/a.wav" becomes "/rec/afmod.wav".
                if (path.indexOf(".wav", 0) > 0) {
                    output = path.replace(".wav", "fmod.wav")
                    logger.info("=====saveSound path:$path output：$output style:$currnetStyleType")
                    AiSound.saveSound(
                        path,
                        output,
                        currnetStyleType,
                        DefaultAudioConfig.sampleRateInHz
                    )
                } else {
                    mHandler.sendEmptyMessage(MSG_SAVE_FAIL)
                }
            }
        })
    }

    /**
     * Shares the save executor, so a preview queued after a save starts only when the save job
     * returns.
     */
    fun playSound(path: String, type: Int) {
        if (!::saveFileExecutor.isInitialized || saveFileExecutor.isShutdown) {
            saveFileExecutor = Executors.newSingleThreadExecutor()
        }
        saveFileExecutor.execute(object : Runnable {
            override fun run() {
                AiSound.playSound(path, type)
            }
        })
    }

    fun isPlaying(): Boolean {
        return AiSound.isPlay()
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this proxy.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_SAVE_DOWN) {
                // 保存完成后，更新音频对象的路径
                val outFile = path.replace(".wav", "fmod.wav")
                logger.info("=====handleMessage 收到保存音频文件 完成的消息 output:$outFile")
                // type picks the target: for records, the audio element of the selected board
                // element's role in the current paragraph; for asides, the element found by the
                // roleId field.
                if (type == AudioTypes.AUDIO_RECORD) {
                    val element =
                        (boardSurfaceView?.controller() as BoardElementManager).getActionDelegate().getSelectElement()
                    if (element != null) {
                        val roleId = element.roleId
                        val audioElementGroup =
                            stageParagraphManager?.getCurrentParagraph()?.audioElementGroup
                        if (null != audioElementGroup) {
                            val audioElement = audioElementGroup.getAudioElementByRoleId(roleId)
                            if (null != audioElement) {
                                logger.info("Update RoleId {} AudioElement  path {}", roleId, outFile)
                                audioElement.path = outFile
                            }
                        }

                    } else {
                        // With no selected element, only a toast is shown, but the code below
                        // still hides the panel and dismisses the dialog.
                        ToastActor.tipDefault(
                            stageActivity,
                            ResourcesUtil.getString(R.string.save_the_audio_exception)
                        )
                    }
                } else if (type == AudioTypes.AUDIO_ASIDE) {
                    val audioElement = stageParagraphManager?.findAsideAudioElementById(roleId)
                    if (null != audioElement) {
                        audioElement.path = outFile
                    }
                    logger.info("=====handleMessage 更新旁边的变音 output:$outFile audioElement：" + audioElement + " roleId：" + roleId)
                }
                fmodContaner.visibility = View.GONE
                dialog?.dismiss()
            } else if (msg.what == MSG_SAVE_FAIL) {
                // On failure, the dialog closes but the panel stays visible so the user can retry.
                dialog?.dismiss()
                ToastActor.tipDefault(
                    stageActivity,
                    ResourcesUtil.getString(R.string.failed_to_save_the_recording_file)
                )
            }
        }
    }

    /**
     * Showing the panel requests transient audio focus and reloads the default list, with the
     * selection state from BeanUtil.DEFAULT_LIST; hiding abandons focus and empties the list.
     */
    fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            muteAudioFocus(stageActivity, true)
            if (viewCreated) {
                logger.info("===== onVisibilityChanged:$visibility mAdapter:$mAdapter stageActivity.fmod_recycler_view:${stageActivity.findViewById<RecyclerView>(R.id.fmod_recycler_view)}")
                fmodePersionList.clear()
                fmodePersionList.addAll(BeanUtil.DEFAULT_LIST)
                mAdapter.notifyDataSetChanged()
            }
        } else {
            muteAudioFocus(stageActivity, false)
            fmodePersionList.clear()
        }
    }

    /**
     * Clears the listener so a late completion posts nothing, releases fmodProgram, and shuts the
     * executor; already-queued tasks still run, and a later save or play creates a new executor.
     */
    fun onDestroyView() {
        AiSound.setFmodListener(null)
        fmodProgram.onDestory()
        if (::saveFileExecutor.isInitialized) {
            saveFileExecutor.shutdown()
        }
    }

    /**
     * Returns the activity that view holders receive through bindActivityProvider.
     */
    override fun get(): Activity {
        return stageActivity
    }

    /**
     * 静音
     */
    fun muteAudioFocus(context: Context, bMute: Boolean): Boolean {
        // Returns true only when the request or the abandon call reports
        // AUDIOFOCUS_REQUEST_GRANTED; both calls pass a null focus listener.
        val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (bMute) {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        } else {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(null)
        }
    }

    /**
     * Row view inflated from item_fmod; create attaches the activity provider right after
     * construction.
     */
    class FmodPersonViewHolder(context: Context) : BasicsTypedViewHolder<FmodPerson>(
        LayoutInflater.from(context),
        R.layout.item_fmod
    ) {

        companion object {
            fun create(
                context: Context,
                activityProvider: ComponentProvider<Activity>
            ): FmodPersonViewHolder {
                return FmodPersonViewHolder(context).apply {
                    bindActivityProvider(activityProvider)
                }
            }
        }

        /**
         * Layout params are reset on every bind; the select flag picks both the name background
         * and the text colour (white when selected, grey otherwise).
         */
        override fun drawData(t: FmodPerson) {
            logger.info("===== drawData FmodPerson:$t")
            itemView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            if (t.select) {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setBackgroundResource(R.drawable.bg_fmod_person_btn)
            } else {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setBackgroundResource(R.drawable.bg_fmod_person_btn_unselected)
            }
            if (t.select) {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv).setTextColor(Color.WHITE)
            } else {
                itemView.findViewById<TextView>(R.id.fmod_person_name_tv)
                    .setTextColor(Color.parseColor("#a3a3bc"))
            }
            itemView.findViewById<TextView>(R.id.fmod_person_name_tv).apply {
                text = t.name
            }
        }
    }

    /**
     * Called by saveSound after the dialog is shown; the body is empty, so the call has no effect.
     */
    fun reportEvent() {
    }
}
