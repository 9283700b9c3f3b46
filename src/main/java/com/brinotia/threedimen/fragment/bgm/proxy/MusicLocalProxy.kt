/*
 * Shows the device's local audio files as a vertical list in a background-music sheet, plays or
 * pauses a row when tapped, and copies the chosen track into app storage when a row's action is
 * clicked. onViewCreated builds the player, the completion/progress listener and the adapter, then
 * starts a MediaStore scan whose results replace mMaterialList on the main thread. Row state lives
 * in each AudioMaterial's status, and playingPosition records which row the player last started,
 * so finished, paused or hidden playback can reset that row. onViewCreated must run before any
 * other public method, because musicPlayer is only assigned there.
 */
package com.brinotia.threedimen.fragment.bgm.proxy

import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.bgm.holder.AudioMaterialViewHolder
import com.brinotia.threedimen.fragment.bgm.sheet.LocalMusicFragment
import com.alnedex.android.page.stage.ui.main.bar.toolbar.audio.util.AudioFormatUtil
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.FileCopyUtils
import com.callevex.android.inner.LogUtils
import com.callevex.android.inner.MapUtils
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.mpl.record.listener.CompletionListener as PlaybackListener
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ToastUtils
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.callevex.android.library.util.FileFormatUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * bgm 本地音乐抽屉示意
 */

class MusicLocalProxy(val context: Context) {

    companion object {
        private val logger = LoggerFactory.getLogger(MusicLocalProxy::class.java)
    }

    private lateinit var musicPlayer: MusicPlayer
    private var mAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Rows backing the adapter; it is only replaced on the main thread, and its indexes are the
     * adapter positions used by playingPosition and the player callbacks.
     */
    private val mMaterialList: MutableList<AudioMaterial> = mutableListOf()
    /**
     * Adapter index of the row last started by toPlay; -1 means nothing has been started yet.
     */
    private var playingPosition = -1

