/*
 * Shows the audio materials of one category as a list where the user can preview each item,
 * download it, and then post a "use sound effect" event. onViewCreated sets up the adapter and
 * loads the list. Files that already exist on disk are marked as downloaded during that load.
 * Download tasks are posted to a background HandlerThread through sonHandler, and each
 * AudioRunnable reports its result to mUiHandler, which takes the item out of queuelList and
 * redraws its row. A single MusicPlayer created in attach plays previews, and its callbacks redraw
 * the row at the position it reports; playingPosition records which row to reset when another
 * starts.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.mpl.record.listener.CompletionListener
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.common.viewholder.AudioMaterialViewHolder
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.callevex.android.library.enums.EventType
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile
import com.callevex.android.library.util.TimeFormatter

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * The id is parsed with toInt when the list is requested, so a non-numeric id throws there; it
 * also becomes part of the download thread's name.
 */
class SoundEffectTypeFragment(private val id: String) : BasicsFragment(), ComponentProvider<Activity> {

    override var mLayoutId: Int = R.layout.fragment_audio_type_content

    /**
     * Set at the start of onViewCreated and only used to check, during loading, whether a
     * material's file already exists.
     */
    private lateinit var fileParentPath: String

    companion object {
        internal val logger = LoggerFactory.getLogger(SoundEffectTypeFragment::class.java)
        /**
         * Values for Message.what sent by AudioRunnable and dispatched in
         * mUiHandler.handleMessage.
         */
        val DOWNLOAD_SUCESS = 100
        val DOWNLOAD_FAILE = 200
    }


    /**
     * Adapter positions, player positions and message positions all index into this list, which is
     * replaced wholesale on the main thread after each load.
     */
    private val mMaterialList: MutableList<AudioMaterial> = ArrayList()

    private lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterial>>


    override fun get(): Activity = requireActivity()

    /**
     * 用来更新UI的Handler
     */
    private val mUiHandler: Handler = object : Handler() {
        // On success the runnable has already set the status to DOWNLOADED, so only the queue
        // entry and the row need updating; on failure the status goes back to DEFAULT so the
        // download button works again. Removing the material from queuelList is what allows
        // another download click to enqueue it. Rows outside the visible range are not notified;
        // they pick up the current status when they are next bound.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DOWNLOAD_SUCESS -> {
                    val audioMaterial = msg.obj as AudioMaterial
                    queuelList.remove(audioMaterial)
                    val position = msg.arg1
                    logger.info("Receive a download success message audio：$audioMaterial position:$position")
                    if (isCurrentListViewItemVisible(position)) {
                        logger.info("Receive a download success message to update the location UI for the user")
                        mAdapter.notifyItemChanged(position)
                    }
                }

