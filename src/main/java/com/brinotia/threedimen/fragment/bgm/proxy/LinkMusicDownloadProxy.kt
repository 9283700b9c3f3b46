/*
 * Lets the user paste an audio link, downloads the file on a background HandlerThread, and lists
 * the downloaded items in a RecyclerView where each row can be played, paused or chosen as
 * background music. The download button posts startDownload to sonHandler. The HttpUtil callbacks
 * read the file's duration and send a message to mUiHandler. mUiHandler puts the new item at the
 * front of mMaterialList, shifts playingPosition, refreshes the adapter and saves the list as
 * JSON. mMaterialList and playingPosition are shared by the adapter, the player callbacks and both
 * handlers. onViewCreated must run before destory, onVisibilityChanged or any row click, because
 * it creates musicPlayer, sonHandler and editLayout.
 */
package com.brinotia.threedimen.fragment.bgm.proxy

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.bgm.holder.AudioMaterialViewHolder
import com.brinotia.threedimen.fragment.bgm.sheet.LinkMusicDownloadFragment
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.DisplayUtils
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.mpl.record.listener.CompletionListener as PlayerCallback
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.ToastUtils
import com.callevex.android.inner.setOnSingleClickListener
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference
import java.util.regex.Pattern

import org.slf4j.LoggerFactory

/**
 * The activity is held weakly; startDownload does nothing once this reference has been cleared or
 * destory has been set.
 */
class LinkMusicDownloadProxy constructor(val activityReference: WeakReference<Activity>) {


    /**
     * Mirrors the last visibility passed to onVisibilityChanged.
     */
    var isVisible = true

    private var editText: EditText? = null

    private var editLayout: RelativeLayout? = null

    /**
     * The clipboard suggestion popup, built by showPopwindow.
     */
    var pop: PopupWindow? = null

    private var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>? = null

    private lateinit var musicPlayer: MusicPlayer

    var isLoading = false

    private var handlerThread: HandlerThread? = null

    /**
     * Reassigned each time initThread starts a new HandlerThread, so it always posts to the newest
     * download thread.
     */
    private lateinit var sonHandler: Handler

    /**
     * Set by destory() and cleared by initThread when it starts a new thread; startDownload checks
     * it before doing any work.
     */
    var destory = false


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the proxy, so
     * download results coming from the worker thread update the list and adapter on that thread.
     */
    val mUiHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DOWNLOAD_SUCESS -> {
                    val audioMaterial = msg.obj as AudioMaterial
                    logger.info(" 收到下载成功消息 audio：$audioMaterial")
                    // The new item goes to index 0, so every existing row moves down by one; a
                    // playing row at 2 is now at 3, which is why playingPosition is incremented.
                    mMaterialList.add(0, audioMaterial)
                    if (playingPosition != -1) {
                        ++playingPosition
                    }
                    mAdapter?.notifyDataSetChanged()
                    // The list is serialized here, before the IO coroutine starts, so the file
                    // gets the list as it was after this insert.
                    val listJson = JsonUtil.toJson(mMaterialList)
                    GlobalScope.launch(Dispatchers.IO) {
                        AppPersistRepository.getInstance2()
                            .writeBytesAsync(LOCAL_MUSIC_DOWNLOAD_LIST_FILE, listJson)
                    }
                }

