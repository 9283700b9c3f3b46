/*
 * Lists the device's local audio files in a RecyclerView and plays, pauses and copies them.
 * onViewCreated must run first: it creates the player that the other playback methods use, starts
 * the MediaStore scan and attaches MaterialAdapter and CompletionCallback. mMaterialList,
 * playingPosition and mAdapter are shared with those two classes. The adapter reads the list and
 * calls back into toPlay, toPause and onBgmCopyOk. The callback reads the list and playingPosition
 * to redraw the playing row. The scan and the copy run on the IO dispatcher and hand their results
 * back on the main thread.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.appcompat.io.Streams
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.mpl.record.player.MusicPlayer
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.audio.util.AudioFormatUtil
import com.callevex.android.library.util.FileFormatUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BGMLocalProxy(val context: Context) {

    /**
     * Rows shown by the adapter, in MediaStore title order. Each scan replaces its contents only
     * on the main thread, and playingPosition indexes it directly.
     */
    internal val mMaterialList = ArrayList<AudioMaterial>()
    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException;
     * onVisibilityChanged's hidden branch catches that, destory does not.
     */
    private lateinit var musicPlayer: MusicPlayer
    /**
     * Index of the row last given to toPlay, or -1 before any play; stop and completion leave it
     * unchanged, so it can point at a row already back in DEFAULT.
     */
    internal var playingPosition: Int = -1
    internal var mAdapter : RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterial>>? = null


    /**
     * If the query returns null, or any row throws (for example a missing column in
     * getColumnIndexOrThrow), the trace is printed and the old list stays. The swap happens only
     * after the whole loop finishes.
     */
    private fun scanLocalAudio() {

        // The MediaStore query runs on the IO dispatcher. The list is cleared and refilled on the
        // main thread, where the adapter reads it.
        GlobalScope.launch(Dispatchers.IO) {
            var currentCursor: Cursor? = null
            try {
                currentCursor = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE_KEY //定义查询的排序顺序
                )
                logger.info("========scanLocalAudio cursor:" + currentCursor)

                if (currentCursor != null) {
                    val scannedList = ArrayList<AudioMaterial>()
                    var move = currentCursor.moveToNext()
                    logger.info("========scanLocalAudio move:" + move)
                    // 回到第一行之前，避免跳过第一首
                    currentCursor.moveToPosition(-1)
                    while (currentCursor.moveToNext()) {
                        val audioMaterial = AudioMaterial()
                        val name =
                            currentCursor.getString(currentCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME))// 获取歌曲名
                        val id =
                            currentCursor.getLong(currentCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns._ID))// 获取歌曲id
                        val singer =
                            currentCursor.getString(currentCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST))//获取歌手名
                        val path =
                            currentCursor.getString(currentCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA))//获取歌曲路径
                        val durantion =
                            currentCursor.getInt(currentCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))// 获取歌曲时长
                        val size =
                            currentCursor.getLong(currentCursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE))//文件大小
                        val albumId =
                            currentCursor.getLong(currentCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))//专辑id

                        logger.info("sacn music id:" + id + " name:" + name + " path:" + path + " durantion:" + durantion + " size:" + size +" albumId:" + albumId)

                        // Keeps only files over 1 MiB (1048576 bytes) that AudioFormatUtil
                        // accepts; a 900 KB clip is dropped whatever its format.
                        if(size > 1024 * 1024) {
                            if(AudioFormatUtil.isRightAudioFile(path)) {
                                audioMaterial.id = id
                                audioMaterial.localPath = path
                                // MediaStore gives milliseconds; integer division keeps whole
                                // seconds, e.g. 185999 ms becomes 185.
                                audioMaterial.duration = durantion / 1000
                                audioMaterial.name = name
                                scannedList.add(audioMaterial)
                            }
                        }
                    }

                    GlobalScope.launch(Dispatchers.Main) {
                        mMaterialList.clear()
                        mMaterialList.addAll(scannedList)
                        // RecyclerView must be notified on the main thread, also when no file
                        // qualified and the list became empty.
                        mAdapter?.notifyDataSetChanged()
                    }
                }
                currentCursor!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                currentCursor?.close()
            }
        }
    }


    /**
     * Only weak references to the root view and the provider go to the callback and adapter, so
     * they do not keep the page alive. The scan starts before mAdapter is assigned. This method
     * touches views, so it runs on the main thread, and the refill posted there can only run after
     * mAdapter is set.
     */
    fun onViewCreated(rootView: View, provider : ComponentProvider<Activity>) {
        logger.info("========onViewCreated ========")
        val rootViewRef = WeakReference(rootView)
        val provideRef = WeakReference(provider)
        musicPlayer = MusicPlayer()
        scanLocalAudio()
        musicPlayer.setOnCompletionListener(CompletionCallback(this,rootViewRef))

        mAdapter = object : MaterialAdapter(this,provideRef) {


        }

        // Vertical scrolling is turned off here and nested scrolling below, so this RecyclerView
        // never scrolls by itself.
        val layoutManger = object: LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManger.orientation = RecyclerView.VERTICAL

        rootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).layoutManager = layoutManger
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).adapter = mAdapter
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).isNestedScrollingEnabled = false
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.bgm_custom_local_ry).isFocusable = false
    }



    /**
     * On the IO dispatcher, copies the file at path uri into the app's external Pictures directory
     * as copy_bgm_<current millis>.<format>. pahtListen gets the copy's absolute path on the main
     * thread. On any exception the trace is printed and pahtListen is never called.
     */
    internal fun onBgmCopyOk(uri: String, pahtListen: ((String) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                if (file != null && !file.exists()) {
                    file.mkdirs()
                }
                val imgageFormat = FileFormatUtil.getFormatByUri(uri)
                val imgInputStream = FileInputStream(File(uri))
                val targetOutFile = File(file, "copy_bgm_" + System.currentTimeMillis()+"."+imgageFormat)
                Streams.writeTo(imgInputStream, FileOutputStream(targetOutFile))

                logger.info("on bgm copy :" + targetOutFile.absolutePath)
                if (pahtListen != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        pahtListen!!(targetOutFile.absolutePath)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Does nothing unless the player is playing. The row gets back its 1-based number (position 0
     * shows 1), and status PAUSE makes the next toPlay resume instead of reloading.
     */
    internal fun toPause(material: AudioMaterial, view: View, position: Int) {
        if(musicPlayer.isPlaying()) {
            musicPlayer.pause()
            val ivView = view.findViewById<ImageView>(R.id.item_audio_playing_iv)
            ivView.setImageBitmap(null)
            val tvView = view.findViewById<TextView>(R.id.item_audio_index_tv)
            tvView.text = "" + (position + 1)
            material.status = AudioMaterialStatus.PAUSE
        }
    }


    /**
     * A PAUSE row resumes the same track without reset. Any other status loads localPath if
     * non-empty, else url, and returns the previous row to DEFAULT, so only one row shows the
     * playing icon. Example: row 2 playing and row 5 tapped means row 2 is rebound as DEFAULT,
     * then playingPosition becomes 5.
     */
    internal fun toPlay(
        position: Int,
        material: AudioMaterial,
        holder: BasicsTypedViewHolder<AudioMaterial>
    ) {

        logger.info("toPlay  musicPlayer:" + musicPlayer)
        // 1.判断一下，如果是pause.则不要重置了, 直接play

        logger.info("toPlay material localpath:" + material.localPath + " url:" + material.url + " material.status:" + material.status)

        if(material.status != AudioMaterialStatus.PAUSE) {
            if(!TextUtils.isEmpty(material.localPath)) {
                musicPlayer.reset(material.localPath, position)
            } else {
                musicPlayer.reset(material.url, position)
            }

            if(playingPosition != -1) {
                logger.info("playingPosition：" + playingPosition)
                mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                mAdapter?.notifyItemChanged(playingPosition)
            }
        }

        this@BGMLocalProxy.playingPosition = position
        musicPlayer.play()
        val ivView = holder.itemView.findViewById<ImageView>(R.id.item_audio_playing_iv)
        ImageLoader.loadImage(ivView,R.raw.music_playing)
        val tvView = holder.itemView.findViewById<TextView>(R.id.item_audio_index_tv)
        tvView.text = ""
        material.status = AudioMaterialStatus.PLAYING
    }

    /**
     * Showing the panel rescans only while the list is empty. Any other visibility stops playback
     * and resets the playing row, and the catch also covers a player not yet created.
     */
    fun onVisibilityChanged(visibility : Int) {
        logger.info("========onVisibilityChanged visibility :" + visibility)
        if(visibility == View.VISIBLE) {
            if(mMaterialList.size == 0) {
                scanLocalAudio()
            }
        } else {
            // 停止播放
            try {
                musicPlayer.stop()
                if(playingPosition != -1) {
                    mMaterialList[playingPosition].status = AudioMaterialStatus.DEFAULT
                    mAdapter?.notifyItemChanged(playingPosition)
                }
            } catch(e : Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * After this, a scan still running refills mMaterialList without notifying any view.
     */
    fun destory() {
        musicPlayer.stop()
        musicPlayer.setOnCompletionListener(null)
        mAdapter = null
    }

    companion object {
        internal val logger : Logger = LoggerFactory.getLogger(BGMLocalProxy::class.java)
    }
}
