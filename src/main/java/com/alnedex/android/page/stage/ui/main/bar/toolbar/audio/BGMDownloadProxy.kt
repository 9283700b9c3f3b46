/*
 * Runs a background-music panel: the user pastes an audio URL, it is downloaded on a worker
 * thread, and entries in a saved download list can be played or picked. onViewCreated sets
 * everything up. It creates the player and the worker thread, restores the list from a JSON file,
 * and attaches the input, download and adapter listeners. Download jobs run on sonHandler's looper
 * and report back to mUiHandler as DOWNLOAD_SUCESS or DOWNLOAD_FAILE messages; a success adds the
 * item at the front of the list and rewrites the file. Play state is shared between each
 * AudioMaterial.status and playingPosition, and is read by the click handlers, the player
 * callbacks and onVisibilityChanged.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.mpl.record.listener.CompletionListener
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.common.viewholder.AudioMaterialViewHolder
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile
import com.callevex.android.library.util.TimeFormatter
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds the download list and player for one panel view. context is used for toasts, files and the
 * popup; activityReference is only used to host the loading dialog, which is skipped when the
 * activity is gone.
 */
class BGMDownloadProxy(val context: Context, val activityReference: WeakReference<Activity>) {

    /**
     * Bound to handlerThread's looper in initThread. Download jobs are posted here so network and
     * metadata work stays off the main thread.
     */
    private lateinit var sonHandler: Handler
    /**
     * Null means no worker thread exists. initThread creates one only when this is null, and
     * destory() quits it and sets it back to null, so a later VISIBLE call can recreate it.
     */
    private var handlerThread: HandlerThread? = null
    /**
     * Backing list for the adapter, with the newest download at index 0. An index here must equal
     * the adapter position, because the player callbacks, playingPosition and the click handlers
     * all address items by that index.
     */
    internal val mMaterialList: MutableList<AudioMaterial> = mutableListOf()
    private var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterial>>? = null
    private lateinit var musicPlayer: MusicPlayer
    private var editText: EditText? = null
    /**
     * Mirrors the last value passed to onVisibilityChanged; it stays true until the first call.
     */
    var isVisible = true
    /**
     * Paste-suggestion popup, created by showPopwindow.
     */
    var pop: PopupWindow? = null
    private var editLayout: RelativeLayout? = null
    /**
     * Set by destory() and cleared by initThread when a new thread starts. Queued download jobs
     * check it and return before doing any network work.
     */
    var destory = false
    var isLoading = false