                DOWNLOAD_FAILE -> {
                    logger.info(" 收到下载失败消息")
                    ToastUtils.showToast(
                        AppContextProvider.getAppContext2(),
                        ResourceUtils2.getString2(R.string.download_faile)
                    )
                }
            }
        }
    }

    /**
     * Newest download first; it backs the adapter and is saved as JSON in
     * LOCAL_MUSIC_DOWNLOAD_LIST_FILE.
     */
    private val mMaterialList = mutableListOf<AudioMaterial>()

    /**
     * -1 means no row has been started yet; otherwise it is the adapter index of the row last
     * passed to toPlay.
     */
    private var playingPosition = -1


    /**
     * Calls EditText.setShowSoftInputOnFocus(false) through reflection, so focusing the input does
     * not open the soft keyboard; any failure is only logged.
     */
    private fun disableShowInput() {
        try {
            val editTextClass = EditText::class.java
            val method = editTextClass.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(editText, false)
            logger.info("disableShowInput:$method")
        } catch (e: Exception) {
            e.printStackTrace()
            logger.info("disableShowInput error:" + e.message)

        }
    }

    private fun getFileName(url: String): String {
        var name = url.split(File.separator).last()
        var spacePattern = Pattern.compile(" ")
        name = spacePattern.matcher(name).replaceAll("")
        return name

    }

    private fun getFormatter(url: String): String {
        val path = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val index = path.lastIndexOf(".")
        return path.substring(index + 1, path.length)
    }

    /**
     * Does nothing while a thread exists. After destory() has nulled handlerThread, the next call
     * builds a new thread and Handler and clears the destory flag.
     */
    private fun initThread() {
        logger.info("==========initThread:${handlerThread}")
        if (handlerThread == null) {
            destory = false
            handlerThread = HandlerThread(LinkMusicDownloadProxy::class.java.name)
            handlerThread!!.start()
            sonHandler = Handler(handlerThread!!.getLooper())
        }
    }

    /**
     * Called with the saved file's contents. A null or blank string leaves the list untouched. A
     * parsed list replaces the list contents on the main dispatcher, so the adapter is only
     * notified from the main thread.
     */
    private fun loadSavedMaterials(s: String?) {
        if (s != null && !s.isBlank()) {
            val type = object : TypeReference<List<AudioMaterial>>() {}.type
            val materialList = JsonUtil.parseObject(s, type) as List<AudioMaterial>?
            if (materialList != null) {
                GlobalScope.launch(Dispatchers.Main) {
                    mMaterialList.clear()
                    mMaterialList.addAll(materialList)
                    mAdapter?.notifyDataSetChanged()
                }
            }
            logger.info("onCreate mMaterialList loaded size:" + mMaterialList.size)

        }
    }

    /**
     * musicPlayer is lateinit, so calling this before onViewCreated throws. The thread is quit and
     * nulled so that a later initThread can start a new one.
     */
    fun destory() {
        destory = true
        editText = null
        editLayout = null
        handlerThread?.quit()
        handlerThread = null
        musicPlayer.stop()
        musicPlayer.setOnCompletionListener(null)
    }

    fun onViewCreated(
        rootView: View, provider: ActivityProvider
    ) {
        logger.info("========onViewCreated ========")
        // Weak references keep the listeners on the player and views from holding on to the root
        // view and provider.
        val mRootView = WeakReference(rootView)
        val mFragmentWeakReference = WeakReference(provider)
        musicPlayer = MusicPlayer()
        initThread()
        AppPersistRepository.getInstance2().readFromFile(LOCAL_MUSIC_DOWNLOAD_LIST_FILE) { s: String? -> loadSavedMaterials(s) }
        // The player reports the position it was reset with. If rows were prepended after that,
        // playingPosition has moved and takes priority. For example, if a row is reset at 0 and a
        // download then makes playingPosition 1, completion(0) resets row 1 to DEFAULT.
        musicPlayer.setOnCompletionListener(object : PlayerCallback {
            override fun completion(position: Int) {
                if (position >= 0) {
                    var index = position
                    if (this@LinkMusicDownloadProxy.playingPosition != -1 && index != this@LinkMusicDownloadProxy.playingPosition) {
                        index = this@LinkMusicDownloadProxy.playingPosition
                    }
                    if (index >= 0 && index < mMaterialList.size) {
                        mMaterialList[index].status = AudioMaterialStatus.DEFAULT
                        mAdapter?.notifyItemChanged(index)
                    }
                }
            }

            // Uses the same position redirection as completion. Only a row that is not DEFAULT and
            // currently has a bound holder gets the time; findViewHolderForAdapterPosition returns
            // null for rows that are off screen.
            override fun timeUpdate(position: Int, time: Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    if (position >= 0) {
                        var index = position
                        if (playingPosition != -1 && index != playingPosition) {
                            index = playingPosition
                        }
                        if (index >= 0 && index < mMaterialList.size) {
                            val audioMaterial = mMaterialList[index]
                            if (audioMaterial.status != AudioMaterialStatus.DEFAULT) {
                                val rootView = mRootView.get()
                                val recyclerView =
                                    rootView?.findViewById<RecyclerView>(R.id.bgm_custom_download_ry)
                                if (recyclerView != null) {
                                    val holder = recyclerView.findViewHolderForAdapterPosition(index)
                                    if (holder is AudioMaterialViewHolder) {
                                        holder.updatePlaybackPosition(time)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })


        rootView.findViewById<EditText>(R.id.bgm_custom_input_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The clear icon shows only when the trimmed text is not empty.
                override fun afterTextChanged(s: Editable?) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        mRootView.get()?.findViewById<View>(R.id.bgm_custom_input_delete_iv)?.visibility =
                            View.VISIBLE
                    } else {
                        mRootView.get()?.findViewById<View>(R.id.bgm_custom_input_delete_iv)?.visibility =
                            View.GONE
                    }

                }

            })
        editText = mRootView.get()?.findViewById(R.id.bgm_custom_input_et)
        disableShowInput()
        editLayout = mRootView.get()?.findViewById(R.id.bgm_custom_input_ly)

        val deleteIv = rootView.findViewById<View>(R.id.bgm_custom_input_delete_iv)

        deleteIv.setOnClickListener {
            mRootView.get()?.findViewById<EditText>(R.id.bgm_custom_input_et)?.setText("")
        }

        val downloadBtn = rootView.findViewById<View>(R.id.bgm_custom_input_download_iv)

        // The text is accepted if it contains "http" anywhere. An exact match with an item url
        // already in the list is rejected before any dialog or download starts.
        downloadBtn.setOnSingleClickListener {
            val editText = mRootView.get()?.findViewById<EditText>(R.id.bgm_custom_input_et);

            val url = editText?.text.toString()

            if (!TextUtils.isEmpty(url) && url.indexOf("http") >= 0) {

                if (mMaterialList.any { audioMaterial -> url == audioMaterial.url }) {
                    ToastUtils.showToast(
                        AppContextProvider.getAppContext2(),
                        ResourceUtils2.getString2(R.string.uploaded)
                    )
                    return@setOnSingleClickListener
                }
                // The dialog is created only while the activity is alive and cannot be cancelled;
                // both download callbacks dismiss it on the main dispatcher.
                var dialog: Dialog? = null
                activityReference.get()?.let {
                    val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(it, 0)
                    dialog = builder.setMessage(ResourceUtils2.getString2(R.string.resource_analysising))
                        .setCancelable(false)
                        .create()
                    dialog?.show()
                }
                // The network download and the metadata read run on the HandlerThread, not on the
                // UI thread.
                sonHandler.post {

                    startDownload(url, dialog)
                }

            } else {
                ToastUtils.showToast(
                    AppContextProvider.getAppContext2(),
                    ResourceUtils2.getString2(R.string.input_valid_address)
                )
            }
        }

        // Without the provider, no adapter is attached; the input listeners above stay active.
        if (mFragmentWeakReference.get() == null) return
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                val viewHolder = AudioMaterialViewHolder.create(parent.context, mFragmentWeakReference.get()!!)
                return viewHolder
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }

            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {

                val material = mMaterialList[position]

                logger.info("onBindViewHolder material:$material position:$position")
                (holder as ActivityBoundViewHolder<Any?>).drawData(material)

                // DEFAULT, PAUSE and DOWNLOADED rows start or resume through toPlay, and a PLAYING
                // row pauses. position is the index captured at bind time; the
                // notifyDataSetChanged after a prepend rebinds the rows, which refreshes it.
                holder.itemView.setOnSingleClickListener {
                    logger.info("onBindViewHolder setHumanClickListener:" + material + " position:" + position + " material satus:" + material.status)
                    val status = material.status
                    if (status == AudioMaterialStatus.DEFAULT) {
                        toPlay(position, material, holder)
                    } else if (status == AudioMaterialStatus.PLAYING) {
                        toPause(material, position)
                    } else if (status == AudioMaterialStatus.PAUSE || status == AudioMaterialStatus.DOWNLOADED) {

                        toPlay(position, material, holder)
                    }
                }

                if (holder is AudioMaterialViewHolder) {
                    holder.setActionClickListener { useAsBackgroundMusic(material, mFragmentWeakReference) }
                }

            }
        }
        // Both the provider and the value from its get() must be non-null here, and that value
        // must be an Activity, or this line throws.
        val activity = mFragmentWeakReference.get()!!.get()!! as Activity
        val linearLayoutManager = object : LinearLayoutManager(activity) {}
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_download_ry).layoutManager = linearLayoutManager
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_download_ry).adapter = mAdapter

    }

    /**
     * Runs on the HandlerThread. The name is the song string followed by the current millisecond
     * timestamp. The file name adds a dot and the extension from getFormatter. The download goes
     * to a temp_ file first, and savePath is the final destination.
     */
    private fun startDownload(
        url: String,
        dialog: Dialog?
    ) {

        if (activityReference.get() != null && !destory) {

            val format = getFormatter(url)
            val name = ResourceUtils2.getString2(R.string.song) + System.currentTimeMillis()
            val fileName = name + "." + format
            val savePath = saveFilePath(activityReference.get()!!, fileName)

            logger.info("========download  url:$url format:" + format + " savePath：" + savePath + " fileName：" + fileName)

            val tempFile = AndroidBinaryFile(
                activityReference.get()!!,
                "audio",
                "temp_$fileName"
            ).toFile()
            HttpUtil.downloadFile(url, tempFile.getAbsolutePath(), savePath)
                .onSuccess {
                    val audioMaterial = AudioMaterial()
                    audioMaterial.name = name
                    audioMaterial.localPath = it
                    audioMaterial.url = url
                    audioMaterial.status = AudioMaterialStatus.DOWNLOADED
                    var duration = ""
                    // The duration is read in milliseconds and stored in whole seconds by integer
                    // division, e.g. "215480" becomes 215. If no duration can be read, the
                    // download counts as failed: no item is added and the failure toast is shown.
                    val retr = MediaMetadataRetriever()
                    try {
                        retr.setDataSource(savePath)
                        var extractMetadata = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        if (extractMetadata != null) {
                            duration = extractMetadata
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            retr.release()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    logger.info("========download  onSuccess duration:$duration")
                    if (!TextUtils.isEmpty(duration)) {
                        audioMaterial.duration = duration.toInt() / 1000
                        mUiHandler.sendMessage(Message().apply {
                            what = DOWNLOAD_SUCESS

                            obj = audioMaterial
                        })

                    } else {
                        mUiHandler.sendMessage(Message().apply {
                            what = DOWNLOAD_FAILE
                        })
                    }

                    // The dialog is dismissed in both the success and failure branches, and always
                    // on the main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        dialog?.dismiss()
                    }
                }.onFail { i, message ->
                    mUiHandler.sendMessage(Message().apply {
                        what = DOWNLOAD_FAILE
                    })
                    GlobalScope.launch(Dispatchers.Main) {
                        dialog?.dismiss()
                    }
                }
                .execute()
        }
    }

    /**
     * Absolute path of fileName in the "audio" location of AndroidCanExistBinaryFile; it is the
     * target that the downloaded file is saved to.
     */
    private fun saveFilePath(context: Context, fileName: String): String {
        logger.info("fileName {}", fileName)
        return AndroidCanExistBinaryFile(context, "audio", fileName)
            .toFile().absolutePath
    }


    /**
     * Copies the popup's text into the input field and closes the popup.
     */
    private fun fillInputAndHidePopup(text: String?, view: View) {
        editText?.setText(text)
        pop?.dismiss()
    }


    /**
     * Needs a localPath, otherwise only a toast is shown. It clears url on the listed object
     * itself before serializing, so the posted "use_bgm" event, marked type 1, carries only local
     * data. It then closes the sheet when the provider is a LinkMusicDownloadFragment.
     */
    private fun useAsBackgroundMusic(audioMaterial: AudioMaterial, mFragmentWeakReference: WeakReference<ActivityProvider>) {
        if (TextUtils.isEmpty(audioMaterial.localPath)) {
            ToastUtils.showToast(
                AppContextProvider.getAppContext2(),
                ResourceUtils2.getString2(R.string.resouces_no_found)
            )
            return
        }
        audioMaterial.url = ""
        val audioJson = JSON.toJSON(audioMaterial)
        val bgm = mapOf("audio" to audioJson, "type" to 1)
        SessionLogRegistry.post("use_bgm", JsonUtil.toJson(bgm))
        (mFragmentWeakReference.get() as? LinkMusicDownloadFragment)?.dismiss()

    }

    /**
     * Becoming visible only makes sure the worker thread exists. Any other value stops playback
     * and resets the playing row to DEFAULT. Exceptions, including a musicPlayer that has not been
     * initialized, are caught and printed.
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
     * Does nothing unless the player reports that it is playing, so the row's status stays as it
     * was.
     */
    internal fun toPause(material: AudioMaterial, position: Int) {
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause()
            material.status = AudioMaterialStatus.PAUSE
            mAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * A PAUSE row resumes without a reset. Any other status resets the player with localPath,
     * falling back to url, and returns the previous playing row to DEFAULT. For example, if row 3
     * is playing and row 1 is tapped, row 3 becomes DEFAULT, the player loads row 1, and row 1
     * becomes PLAYING.
     */
    internal fun toPlay(
        position: Int, material: AudioMaterial, holder: ActivityBoundViewHolder<*>
    ) {
        logger.info("toPlayNet  musicPlayer:$musicPlayer")
        val localPath = material.localPath
        val url = material.url
        val status = material.status
        logger.info("toPlayNet material localpath:$localPath url:$url material.status:$status")
        if (material.status != AudioMaterialStatus.PAUSE) {

            if (!TextUtils.isEmpty(material.localPath)) {
                musicPlayer.reset(material.localPath, position)
            } else {
                musicPlayer.reset(material.url, position)
            }
            if (playingPosition != -1) {
                logger.info("playingPosition：$playingPosition")
                mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                mAdapter?.notifyItemChanged(playingPosition)
            }
        }
        playingPosition = position
        musicPlayer.play()
        material.status = AudioMaterialStatus.PLAYING
        mAdapter?.notifyItemChanged(position)
    }

    /**
     * If the activity is gone, casting null to the non-null ClipboardManager throws, and the catch
     * absorbs it.
     */
    fun getPasteString() {
        try {

            val clipboard: ClipboardManager? =
                activityReference.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            checkClipboardForUrl(clipboard)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks only at the first clip item, and it must start with "http". The download button is
     * less strict and accepts "http" anywhere.
     */
    private fun checkClipboardForUrl(clipboard: ClipboardManager?) {

        val primaryClip = clipboard?.getPrimaryClip()
        if (primaryClip != null && primaryClip.itemCount > 0) {
            val pastCon = primaryClip.getItemAt(0).text.toString().trim()
            if (!TextUtils.isEmpty(pastCon) && pastCon.indexOf("http") == 0) {
                showPopwindow(pastCon)
            }
        }
    }

    /**
     * If the popup is already showing, it is dismissed and then shown again with the new url. If
     * not, a new PopupWindow and TextView are built. editLayout must be set, so onViewCreated must
     * have found bgm_custom_input_ly. The width is 70% of that layout's measured width, e.g. 1000
     * px gives 700.
     */
    fun showPopwindow(url: String) {

        if (pop != null && pop!!.isShowing()) {
            pop?.dismiss()
        } else {
            pop = PopupWindow(activityReference.get())
            val view: TextView = TextView(activityReference.get())
            view.textSize = DisplayUtils.dpToPx(activityReference.get(), 4.0f).toFloat()
            view.setTextColor(Color.BLACK)

            view.width = (editLayout!!.getMeasuredWidth() * 0.7f).toInt()
            view.setPadding(20, 20, 20, 20)
            view.ellipsize = TextUtils.TruncateAt.END
            view.setSingleLine()
            pop?.setContentView(view)
            pop?.setBackgroundDrawable(
                activityReference.get()!!.getResources().getDrawable(R.drawable.bg_music_input)
            )
            pop?.setFocusable(true)
            view.setOnClickListener { view ->
                fillInputAndHidePopup((view as TextView).text.toString(), view)
            }
        }
        (pop?.contentView as TextView).setText(url)
        // Drops below the input layout, moved 50 px from its start edge.
        pop?.showAsDropDown(editLayout, 50, 0, Gravity.START)
    }

    /**
     * The message codes connect startDownload to mUiHandler, and the file name names where the
     * download list is stored.
     */
    companion object {
        val DOWNLOAD_SUCESS = 100
        val DOWNLOAD_FAILE = 200

        private val logger = LoggerFactory.getLogger(LinkMusicDownloadProxy::class.java)

        val LOCAL_MUSIC_DOWNLOAD_LIST_FILE = "music_download_data_v1.json"

    }
}