    /**
     * Copies the file at path into the app-specific external Pictures directory on an IO
     * coroutine, then hands the new absolute path to listener on the main thread; if any step
     * throws, the trace is printed and listener is never called.
     */
    private fun onBgmCopyOk(path: String, listener: Function1<String, Unit>?) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                if (dir != null && !dir.exists()) {
                    dir.mkdirs()
                }
                val ext = FileFormatUtil.getFormatByUri(path)
                val inputStream = FileInputStream(File(path))
                // The timestamp keeps repeated copies of one track from overwriting each other,
                // e.g. copy_bgm_<millis>.mp3 when the source format is mp3.
                val file = File(dir, "copy_bgm_" + System.currentTimeMillis() + "." + ext)
                val fileOutputStream = FileOutputStream(file)
                FileCopyUtils.copyStream(inputStream, fileOutputStream)
                logger.info("on bgm copy :${file.absolutePath}")
                if (listener != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        listener.invoke(file.absolutePath)
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * 扫描本地音乐
     */
    private fun scanLocalAudio() {
        // Runs the MediaStore query off the main thread and sorts the results by TITLE_KEY; a null
        // cursor leaves the current list untouched.
        GlobalScope.launch(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY
                )
                logger.info("========scanLocalAudio cursor:$cursor")
                if (cursor != null) {
                    // Results are collected into a new list that replaces mMaterialList on the
                    // main thread, so a rescan does not append the same tracks again.
                    val scanned = mutableListOf<AudioMaterial>()
                    // 逐一获取查询返回结果的ID，艺术家，路径，持续时长等
                    var move = cursor.moveToNext()
                    // Only logs whether at least one row exists; the first row is still read
                    // because the loop below starts over from before the first record.
                    logger.info("========scanLocalAudio move:$move")
                    // 回到第一条记录之前，避免跳过第一条
                    cursor.moveToPosition(-1)
                    // Reads rows until moveToNext returns false; each required column is looked up
                    // with getColumnIndexOrThrow, so a missing column throws and ends the scan
                    // without publishing anything.
                    while (true) {
                        if (cursor.moveToNext()) {
                            val material = AudioMaterial()
                            val displayName = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.DISPLAY_NAME))
                            // 歌曲ID:MediaStore.Audio.Media._ID
                            val id = cursor.getLong(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media._ID))
                            // 歌曲艺术家:MediaStore.Audio.Media.ARTIST
                            cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.ARTIST))
                            // 歌曲路径:MediaStore.Audio.Media.DATA
                            val path = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.DATA))
                            // 歌曲持续时长:MediaStore.Audio.Media.DURATION
                            val durantion = cursor.getInt(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.DURATION))
                            // 歌曲的大小
                            val size = cursor.getLong(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.SIZE))
                            // 歌曲专辑的ID
                            val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.ALBUM_ID))

                            logger.info("sacn music id:$id name:$displayName path:$path durantion:$durantion size:$size albumId:$albumId")
                            // Size is compared in bytes against 1,048,576, so a file of exactly 1
                            // MiB is also skipped.
                            if (size > 1024 * 1024) {
                                //过滤掉小于1M的音频
                                if (AudioFormatUtil.isRightAudioFile(path)) {
                                    material.id = id
                                    material.localPath = path
                                    // MediaStore gives milliseconds; integer division stores whole
                                    // seconds, e.g. 215,500 ms becomes 215.
                                    material.duration = durantion / 1000
                                    material.name = displayName
                                    scanned.add(material)
                                }
                            }
                        } else {
                            break
                        }
                    }
                    // The list is swapped and the adapter notified on the main thread, so the
                    // adapter never sees the list change while it is reading it; if mAdapter is
                    // null by then, only the data is updated.
                    GlobalScope.launch(Dispatchers.Main) {
                        mMaterialList.clear()
                        mMaterialList.addAll(scanned)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
                cursor!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.let {
                    cursor.close()
                }
            }
        }
    }

    /**
     * Only acts while the player is actually playing; otherwise the row keeps its current status.
     */
    private fun toPause(material: AudioMaterial, position: Int) {
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause()
            material.status = AudioMaterialStatus.PAUSE
            mAdapter?.notifyItemChanged(position)
        }
    }

    private fun toPlay(position: Int, material: AudioMaterial, holder: ActivityBoundViewHolder<*>) {
        logger.info("toPlay  musicPlayer:$musicPlayer")
        logger.info("toPlay material localpath:${material.localPath} url:${material.url} material.status:${material.status}")
        // A PAUSE row resumes from where it stopped, with no reset; any other status loads the
        // track from the start.
        if (material.status == AudioMaterialStatus.PAUSE) {

        } else {
            // A local path wins over the URL; the position passed to reset is what the player
            // hands back in its callbacks.
            if (!TextUtils.isEmpty(material.localPath)) {
                musicPlayer.reset(material.localPath, position)
            } else {
                musicPlayer.reset(material.url, position)
            }
            // Returns the previously started row to DEFAULT so that only one row shows as playing.
            if (playingPosition != -1) {
                LogUtils.v("playingPosition：", playingPosition, logger)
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
     * Releases the player, detaches its listener and drops the adapter, so a scan that finishes
     * later updates the list without notifying any view. It needs onViewCreated to have run first.
     */
    fun destory() {
        musicPlayer.release()
        musicPlayer.setOnCompletionListener(null)
        mAdapter = null
    }

    fun onViewCreated(rootView: View, provider: ActivityProvider) {
        logger.info("========onViewCreated ========")
        // Weak references keep the listener and adapter from holding the view tree or provider
        // alive after they are gone.
        val rootRef = WeakReference<View>(rootView)
        val providerRef = WeakReference<ActivityProvider>(provider)
        this.musicPlayer = MusicPlayer()
        scanLocalAudio()
        musicPlayer.setOnCompletionListener(object : PlaybackListener {
            // The player's position pp is only a fallback; playingPosition overrides it when set,
            // e.g. pp 2 with playingPosition 5 resets row 5.
            override fun completion(pp: Int) {
                if (mMaterialList.size == 0) {
                    return
                }
                try {
                    var position = pp
                    if (playingPosition != -1) {
                        if (playingPosition != position) {
                            position = playingPosition
                        }
                    }
                    logger.info("========收到完成播放的回调 position:" + position)
                    // The range check guards against a row index that is no longer in a rescanned,
                    // shorter list.
                    if (position in 0 until mMaterialList.size) {
                        mMaterialList[position].status = AudioMaterialStatus.DEFAULT
                        mAdapter?.notifyItemChanged(position)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            override fun timeUpdate(playerPosition: Int, time: Int) {
                // Progress callbacks are moved to the main thread because they touch views.
                GlobalScope.launch(Dispatchers.Main) {
                    if (mMaterialList.size == 0) {
                        return@launch
                    }
                    var playPositon = playerPosition
                    if (playingPosition != -1) {
                        if (playingPosition != playPositon) {
                            playPositon = playingPosition
                        }
                    }
                    if (playPositon in 0 until mMaterialList.size) {
                        // Rows already back at DEFAULT get no progress, so a late tick cannot
                        // redraw a stopped row.
                        if (mMaterialList[playPositon].status != AudioMaterialStatus.DEFAULT) {
                            rootRef.get()?.let { root ->
                                val ry = root.findViewById<RecyclerView>(R.id.bgm_custom_local_ry)
                                ry?.let {
                                    // Rows that are scrolled off screen have no holder, so their
                                    // ticks are dropped.
                                    val holder = ry.findViewHolderForAdapterPosition(playPositon)
                                    if (holder != null) {
                                        (holder as? AudioMaterialViewHolder)?.updatePlaybackPosition(time)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        })
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityBoundViewHolder<*> {
                // View holders depend on the provider still being alive when rows are created.
                return AudioMaterialViewHolder.create(parent.context, providerRef.get()!!)
            }

            override fun getItemCount(): Int {
                return mMaterialList.size
            }

            override fun onBindViewHolder(holder: ActivityBoundViewHolder<*>, position: Int) {
                // Guards against a bind request for an index outside the current list.
                if (position < mMaterialList.size) {
                    val material = mMaterialList[position]
                    logger.info("onBindViewHolder material:$material position:$position")
                    material?.let { (holder as ActivityBoundViewHolder<Any?>).drawData(material) }
                    holder.itemView.setHumanClickListener {
                        logger.info("onBindViewHolder setHumanClickListener:$material position:$position material satus:${material.status}")
                        // Tap rules: DEFAULT starts the track, PLAYING pauses it, PAUSE resumes
                        // it, and DOWNLOADED starts it afresh because toPlay only skips the reset
                        // for PAUSE.
                        if (material.status == AudioMaterialStatus.DEFAULT) {
                            toPlay(position, material, holder)
                        } else if (material.status == AudioMaterialStatus.PLAYING) {
                            toPause(material, position)
                        } else if (material.status == AudioMaterialStatus.PAUSE || material.status == AudioMaterialStatus.DOWNLOADED) {
                            toPlay(position, material, holder)
                        }
                    }
                    (holder as? AudioMaterialViewHolder)?.setActionClickListener {
                        // Without a local file there is nothing to copy, so only a toast is shown.
                        if (TextUtils.isEmpty(material.localPath)) {
                            val string = ResourceUtils2.getString2(R.string.resouces_no_found)
                            ToastUtils.showToast(context, string)
                        } else {
                            // After the copy, the material points at the copied file with an empty
                            // url and is logged under "use_bgm" as a map holding the material JSON
                            // and type 1.
                            onBgmCopyOk(material.localPath, {
                                material.localPath = it
                                material.url = ""
                                val materialJson = JSON.toJSON(material)
                                var params: HashMap<String, Any> = MapUtils.toMap(Pair("audio", materialJson), Pair("type", 1))
                                SessionLogRegistry.put("use_bgm", JsonUtil.toJson(params))
                            })
                            // The sheet is dismissed right away, while the copy is still running
                            // in the background.
                            val provider = providerRef.get()
                            if (provider != null) {
                                if (provider is LocalMusicFragment) {
                                    provider.dismiss()
                                }
                            }
                        }
                    }

                }

            }
        }
        // Lays the list out vertically in bgm_custom_local_ry and attaches the adapter built
        // above.
        val layoutManager = object : LinearLayoutManager(context) {}
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).adapter = mAdapter
    }

    /**
     * Becoming visible rescans only when the list is empty; any other visibility releases the
     * player and returns the last started row to DEFAULT, and any exception on that path is
     * printed rather than thrown.
     */
    fun onVisibilityChanged(visibility: Int) {
        LogUtils.v("========onVisibilityChanged visibility :", visibility, logger)
        if (visibility == View.VISIBLE) {
            if (mMaterialList.size == 0) {
                scanLocalAudio()
            }
        } else {
            try {
                musicPlayer.release()
                if (playingPosition != -1) {
                    mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                    mAdapter?.notifyItemChanged(playingPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