    fun onViewCreated(rootView: View, provider: ComponentProvider<Activity>) {

        logger.info("========onViewCreated ========")

        // The root view and provider are held weakly so the listeners and background callbacks
        // created below do not keep the view tree alive. Each use re-reads them and does nothing
        // once they are collected.
        val mRootView = WeakReference(rootView)
        val weakProvider = WeakReference(provider)
        // 播放
        musicPlayer = MusicPlayer()

        // Must run before the download button can be clicked, because its handler posts to
        // sonHandler.
        initThread()

        // Restores the saved list asynchronously. A blank file or a null parse result leaves the
        // list unchanged.
        AppPersistRepository.get().readFromFile(LOCAL_BGM_DOWNLOAD_LIST_FILE) {
            if (it.isNullOrBlank().not()) {
                val mType: Type = object : TypeReference<List<AudioMaterial>>() {}.type

                val list = JsonUtil.parseObject<List<AudioMaterial>>(it, mType)
                list?.let {
                    // The list is changed and the adapter notified on the main thread, so these
                    // steps do not race with the adapter reading mMaterialList.
                    GlobalScope.launch(Dispatchers.Main) {
                        mMaterialList.clear()
                        mMaterialList.addAll(it)
                        // A saved PLAYING or PAUSE state refers to a player session that no longer
                        // exists, so it is reset to DEFAULT. DOWNLOADED and DEFAULT are kept.
                        mMaterialList.forEach { m ->
                            if (m.status == AudioMaterialStatus.PLAYING || m.status == AudioMaterialStatus.PAUSE) {
                                m.status = AudioMaterialStatus.DEFAULT
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                // This line runs right after the coroutine is launched, so the logged size can be
                // taken before the restored items are added.
                logger.info("onCreate mMaterialList loaded size:${mMaterialList.size}")
            }
        }

        // The player reports the index it was reset with. Both callbacks prefer playingPosition
        // when it differs, because a download added at the front after playback began moves the
        // playing item down one index while the player keeps the old index.
        musicPlayer.setOnCompletionListener(object : CompletionListener {
            override fun timeUpdate(position: Int, time: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Example: the item at index 2 is playing and a download lands at 0.
                    // playingPosition becomes 3 while the player still reports 2, so row 3 is the
                    // one updated.
                    var realP = position
                    if (playingPosition != -1 && playingPosition != position) {
                        realP = playingPosition
                    }
                    val material = mMaterialList[realP]

                    // Skips items that completion or a stop has already reset to DEFAULT, so a
                    // late progress tick does not redraw a stopped row.
                    if (material.status != AudioMaterialStatus.DEFAULT) {
                        // Only a row with an attached view holder is updated; otherwise this tick
                        // is dropped.
                        val findViewHolderForAdapterPosition =
                            mRootView.get()?.findViewById<RecyclerView>(R.id.bgm_custom_download_ry)?.findViewHolderForAdapterPosition(
                                realP
                            )
                        findViewHolderForAdapterPosition?.itemView?.apply {

                            // time arrives in milliseconds and is divided down to seconds, while
                            // duration is already stored in seconds. For example, time 65000 and
                            // duration 200 are formatted from 65 and 200.
                            val currTime = TimeFormatter.timeFormat(time / 1000)
                            val maxDuration = TimeFormatter.timeFormat(material.duration)
                            val desc = if (TextUtils.isEmpty(material.desc)) {
                                ""
                            } else {
                                material.desc
                            }
                            // While playing, the row shows progress and then the description. The
                            // index label is blanked so the playing animation takes its place.
                            findViewById<TextView>(R.id.item_audio_desc_tv).text = "$currTime/$maxDuration  $desc"
                            findViewById<TextView>(R.id.item_audio_index_tv).text = ""
                            ImageLoader.loadImage(findViewById<ImageView>(R.id.item_audio_playing_iv), R.raw.music_playing)
                        }
                    }
                }
            }

            // Resets the finished item to DEFAULT and restores its row to the duration, the
            // description and its 1-based index number.
            override fun completion(position: Int) {
                val realPosition = if (playingPosition != -1 && playingPosition != position) {
                    // 不一致的话
                    playingPosition
                } else {
                    position
                }
                // The status is reset even when the row is not on screen, so the next bind and
                // click start a fresh play.
                mMaterialList[realPosition].status = AudioMaterialStatus.DEFAULT
                val itemView = mRootView.get()?.findViewById<RecyclerView>(R.id.bgm_custom_download_ry)
                    ?.findViewHolderForAdapterPosition(realPosition)?.itemView
                logger.info("========收到完成播放的回调 position:${realPosition} findViewHolderitemView:${itemView}")

                itemView?.apply {
                    findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
                    val item = mMaterialList[realPosition]
                    val maxDuration = TimeFormatter.timeFormat(item.duration)
                    val desc = if (TextUtils.isEmpty(item.desc)) {
                        ""
                    } else {
                        item.desc
                    }
                    findViewById<TextView>(R.id.item_audio_desc_tv).text = "$maxDuration  $desc"
                    findViewById<TextView>(R.id.item_audio_index_tv).text = "${(realPosition + 1)}"
                }
            }
        })

        val editView = rootView.findViewById<EditText>(R.id.bgm_custom_input_et)
        // Shows the clear button only while the input holds text that is not just whitespace.
        editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                if (!TextUtils.isEmpty(value.trim())) {
                    mRootView.get()?.findViewById<ImageView>(R.id.bgm_custom_input_delete_iv)?.apply {
                        visibility = View.VISIBLE
                    }
                } else {
                    mRootView.get()?.findViewById<ImageView>(R.id.bgm_custom_input_delete_iv)?.apply {
                        visibility = View.GONE
                    }
                }
            }

        })
        // The same EditText as editView, kept in a field for disableShowInput and the popup.
        editText = mRootView.get()?.findViewById<EditText>(R.id.bgm_custom_input_et)
        // Must follow the editText assignment, because disableShowInput acts on that field.
        disableShowInput()
        // Used by showPopwindow as the popup's anchor and as the source of its width.
        editLayout = mRootView.get()?.findViewById<RelativeLayout>(R.id.bgm_custom_input_ly)

        rootView.findViewById<ImageView>(R.id.bgm_custom_input_delete_iv).apply {
            setOnClickListener {
                mRootView.get()?.findViewById<EditText>(R.id.bgm_custom_input_et)?.setText("")
            }
        }

        val downloadBtn = rootView.findViewById<ImageView>(R.id.bgm_custom_input_download_iv)
        // Any text containing "http" anywhere is accepted, not only text that starts with it. A
        // URL already in the list is rejected with a toast before any dialog or thread work.
        downloadBtn.setHumanClickListener {
            val text =
                mRootView.get()?.findViewById<EditText>(R.id.bgm_custom_input_et)?.text.toString()

            if (!TextUtils.isEmpty(text) && text.indexOf("http") >= 0) {

                for (material in mMaterialList) {
                    if (text == material.url) {
                        ToastActor.tipDefault(context, ResourcesUtil.getString(R.string.uploaded))

                        return@setHumanClickListener
                    }
                }

                // The dialog stays null when the activity is gone, and the later dismiss calls
                // then do nothing.
                var loadingDialog: AlertDialog? = null

                activityReference.get()?.let {
                    loadingDialog =
                            MaterialAlertDialogBuilder(it).setTitle(ResourcesUtil.getString(R.string.resource_analysising))
                                .setCancelable(false).create()
                    loadingDialog?.show()
                }

                // Runs on the worker thread. The job is dropped if destory() ran between posting
                // and running.
                sonHandler.post {
                    context?.apply {
                        if (destory) {
                            return@post
                        }

                        // The extension comes from the URL path. A path without a dot gives an
                        // empty extension, so the name then ends with a bare dot.
                        val fileNameFormatter = getFormatter(text)
                        // The name is the localized song label plus the current time in
                        // milliseconds. For example, the label with 12345 and extension mp3 gives
                        // label12345.mp3.
                        val fileNamePure = ResourcesUtil.getString(R.string.song) + System.currentTimeMillis()
                            .toString()
                        val fileName = "$fileNamePure.${fileNameFormatter}"

                        // Final path in the app's audio folder. It is passed to HttpUtil together
                        // with a temp_-prefixed path for the same name.
                        val folderPath = saveFilePath(this, fileName)
                        logger.info("========download  url:$text format:$fileNameFormatter savePath：$folderPath fileName：$fileName")
                        HttpUtil.downloadFile(
                            text, AndroidBinaryFile(
                                this, "audio", "temp_$fileName"
                            ).toFile().absolutePath, folderPath
                        ).onSuccess {
                            // localPath takes the path that HttpUtil reports, while the duration
                            // is read from folderPath. Status DOWNLOADED lets the first click load
                            // and play the item.
                            val fetchBgm = AudioMaterial().apply {
                                this.name = fileNamePure
                                this.localPath = it
                                this.url = text
                                this.status = AudioMaterialStatus.DOWNLOADED
                            }

                            var duration = ""

                            // The duration is read from the saved file's metadata. Any exception
                            // leaves it empty, and release runs either way.
                            val mmr         = MediaMetadataRetriever()
                            try {
                                mmr.setDataSource(folderPath)
                                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).orEmpty()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                mmr.release()
                            }
                            logger.info("========download  onSuccess duration:$duration")
                            // A file with no readable duration is reported as a failure and is not
                            // added to the list, even though the download itself succeeded.
                            if (!TextUtils.isEmpty(duration)) {
                                // Metadata gives milliseconds as text, and integer division stores
                                // whole seconds. For example, "215430" becomes 215.
                                fetchBgm.duration = duration.toInt() / 1000
                                val msg = Message()
                                msg.what                  = DOWNLOAD_SUCESS
                                msg.obj = fetchBgm
                                // Hands the item to the main-thread handler, which makes every
                                // list change after the initial load.
                                mUiHandler.sendMessage(msg)
                            } else {
                                val msg = Message()
                                msg.what                  = DOWNLOAD_FAILE
                                mUiHandler.sendMessage(msg)
                            }

                            // The dialog is dismissed on the main thread on both the success path
                            // and the failure path.
                            GlobalScope.launch(Dispatchers.Main) {
                                loadingDialog?.dismiss()
                            }

                        }.onFail { _, _ ->
                            val msg = Message()
                            msg.what                  = DOWNLOAD_FAILE
                            mUiHandler.sendMessage(msg)

                            GlobalScope.launch(Dispatchers.Main) {
                                loadingDialog?.dismiss()
                            }
                        }.execute()
                    }

                }
            } else {
                ToastActor.tipDefault(context, ResourcesUtil.getString(R.string.input_valid_address))
            }
        }

