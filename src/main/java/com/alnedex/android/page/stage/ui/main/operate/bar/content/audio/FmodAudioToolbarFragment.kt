/*
 * Lets the user pick a voice effect for the current role's recorded WAV file, preview it, set the
 * music stream volume, and save an effected copy back onto the role's audio element. The host
 * calls attach first, which creates the FmodProgram that onViewCreated starts and onDestroyView
 * releases. Each time the bar is shown, onVisibilityChanged resolves path from the current
 * paragraph. List clicks pass path and the chosen type to playSound, and the finish button runs
 * saveSound. Previews and saves share one single-thread executor, and save results come back
 * through AiSound's listener to mHandler, which updates the element and the bar.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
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
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.main.audio.AudioSingletonLogic
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Acts as its own ComponentProvider so each list view holder can reach the host activity through
 * get().
 */
class FmodAudioToolbarFragment : BasicsFragment(),
    ComponentProvider<Activity> {



    /**
     * Set by attach and null until then; the shown uses of stageParagraphManager and
     * stageBarController go through safe calls and do nothing before attach.
     */
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null

    /**
     * Created in attach and used by both onViewCreated and onDestroyView, so attach must run
     * before the view is created or the lateinit access throws.
     */
    private lateinit var fmodProgram: FmodProgram

    /**
     * Effect type of the last clicked list item, passed by saveSound to AiSound.saveSound; it is 0
     * until a click.
     */
    var currnetStyleType = 0
    /**
     * Set true once the user releases the volume bar.
     */
    var hasChangeVolume = false
    private lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<FmodPerson>>
    /**
     * Target file computed by saveSound on the executor thread.
     */
    var output = ""
    /**
     * Source WAV of the current role. onVisibilityChanged sets it only when the stored file
     * exists; while it is empty, clicks play no preview and saving reports failure.
     */
    var path = ""
    private var mAudioManager: AudioManager? = null


    override var mLayoutId = R.layout.layout_fmod_audio_toolbar


    private var stageActivity: StageActivity? = null


    /**
     * Stores the collaborators and creates a new FmodProgram, replacing any earlier one if called
     * again.
     */
    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController
        fmodProgram = FmodProgram()
    }

    /** 弹框样式 */
    private var dialog: AlertDialog? = null
    /**
     * Initialized only in onViewCreated and only when a context is attached; saveSound reads it
     * the first time it builds the dialog.
     */
    lateinit var builder: AlertDialog.Builder


    /**
     * One worker shared by playSound and saveSound, so a preview queued before a save finishes
     * before the save starts. It is recreated on demand after onDestroyView shuts it down.
     */
    private lateinit var saveFileExecutor: ExecutorService


    companion object {
        val logger: Logger = LoggerFactory.getLogger(FmodAudioToolbarFragment::class.java)
        /**
         * Message codes handled by mHandler; the FmodListener set in saveSound also posts
         * MSG_SAVE_DOWN.
         */
        private var MSG_SAVE_DOWN = 100
        private var MSG_SAVE_FAIL = 101;
    }

    private var currentStyleName = ResourcesUtil.getString(R.string.the_original)

    override fun onViewCreated() {

        context?.let {
            builder = AlertDialog.Builder(it)
            builder.setView(R.layout.layout_dialog_fmod)
            fmodProgram.onCreate(it)
        }



        fmodePersionList.addAll(BeanUtil.DEFAULT_LIST)

        // The bar mirrors STREAM_MUSIC: its range runs from the stream's lowest to highest index,
        // and it starts at the current index.
        mAudioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val cuerrentVol = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVol = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // getStreamMinVolume exists only from API 28, so older devices use 0 as the floor.
        val minVol = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mAudioManager!!.getStreamMinVolume(AudioManager.STREAM_MUSIC) else 0


        mRootView.findViewById<SeekBar>(R.id.fmode_sound_sb).let { seekBar ->
            seekBar.max = maxVol //最大音量
            // SeekBar.min exists only from API 26; on older devices the call throws, the error is
            // caught, and the bar keeps its default floor of 0.
            try {
                seekBar.min = minVol //最小音量
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            seekBar.progress = cuerrentVol
        }

        mRootView.findViewById<SeekBar>(R.id.fmode_sound_sb)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                // The volume is applied once, when the thumb is released, not on each progress
                // change; flag 0 shows no system volume UI.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.let {
                        mAudioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.progress, 0)
                        hasChangeVolume = true
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }
            })


        // Adapter over fmodePersionList; each view holder receives the fragment as its activity
        // provider.
        mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<FmodPerson>>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<FmodPerson> {
                return FmodPersonViewHolder.create(parent.context, this@FmodAudioToolbarFragment)
            }

            override fun getItemCount(): Int {
                return fmodePersionList.size
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<FmodPerson>, position: Int) {
                val person = fmodePersionList[position]
                holder.drawData(person)
                // Clicking item 2 of four sets select to false, false, true, false and stores that
                // item's type. Every row is then rebound, so only item 2 shows the selected
                // background. A preview plays only when path is set.
                holder.itemView.setOnClickListener {
                    // 选中点击的音效并试听
                    for ((index, value) in fmodePersionList.withIndex()) {
                        value.select = index == position
                    }
                    currnetStyleType = person.type
                    notifyDataSetChanged()
                    if (path.isNotEmpty()) {
                        playSound(path, person.type)
                    }
                }
            }
        }

        mRootView.findViewById<RecyclerView>(R.id.fmod_recycler_view).run {
            layoutManager = LinearLayoutManager(activity).also {
                it.orientation = RecyclerView.HORIZONTAL
            }
            adapter = mAdapter
        }

        // Adds 10 dp to the right of every item, including the last one.
        mRootView.findViewById<RecyclerView>(R.id.fmod_recycler_view)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                // 音效之间的间距
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.right = AudioDisplayUtil.dipToPx(10)
                }
            })

        // Cancel stops any playing sound before switching the bar back to a new recording.
        mRootView.findViewById<ImageView>(R.id.audio_cancel_iv).setHumanClickListener {
            if (isPlaying()) {
                AiSound.stopSound()
            }
            stageBarController?.changeToNewRecord()
        }

        mRootView.findViewById<ImageView>(R.id.audio_over_iv).setHumanClickListener {
            saveSound()
        }

    }

    /**
     * Handler() with no looper argument binds to the looper of the thread that constructs the
     * fragment. Messages from the worker thread or from the AiSound callback are therefore handled
     * there, where the dialog and views are touched.
     */
    private val mHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {//handler接收到消息后就会执行此方法

            when (msg.what) {
                MSG_SAVE_DOWN->{
                    // output is recomputed from path, not read from the field; /x/rec.wav gives
                    // /x/recfmod.wav. A path with no ".wav" stays unchanged, so the element keeps
                    // its original file.
                    val output = path.replace(".wav", "fmod.wav")
                    logger.info("=====handleMessage 收到保存音频文件 完成的消息 output:" + output)
                    dialog?.dismiss()
                    //保存到 角色对象
                    stageParagraphManager?.getCurrentParagraph()?.run {
                        audioElementGroup?.audioElementList?.let {

                            // The bar returns to normal only when the element at the current
                            // role index exists and is non-null.
                            it.getOrNull(AudioSingletonLogic.get().currentAudioRoleIndex)?.let {

                                logger.info("=====保存音频文件到角色对象 audio:$it output："+output)
                                it.path = output
                                // uri and url are cleared, so the element refers only to the new
                                // local file.
                                it.uri = ""
                                it.url = ""

                                stageBarController?.changeToNormal()
                            }
                        }
                    }
                }

                // Failure dismisses the dialog and shows a toast; the element and the bar are left
                // unchanged.
                MSG_SAVE_FAIL -> {
                    dialog?.dismiss()
                    ToastActor.tipDefault(requireActivity(), ResourcesUtil.getString(R.string.failed_to_save_the_recording_file))
                }

            }

        }
    }


    /**
     * Starts saving the effected copy; the visible result arrives later through mHandler.
     */
    fun saveSound() {

        if (isPlaying()) {
            AiSound.stopSound()
        }

        // The dialog is built once from builder and then reused. The user cannot cancel it; only
        // mHandler dismisses it, on completion or failure.
        if(dialog==null){
            dialog = builder.show()
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }else{
            dialog?.show()
        }

        reportEvent()

            // The listener is replaced on every save. Its callback only posts MSG_SAVE_DOWN, so
            // the element update runs on mHandler's thread. onDestroyView clears the listener.
            AiSound.setFmodListener(object : FmodListener {
                override fun onSaveSounDown() {
                   mHandler.sendEmptyMessage(MSG_SAVE_DOWN)

                }
            })

        // The worker is created lazily and again after a shutdown, so a save works even after
        // onDestroyView has run.
        if (!::saveFileExecutor.isInitialized || saveFileExecutor.isShutdown) {
            saveFileExecutor = Executors.newSingleThreadExecutor()
        }
        saveFileExecutor.execute {
            // The file is processed only when ".wav" appears after the first character. An empty
            // path reports failure; any other path skips processing and reports completion straight away.
            if (path.indexOf(".wav") > 0) {
                    output = path.replace(".wav", "fmod.wav")
                    logger.info("=====saveSound path:" + path + " output："+output + " style:$currnetStyleType")
                    // Completion is reported through the listener set above, not by this call
                    // returning.
                    AiSound.saveSound(
                        path, output, currnetStyleType ,DefaultAudioConfig.sampleRateInHz
                    )
                } else {
                  mHandler.sendEmptyMessage(if (path.isEmpty()) MSG_SAVE_FAIL else MSG_SAVE_DOWN)
                }
        }

    }

    /**
     * Queues a preview of path with the given effect type on the shared worker. It passes the same
     * derived fmod.wav name that saving uses, and does nothing for an empty path.
     */
    fun playSound(path: String, type: Int) {
        if (!::saveFileExecutor.isInitialized || saveFileExecutor.isShutdown) {
            saveFileExecutor = Executors.newSingleThreadExecutor()
        }
        saveFileExecutor.execute {
            logger.info("=====run playSound----styleType:$type  path:$path")
            if (path.isNotEmpty()) {
                val output = path.replace(".wav", "fmod.wav")

                    AiSound.setSoundEffects(
                        path, type, DefaultAudioConfig.sampleRateInHz , output
                    )
            }
        }
    }

    /**
     * Reports AiSound's playback state, which covers any sound AiSound is playing, not only
     * previews started here.
     */
    fun isPlaying(): Boolean {
       return AiSound.isPlay()
    }


    /**
     * Effect choices shown by the adapter. It is filled from BeanUtil.DEFAULT_LIST in
     * onViewCreated and on each show, and emptied on hide. addAll copies references, so select
     * flags set by clicks stay on the DEFAULT_LIST objects across refills.
     */
    private var fmodePersionList: MutableList<FmodPerson> = mutableListOf()


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {   //正常显示
            context?.let {
                muteAudioFocus(it,true)
            }
            fmodePersionList.clear()
            fmodePersionList.addAll(BeanUtil.DEFAULT_LIST)


            // With three audio elements and role index 3, the bounds check below fails and path
            // stays empty, so previews are skipped and saving reports failure.
            val currentAudioRoleIndex = AudioSingletonLogic.get().currentAudioRoleIndex   // 检查路径是否保存
            val paragraph: StageParagraph? =
                stageParagraphManager?.getCurrentParagraph()
            val audioElementGroup: AudioElementGroup? =
                if (paragraph != null) paragraph.audioElementGroup else null
            val audioElements: List<AudioElement>? = if (paragraph != null && audioElementGroup != null) audioElementGroup!!.audioElementList else null
            logger.info("=====onVisibilityChanged role file list audioElements size:${audioElements?.size} Roleindex:$currentAudioRoleIndex")
            // The index is checked against the list size first. path is set only when the
            // stored file exists; otherwise it stays empty.
            path = ""
            if(audioElements!=null&&currentAudioRoleIndex<audioElements.size) {
                val audioElement = audioElements[AudioSingletonLogic.get().currentAudioRoleIndex]
                if (audioElement != null) {
                    if (!TextUtils.isEmpty(audioElement.getPath())) {
                        val file = File(audioElement.getPath())
                        logger.info("=====onVisibilityChanged role file exists:${file.exists()}")
                        if (file.exists()) {
                            path = audioElement.getPath()
                        }
                    }
                }
            }


        } else {   // 该布局 被隐藏
            context?.let {
                muteAudioFocus(it,false)
            }
            // The list stays empty while hidden, until the next show refills it.
            fmodePersionList.clear()
        }
    }

    /**
     * Row view for one effect, inflated from R.layout.item_fmod.
     */
    class FmodPersonViewHolder(context: Context) :
        BasicsTypedViewHolder<FmodPerson>(
            LayoutInflater.from(context),
            R.layout.item_fmod
        ) {



        /**
         * Forces each row to a 56 dp square, reusing the row's layout params when present and
         * creating FrameLayout params otherwise. The selected row gets the drawable background;
         * the others get a flat gray.
         */
        override fun drawData(t: FmodPerson) {

            (itemView.layoutParams ?:FrameLayout.LayoutParams(AudioDisplayUtil.dipToPx(56), AudioDisplayUtil.dipToPx(56))).let {
                it.width = AudioDisplayUtil.dipToPx(56)
                it.height = AudioDisplayUtil.dipToPx(56)
                itemView.layoutParams = it
            }
            if (t.select) {
                itemView.setBackgroundResource(R.drawable.bg_fmod_person_btn)
            } else {
                itemView.setBackgroundColor(itemView.resources.getColor(R.color.grayBackground))
            }

            itemView.findViewById<TextView>(R.id.fmod_person_name_tv).text = t.name


        }


        companion object {

            /**
             * Binds the provider so the holder can reach the host activity.
             */
            fun create(
                context: Context,
                activityProvider: ComponentProvider<Activity>
            ): FmodPersonViewHolder {
                return FmodPersonViewHolder(context).also {
                    it.bindActivityProvider(activityProvider)
                }
            }
        }
    }



    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Clears the AiSound listener so a late save callback no longer posts to this fragment,
     * releases FmodProgram, and shuts the worker down. shutdown lets tasks already queued finish.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AiSound.setFmodListener(null)
        fmodProgram.onDestory()
        if (::saveFileExecutor.isInitialized) {
            saveFileExecutor.shutdown()
        }
    }

    fun reportEvent(){
    }

}