                DOWNLOAD_FAILE -> {
                    val audioMaterial = msg.obj as AudioMaterial
                    queuelList.remove(audioMaterial)
                    val position = msg.arg1
                    audioMaterial.status = AudioMaterialStatus.DEFAULT
                    if (isCurrentListViewItemVisible(position)) {
                        mAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    private lateinit var musicPlayer: MusicPlayer

    private var playingPosition = -1


    /**
     * Example: with rows 3 to 8 on screen, position 5 gives true and position 9 gives false; an
     * empty list reports -1 for both ends, so no real position matches.
     */
    private fun isCurrentListViewItemVisible(position: Int): Boolean {
        val rv: RecyclerView = mRootView.findViewById(R.id.audio_recycler_view)
        val layoutManager: LinearLayoutManager = rv.layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        return firstPos <= position && lastPos >= position
    }


    override fun onViewCreated() {
        // Downloaded files are looked up under an "audio" folder inside the app's external
        // Downloads directory.
        fileParentPath =
            File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "audio").absolutePath


        mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterial>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<AudioMaterial> {

                return AudioMaterialViewHolder
                    .create(parent.context,this@SoundEffectTypeFragment) as BasicsTypedViewHolder<AudioMaterial>
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }

            override fun onBindViewHolder(
                holder: BasicsTypedViewHolder<AudioMaterial>,
                position: Int
            ) {
                val material = mMaterialList[position]
                logger.info("onBindViewHolder material:$material position:$position")
                // Positions are zero-based, so the first row shows "1".
                holder.itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = "${position + 1}"

                holder.drawData(material)

                //播放事件
                holder.itemView.setHumanClickListener() {
                    logger.info("onBindViewHolder setHumanClickListener:$material position:$position material satus:${material.status}")
                    when (material.status) {
                        AudioMaterialStatus.DEFAULT -> {
                            toPlayNet(position, material, holder)
                        }
                        AudioMaterialStatus.PLAYING -> {
                            toPause(material, holder.itemView, position)
                        }
                        AudioMaterialStatus.PAUSE, AudioMaterialStatus.DOWNLOADED -> {
                            toPlayNet(position, material, holder)
                        }

                        AudioMaterialStatus.DOWNLOADING -> {
                            ToastActor.tipDefault(requireContext(),ResourcesUtil.getString(R.string.is_downloading))
                        }
                    }

                }

                holder.itemView.findViewById<TextView>(R.id.item_audio_btn_tv).setHumanClickListener()
                {
                    // An empty localPath means the file is not on disk yet, so the button
                    // downloads instead of applying the sound. The queue check stops a second
                    // click from enqueuing the same material again.
                    if (TextUtils.isEmpty(material.localPath)) {

                        if (!queuelList.contains(material)) {
                            toDownload(
                                position, material,
                                holder
                            )
                        } else {
                            logger.info(" click download,but is in queuelist ,no need put in")
                        }
                        return@setHumanClickListener
                    } else {
                        logger.info("click use")
                        // The whole material, converted to JSON, is sent under the "audio" key of
                        // the event payload.
                        EventService.postWith(
                            EventContract.USE_SOUND_EFFECT,
                            JsonUtil.toJson(mapOf("audio" to JSON.toJSON(material)))
                        )
                        // When a report link exists, a JSON object holding the click event type is
                        // Base64-encoded without line wraps and sent to that link.
                        if (!TextUtils.isEmpty(material.report_link)) {
                            val json = JSONObject()
                            json.put("event_type", EventType.CLICK.value)
                            val result: String = json.toString()
                            val encoded = Base64.encode(result.toByteArray(), Base64.NO_WRAP)

                            APIContext.reportApi().invokeReportLink(material.report_link, String(encoded))
                        }
                        // The safe-call chain switches the UI only when the activity implements
                        // IStageComponentOwner; otherwise the click ends after the event and
                        // report.
                        requireStageComponentOwnerOrNull()?.componentProvider?.provideStageEventHandler()?.changeUiTo("sound_tab_element")
                    }
                }
            }
        }
        mRootView.findViewById<RecyclerView>(R.id.audio_recycler_view).layoutManager =
            LinearLayoutManager(activity).apply {
                this.orientation = RecyclerView.VERTICAL
            }
        mRootView.findViewById<RecyclerView>(R.id.audio_recycler_view).adapter = mAdapter
        // The result is turned into materials on an IO coroutine so that the file existence checks
        // stay off the main thread; the list swap and notify run back on Main.
        APIContext.material().getAsideAudioMaterial(
            id.toInt(),
            20
        ).onSuccess { apiList ->
            GlobalScope.launch(Dispatchers.IO) {
                val list = mutableListOf<AudioMaterial>()
                for (api in apiList) {
                    val material = AudioMaterial(
                        api.id, api.name, ResourcesUtil.getString(R.string.unknown),
                        api.url, api.duration.toInt(), api.report_link
                    )
                    material.desc = api.desc
                    // A material whose file already exists starts as DOWNLOADED with its localPath
                    // set, so its button applies the sound directly.
                    val fileName = getFileName(api.url)
                    val filePath = "${fileParentPath}" + "/" + "$fileName"
                    if (File(filePath).exists()) {
                        material.status = AudioMaterialStatus.DOWNLOADED
                        material.localPath = filePath
                    }
                    list.add(material)
                }

                GlobalScope.launch(Dispatchers.Main) {
                    mMaterialList.clear()
                    mMaterialList.addAll(list)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }.execute()
    }

    /**
     * 触发下载
     */
    fun toDownload(position: Int, audioMaterial: AudioMaterial, holder: BasicsTypedViewHolder<AudioMaterial>) {
        // initThread recreates the download thread if hiding the fragment had quit it, so
        // sonHandler always has a live looper here. The status is set to DOWNLOADING before
        // queuing so row clicks show the toast instead of starting playback. The button text is
        // hidden by making it transparent while the progress bar shows.
        initThread()
        audioMaterial.status = AudioMaterialStatus.DOWNLOADING
        holder.itemView.findViewById<ProgressBar>(R.id.item_audio_pb).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.item_audio_btn_tv).setTextColor(Color.TRANSPARENT)
        queuelList.add(audioMaterial)
        sonHandler.post(AudioRunnable(position, holder.itemView.context, audioMaterial))
        logger.info("toDownload queuelList size:${queuelList.size}")
    }

    private fun toPlay(position: Int, material: AudioMaterial, holder: BasicsTypedViewHolder<AudioMaterial>) {
        if (musicPlayer.isPlaying()) {

        }
        material.status = AudioMaterialStatus.PLAYING
    }

    fun toPlayNet(position: Int, material: AudioMaterial, holder: BasicsTypedViewHolder<AudioMaterial>) {
        logger.info("toPlayNet  status:${musicPlayer.isPlaying()} localpath:${material.localPath} url:${material.url} material.status:${material.status}")
        // A paused item resumes without reset, so the player continues the source it already has.
        // Any other status resets the player to the local file if one exists, or otherwise to the
        // remote url. The position is passed to the player so that its callbacks can find the row.
        if (material.status == AudioMaterialStatus.PAUSE) {
        } else {

            if (!TextUtils.isEmpty(material.localPath)) {
                musicPlayer.reset(material.localPath, position)
            } else {
                musicPlayer.reset(material.url, position)
            }

            // The previously playing row is set back to DEFAULT and rebound so that only one row
            // shows the playing state; the looked-up holder is only logged.
            if (playingPosition != -1) {
                val preHolder = mRootView.findViewById<RecyclerView>(R.id.audio_recycler_view)
                    .findViewHolderForAdapterPosition(playingPosition)
                val view = preHolder?.itemView
                logger.info("toPlayNet find pre playing view to refresh itemView:$view playingPosition：$playingPosition")
                mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                mAdapter.notifyItemChanged(playingPosition)
            }

        }
        playingPosition = position
        musicPlayer.play()
        // While playing, the row shows the animated image in place of its index number.
        ImageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.item_audio_playing_iv), R.raw.music_playing)
        holder.itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = ""
        material.status = AudioMaterialStatus.PLAYING
    }

    fun toPause(audioMaterial: AudioMaterial, view: View, position: Int) {
        // Nothing changes unless the player is actually playing, so the status stays as it was
        // otherwise.
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause()
            view.findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
            view.findViewById<TextView>(R.id.item_audio_index_tv).text = "${position + 1}"
            audioMaterial.status = AudioMaterialStatus.PAUSE
        }
    }


    private lateinit var sonHandler: Handler


    /**
     * AudioRunnable reads this flag before starting a download. onDestroyView sets it to true and
     * initThread sets it back to false.
     */
    var destory = false

    /**
     * attach must run before any playback click, and before onDestroyView, which calls
     * musicPlayer.stop() outside any try block. The player is created once here, together with its
     * completion and progress callbacks.
     */
    fun attach(boardSurfaceView: BoardSurfaceView, stageParagraphManager: StageParagraphManager, stageDataInitializer: StageDataInitializer, stageEventHandler: StageEventHandler) {
        logger.info("========attach:")
        initThread()
        musicPlayer = MusicPlayer()
        musicPlayer.apply {
            setOnCompletionListener(object : CompletionListener {
                // When playback ends, the row goes back to DEFAULT and is redrawn directly if its
                // holder is attached. The animation is cleared, the text shows the duration and
                // description without a current time, and the index number returns.
                override fun completion(posotion: Int) {
                    logger.info("========收到完成播放的回调 position:$posotion")
                    mMaterialList[posotion].status = AudioMaterialStatus.DEFAULT
                    val listView = mRootView.findViewById<RecyclerView>(R.id.audio_recycler_view)
                    var holder = listView.findViewHolderForAdapterPosition(posotion)
                    val itemView: View? = holder?.itemView
                    itemView?.let {
                        it.findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
                        val audioMaterialBean = mMaterialList[posotion]
                        val duration: String = TimeFormatter.timeFormat(audioMaterialBean.duration)
                        val desc = if (!TextUtils.isEmpty(audioMaterialBean.desc)) audioMaterialBean.desc else ""
                        it.findViewById<TextView>(R.id.item_audio_desc_tv).text = "${duration}" + "  " + desc
                        it.findViewById<TextView>(R.id.item_audio_index_tv).text = "${posotion + 1}"
                    }
                }

                // The row is updated on the main thread. Rows already reset to DEFAULT are
                // skipped, so late ticks don't redraw the playing state. The time is treated as
                // milliseconds, so 12500 is formatted as 12 seconds, giving text such as
                // "current/duration  desc".
                override fun timeUpdate(position: Int, time: Int) {
                    GlobalScope.launch(Dispatchers.Main) {
                        val audioMaterialBean = mMaterialList[position]
                        if (audioMaterialBean.status != AudioMaterialStatus.DEFAULT) {
                            val listView = mRootView.findViewById<RecyclerView>(R.id.audio_recycler_view)
                            var holder = listView.findViewHolderForAdapterPosition(position)
                            val itemView: View? = holder?.itemView
                            itemView?.let {
                                val currentTime: String = TimeFormatter.timeFormat(time / 1000)
                                val duration: String = TimeFormatter.timeFormat(audioMaterialBean.duration)
                                val desc = if (!TextUtils.isEmpty(audioMaterialBean.desc)) audioMaterialBean.desc else ""
                                it.findViewById<TextView>(R.id.item_audio_desc_tv).text = "${currentTime}/${duration}" + "  " + desc
                                it.findViewById<TextView>(R.id.item_audio_index_tv).text = ""
                                ImageLoader.loadImage(it.findViewById<ImageView>(R.id.item_audio_playing_iv), R.raw.music_playing)
                            }
                        }
                    }
                }

            })
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged visibility:$visibility")
        // Becoming visible restores the download thread. Hiding quits its looper, which drops
        // tasks still waiting in the queue. Items still marked DOWNLOADING are reset to DEFAULT
        // and the queue is cleared, so those items can be downloaded again later. Playback is then
        // stopped through onHide.
        if (isFragmentVisible(visibility)) {
            initThread()
        } else {
            handlerThread?.quit()
            handlerThread = null
            if (queuelList.isNotEmpty()) {
                queuelList.filter { it.status == AudioMaterialStatus.DOWNLOADING }
                    .forEach { it.status = AudioMaterialStatus.DEFAULT }
                mAdapter.notifyDataSetChanged()
            }
            queuelList.clear()
            onHide()
        }
    }

    protected fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    override fun onPause() {
        super.onPause()
        onHide()
    }

    /**
     * The try also covers the case where attach never ran, since reading the lateinit musicPlayer
     * then throws. It also covers a playingPosition that no longer fits a reloaded list.
     * playingPosition is not cleared here, so the next toPlayNet resets that row again.
     */
    private fun onHide() {
        try {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause()
            }
            if (playingPosition != -1) {
                mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                mAdapter.notifyItemChanged(playingPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var handlerThread: HandlerThread? = null

    /**
     * A thread is only created when none exists, so repeated calls reuse the same one. destory is
     * cleared so that newly posted runnables will download again. sonHandler is rebound to the new
     * thread's looper each time.
     */
    private fun initThread() {
        if (handlerThread == null) {
            destory = false
            handlerThread = HandlerThread("${this.javaClass.name}-${this.id}")
            handlerThread?.let {
                it.start()
                sonHandler = Handler(it.looper)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is set before quitting so that a runnable already running on the thread skips
        // its download.
        destory = true
        handlerThread?.quit()
        if (handlerThread != null) {
            handlerThread?.quit()
            handlerThread = null
            queuelList.clear()
        }
        musicPlayer.stop()
    }

    /**
     * Finished downloads are given this path; the transfer itself first writes to a
     * "temp_"-prefixed file with the same name.
     */
    private fun saveFilePath(context: Context, fileName: String): String {
        logger.info("fileName {}", fileName )
        return AndroidCanExistBinaryFile(context, "audio", fileName).toFile().absolutePath
    }

    /**
     * Takes the last path segment and strips spaces: "x/y/my clip.mp3" gives "myclip.mp3". The
     * existence check and the download both use this name.
     */
    fun getFileName(url: String) = url.split(File.separator).last().replace(" ", "")


    /**
     * Holds the materials that are waiting for or running a download. Click handlers add to it,
     * mUiHandler removes from it, and the visibility and destroy callbacks clear it.
     */
    val queuelList = mutableListOf<AudioMaterial>()

    /**
     * Runs on the download thread. A null context or a destroyed view skips the download, and in
     * that case no message is sent, so the item stays DOWNLOADING and stays in the queue.
     */
    inner class AudioRunnable(val position: Int, val context: Context? = null,
    val audioMaterial: AudioMaterial) : Runnable {
        override fun run() {
            logger.info("==========download bgm context:$context destory:$destory audioMaterial name:${audioMaterial.name} audioMaterial.url:${audioMaterial.url}")
            context?.also {
                if (!destory) {

                    val fileName = getFileName(audioMaterial.url)
                    val path = saveFilePath(it, fileName)
                    // Both outcomes send the material in obj and the bind-time position in arg1,
                    // so mUiHandler can update the queue and the right row. On success, localPath
                    // and status are set before the message is sent.
                    HttpUtil.downloadFile(audioMaterial.url, AndroidBinaryFile(it, "audio", "temp_$fileName").toFile().absolutePath, path).onSuccess { resultPath ->
                        audioMaterial.localPath = resultPath
                        audioMaterial.status = AudioMaterialStatus.DOWNLOADED
                        val message = Message()
                        message.what = DOWNLOAD_SUCESS
                        message.obj = audioMaterial
                        message.arg1 = position
                        mUiHandler.sendMessage(message)
                    }.onFail { _, _ ->
                        val message = Message()
                        message.what = DOWNLOAD_FAILE
                        message.obj = audioMaterial
                        message.arg1 = position
                        mUiHandler.sendMessage(message)
                    }.execute()
                }
            }
        }
    }

}