        // Without a provider no adapter is made and the list is never attached, but the listeners
        // set up above stay active.
        if (weakProvider.get() == null) {
            return
        }

        mAdapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterial>>() {
            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): BasicsTypedViewHolder<AudioMaterial> {
                // The holder needs the provider. The result is cast to the typed holder this
                // adapter binds.
                return AudioMaterialViewHolder.create(
                    parent.context,
                    weakProvider.get()!!
                ) as BasicsTypedViewHolder<AudioMaterial>
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }

            override fun onBindViewHolder(holder: BasicsTypedViewHolder<AudioMaterial>, position: Int) {
                val material = mMaterialList[position]

                logger.info("onBindViewHolder material:$material position:${position}")
                // The index label is position + 1, so the first item shows 1.
                holder.itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = "${(position + 1)}"

                holder.drawData(material)

                // The listener captures this bind's position and material. Rebinding after a list
                // change installs a fresh listener with the new position.
                holder.itemView.setHumanClickListener {
                    logger.info("onBindViewHolder setHumanClickListener:${material} position:$position material satus:${material.status}")
                    // 播放 暂停 or继续
                    when (material.status) {
                        AudioMaterialStatus.DEFAULT -> {
                            toPlay(position, material, holder)
                        }
                        AudioMaterialStatus.PLAYING -> {
                            toPause(material, holder.itemView, position)
                        }
                        AudioMaterialStatus.PAUSE, AudioMaterialStatus.DOWNLOADED -> {
                            toPlay(position, material, holder)
                        }
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.item_audio_btn_tv)?.apply {
                    setHumanClickListener {
                        // Using an item requires a local file. When there is one, url is cleared
                        // on the stored item itself before it is posted as USE_BGM with type 1, so
                        // the download handler's duplicate check no longer matches it during this
                        // session.
                        if (TextUtils.isEmpty(material.localPath)) {
                            ToastActor.tipDefault(this@BGMDownloadProxy.context, ResourcesUtil.getString(R.string.resouces_no_found))
                        } else {
                            material.url = ""
                            EventService.postWith(
                                EventContract.USE_BGM, JsonUtil.toJson(mapOf("audio" to JSON.toJSON(material), "type" to 1))
                            )

                            // Only a host context that implements IStageComponentOwner hides this
                            // panel and switches the stage to the sound tab. Other hosts just
                            // receive the event.
                            val owner = it?.context

                            if (owner is IStageComponentOwner) {
                                val componentProvider = owner.componentProvider

                                componentProvider?.apply {
                                    onVisibilityChanged(View.INVISIBLE)
                                    provideStageEventHandler().changeUiTo("sound_tab_element")
                                }
                            }
                        }
                    }
                }
            }
        }

        // Vertical scrolling is turned off, and nested scrolling is disabled below, so any
        // scrolling of the list comes from an enclosing container.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }

        }.apply {
            orientation = RecyclerView.VERTICAL
        }

        rootView.findViewById<RecyclerView>(R.id.bgm_custom_download_ry).apply {
            setLayoutManager(layoutManager)
            adapter = mAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
        }
    }

    /**
     * Stops the soft keyboard from opening when the input gets focus. On API 10 and below it
     * removes the input type; on later versions it calls setShowSoftInputOnFocus(false) through
     * reflection. A failure is only logged, and the default keyboard behavior remains.
     */
    private fun disableShowInput() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText?.inputType = InputType.TYPE_NULL
        } else {
            try {
                val method = EditText::class.java.getMethod(
                    "setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType
                )
                method.isAccessible = true
                method.invoke(editText, false)
                logger.info("disableShowInput:${method}")
            } catch (e: Exception) {
                e.printStackTrace()
                logger.info("disableShowInput error:${e.message}")
            }
        }
    }

    /**
     * Offers the first clipboard item in the popup only when its trimmed text starts with "http".
     * An empty clipboard or any other text does nothing, and any exception is printed and
     * swallowed.
     */
    fun getPasteString() {
        try {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager.primaryClip

            if (clipData != null) {
                if (clipData.itemCount > 0) {
                    val addedText = clipData.getItemAt(0).text
                    val addedTextString = addedText.toString()
                    val trim = addedTextString.trim()
                    if (trim.isNullOrEmpty() || !trim.startsWith("http")) {
                        return
                    }

                    showPopwindow(trim.toString())

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * If the popup is showing, it is dismissed and then shown again below with the new text. If it
     * is not showing, a new PopupWindow is built, even when an old one exists. Either way it ends
     * up shown under editLayout with url as its text.
     */
    fun showPopwindow(url: String) {
        if (pop != null && pop?.isShowing!!) {
            pop?.dismiss()
        } else {
            pop = PopupWindow(this.context)
            val tv = TextView(this.context)
            tv.textSize = AudioDisplayUtil.dipToPx(4).toFloat()
            tv.setTextColor(Color.BLACK)
            // Requires editLayout, so this must run after onViewCreated and before destory(). The
            // width is 70% of the measured input row; for example, 1000 px gives 700.
            val width = (editLayout!!.measuredWidth * 0.7f).toInt()
            tv.width = width
            tv.setPadding(20, 20, 20, 20)
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.setSingleLine()
            pop?.contentView = tv
            pop?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bgm_download_pop_bg_select))
            pop?.isFocusable = true
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the suggestion copies url into the input and closes the popup.
                    editText?.setText(url)
                    pop?.dismiss()
                }

            })
        }
        (pop?.contentView as TextView).text = url
        // Shown below editLayout, shifted 50 px from its start edge.
        pop?.showAsDropDown(editLayout, 50, 0, Gravity.START)
    }

    /**
     * Index of the item last handed to the player, or -1 before any play. It is raised by one when
     * a download is added at the front, so it keeps pointing at the same item.
     */
    private var playingPosition = -1

    /**
     * Pauses only when the player reports that it is playing. The row then gets its index number
     * back and the status becomes PAUSE, so the next click resumes. If the player is not playing,
     * nothing changes.
     */
    private fun toPause(
        material: AudioMaterial, itemView: View, position: Int
    ) {
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause()
            itemView.findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
            itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = "${(position + 1)}"

            material.status = AudioMaterialStatus.PAUSE
        }
    }

    /**
     * For PAUSE it resumes the source that is already loaded. For any other status it reloads the
     * source, using the local file first and the URL when no local path exists, and resets the
     * previously playing item before this one becomes PLAYING.
     */
    private fun toPlay(position: Int, material: AudioMaterial, holder: BasicsTypedViewHolder<AudioMaterial>) {
        logger.info("toPlayNet  musicPlayer:${musicPlayer}")
        logger.info("toPlayNet material localpath:${material.localPath} url:${material.url} material.status:${material.status}")
        if (material.status != AudioMaterialStatus.PAUSE) {
            if (!TextUtils.isEmpty(material.localPath)) {
                musicPlayer.reset(material.localPath, position)
            } else {
                musicPlayer.reset(material.url, position)
            }

            // The previous item's row is rebound through notifyItemChanged so it shows its normal
            // index. This must happen before playingPosition moves to the new item.
            if (playingPosition != -1) {
                logger.info("playingPosition：$playingPosition")
                mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                mAdapter?.notifyItemChanged(playingPosition)
            }
        }
        playingPosition = position
        musicPlayer.play()
        ImageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.item_audio_playing_iv), R.raw.music_playing)
        holder.itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = ""
        material.status = AudioMaterialStatus.PLAYING
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds this object, so the object
     * must be constructed on a looper thread for the worker's messages to arrive here.
     */
    val mUiHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DOWNLOAD_SUCESS -> {
                    val audio = msg.obj as AudioMaterial
                    logger.info(" 收到下载成功消息 audio：$audio")
                    // New items go to the front, which moves every existing index up by one.
                    mMaterialList.add(0, audio)

                    // For example, playingPosition 2 becomes 3, which is the new index of the same
                    // item.
                    if (playingPosition != -1) {
                        playingPosition += 1
                    }
                    mAdapter?.notifyDataSetChanged()

                    // The JSON is built on the main thread so the saved snapshot matches the list;
                    // only the file write moves to IO.
                    val json = JsonUtil.toJson(mMaterialList)
                    GlobalScope.launch(Dispatchers.IO) {
                        AppPersistRepository.get()
                            .saveToFile(LOCAL_BGM_DOWNLOAD_LIST_FILE, json)
                    }
                }
                DOWNLOAD_FAILE -> {
                    logger.info(" 收到下载失败消息")
                    ToastActor.tipDefault(context, ResourcesUtil.getString(R.string.download_faile))
                }
            }
        }
    }

    /**
     * Builds an absolute path for fileName in the app's audio area through
     * AndroidCanExistBinaryFile.
     */
    internal fun saveFilePath(context: Context, fileName: String): String {

        logger.info("fileName {}", fileName)

        return AndroidCanExistBinaryFile(context, "audio", fileName).toFile().absolutePath
    }

    private fun getFileName(url: String): String {
        return url.split(File.separator).last().replace(" ".toRegex(), "")
    }

    /**
     * Returns the extension of the last path segment, or an empty string when that segment has no
     * dot. Only the encoded path is read, so the query is ignored: path /a/b.mp3 with query x=1
     * gives mp3, and /a/b gives an empty string.
     */
    internal fun getFormatter(url: String): String {
        val path = Uri.parse(url).encodedPath.orEmpty().substringAfterLast('/')
        return path.substringAfterLast('.', "")
    }

    /**
     * Starts a new worker thread and handler only when none exists, and clears destory so that
     * jobs posted afterwards run. Calling it again while the thread is alive does nothing.
     */
    private fun initThread() {
        logger.info("==========initThread:${handlerThread}")
        if (null == handlerThread) {
            destory = false
            handlerThread = HandlerThread(javaClass.name).apply {
                start()

                sonHandler = Handler(looper)
            }
        }

        }

    /**
     * VISIBLE recreates the worker thread if destory() removed it. Any other value stops playback
     * and resets the playing item's row to DEFAULT; errors are only printed.
     */
    fun onVisibilityChanged(visibility: Int) {
        logger.info("========onVisibilityChanged visibility :$visibility")
        isVisible = visibility == View.VISIBLE

        if (visibility == View.VISIBLE) {
            initThread()
        } else {
            try {
                musicPlayer.stop()
                if (playingPosition != -1) {
                    mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                    mAdapter?.notifyItemChanged(playingPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks queued jobs to stop, drops the view references, quits the worker looper, and stops the
     * player and detaches its callbacks. showPopwindow needs editLayout, so it must not be called
     * after this.
     */
    fun destory() {
        destory = true
        editText = null
        editLayout = null

        // HandlerThread.quit drops messages that have not started yet; a job that is already
        // running continues to its end.
        handlerThread?.apply {
            quit()
            handlerThread = null
        }

        this.musicPlayer.stop()
        this.musicPlayer.setOnCompletionListener(null)
    }

    companion object {
        /**
         * Message codes carried in mUiHandler's what field; the two only need to differ.
         */
        val DOWNLOAD_SUCESS = 100
        val DOWNLOAD_FAILE = 200
        internal val logger: Logger = LoggerFactory.getLogger(BGMDownloadProxy::class.java)
        /**
         * File name passed to AppPersistRepository both for the read at startup and for the save
         * after each download.
         */
        internal var LOCAL_BGM_DOWNLOAD_LIST_FILE = "bgm_download_data_v1.json"
    }

}
