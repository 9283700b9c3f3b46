/*
 * Keeps an in-memory list of background-music UI wrappers behind a vertical RecyclerView and
 * applies download and playback events to that list. reloadDataById fetches materials once, marks
 * each one whose url already has a cached file as downloaded, and replaces the list on the main
 * dispatcher. onCreate must run before any of this, because it creates the adapter that every
 * refresh method notifies. Playback updates walk the whole list, so rows the matcher misses are
 * reset to DEFAULT. Taps on a row or on its action button are routed by status to the
 * BgmUserAction callback.
 */
package com.brinotia.threedimen.fragment.bgm.list

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.bean.AudioMaterialUiWrapper
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.bgm.holder.AudioMaterialUiWrapperViewHolder
import com.brinotia.threedimen.fragment.bgm.sheet.BGMToolbarSheetFragment
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ServiceLocator
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.ViewExtensions

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Serves as the ActivityProvider handed to each view holder and as the BgmListUiWorker that
 * receives download and playback events.
 */
class BgmRecyclerViewProxy(
    private val recyclerView: RecyclerView,
    val hostActivity: Activity,
    private val bgmUserAction: BgmUserAction // 播放/下载的动作回调
) : ActivityProvider, BgmListUiWorker {

    /**
     * The adapter's only data source; it is changed only inside AppScheduling.runOnUi blocks or a
     * Dispatchers.Main coroutine.
     */
    private val mMaterialList = mutableListOf<AudioMaterialUiWrapper>()
    /**
     * Assigned in onCreate; any refresh or load that runs before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<ActivityBoundViewHolder<*>>

    override fun get(): Activity {
        return hostActivity
    }

    override fun refreshAll() {
        AppScheduling.runOnUi {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only a finished playback is handled. DEFAULT is the target for both matched and unmatched
     * rows, so every row ends up DEFAULT.
     */
    override fun refreshPlayStateByUrl(finish: Boolean, url: String) {
        if (!finish) return
        AppScheduling.runOnUi {
            updatePlaybackState({ it.url == url }, AudioMaterialStatus.DEFAULT)
        }
    }

    override fun refreshPlayStateByLocalPath(finish: Boolean, localPath: String) {
        if (!finish) return
        AppScheduling.runOnUi {
            updatePlaybackState({ it.localPath == localPath }, AudioMaterialStatus.DEFAULT)
        }
    }

    /**
     * Each tick marks matching rows PLAYING and resets all others to DEFAULT. For example, a tick
     * for url A at 3000 of 180000 while row B is PLAYING flips B to DEFAULT and stores 3000 and
     * 180000 on A.
     */
    override fun refreshPlayProgressByUrl(url: String, nowPosition: Long, fullDuration: Long) {
        AppScheduling.runOnUi {
            updatePlaybackState({ it.url == url }, AudioMaterialStatus.PLAYING, nowPosition, fullDuration)
        }
    }

    override fun refreshPlayProgressByLocalPath(
        localPath: String,
        nowPosition: Long,
        fullDuration: Long
    ) {
        AppScheduling.runOnUi {
            updatePlaybackState(
                { it.localPath == localPath },
                AudioMaterialStatus.PLAYING,
                nowPosition,
                fullDuration
            )
        }
    }

    /**
     * Only the first row with this url is changed. Each call appends the name, prefixed with '#',
     * to the shared DOWNLOADED_STRING_LIST, even if it is already there.
     */
    override fun setLocalPathByUrl(url: String, localPath: String) {

        AppScheduling.runOnUi {
            mMaterialList.indexOfFirst { it.url == url }.let {
                if (it != -1) {
                    mMaterialList[it].apply {
                        this.localPath = localPath
                        status = AudioMaterialStatus.DOWNLOADED
                    }

                    BGMToolbarSheetFragment.DOWNLOADED_STRING_LIST += "#${mMaterialList[it].name}"

                    mAdapter.notifyItemChanged(it)
                }
            }

        }
    }

    /**
     * A failed download puts the first matching row back to DEFAULT; an unknown url is ignored.
     */
    override fun setDownloadFailByUrl(url: String) {
        AppScheduling.runOnUi {
            mMaterialList.indexOfFirst { it.url == url }.let {
                if (it != -1) {
                    mMaterialList[it].status = AudioMaterialStatus.DEFAULT
                    mAdapter.notifyItemChanged(it)
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher because reloadDataById builds the list on an IO thread. The
     * clear and addAll complete before the single full refresh.
     */
    private fun loadAudioList(audioList: List<AudioMaterialUiWrapper>) {
        GlobalScope.launch(Dispatchers.Main) {
            mMaterialList.clear()
            mMaterialList.addAll(audioList)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 处理播放状态/进度的更新
     */
    private fun updatePlaybackState(
        matcher: (AudioMaterialUiWrapper) -> Boolean,
        status: Int,
        playPosition: Long? = null,
        playFullDuration: Long? = null
    ) {
        // Uses a set so that a row whose status, position and duration all change is notified
        // once.
        val changedIndices = mutableSetOf<Int>()
        var index = 0
        for (material in mMaterialList) {
            val matches = matcher(material)
            // 未命中（比如未点击的歌曲）都转为default状态，全局只有一个播放状态
            val newStatus = if (!matches) {
                AudioMaterialStatus.DEFAULT
            } else {
                status
            }
            // An index is collected only when a value really differs, so identical repeated ticks
            // cause no rebinds.
            if (material.status != newStatus) {
                material.status = newStatus
                changedIndices.add(index)
            }
            // 这里只在播放状态下才更新进度
            if (newStatus == AudioMaterialStatus.PLAYING) {
                // Position and duration are written only while the row's new status is PLAYING.
                // Null arguments, as passed by the refreshPlayState methods, leave the stored
                // values unchanged.
                playPosition?.let {
                    if (material.playPosition != playPosition) {
                        material.playPosition = playPosition
                        changedIndices.add(index)
                    }
                }
                playFullDuration?.let {
                    if (material.playFullDuration != playFullDuration) {
                        material.playFullDuration = playFullDuration
                        changedIndices.add(index)
                    }
                }

            }
            index++
        }
        // Per-row notifications leave rows that did not change bound as they are.
        changedIndices.forEach { mAdapter.notifyItemChanged(it) }
    }


    fun reloadDataById(id: String) {
        // Once the list holds entries, this returns at once, so only the first successful load
        // fills the list and later ids are ignored. A non-numeric id makes toInt throw
        // NumberFormatException.
        if (mMaterialList.isEmpty().not()) {
            return
        }
        APIContext.material()
            .getBGMAudioMaterial(id.toInt(), 20)
            .onSuccess { list ->
                GlobalScope.launch(Dispatchers.IO) {
                    // Builds each wrapper on the IO dispatcher, since every element needs a lookup
                    // in the download service. The unknown string is passed as the third
                    // constructor argument, and desc is copied after construction.
                    val muiList = list.map { ele ->
                        val mate = with(ele) {
                            AudioMaterial(
                                ele.id, name,
                                ResourceHelper.getString(R.string.unknown),
                                url,
                                duration.toInt(),
                                report_link
                            ).apply {
                                this.desc = ele.desc
                            }
                        }
                        AudioMaterialUiWrapper.from(mate).apply {
                            // 本地缓存文件存在时才认为已下载 (the download service's cached copy of the url)
                            val filePath = ServiceLocator.getDownloadFileService().localPath(url)
                            logger.info("download file manager 找music local:${ele.name} path:$filePath")
                            if (filePath != null) {
                                status = AudioMaterialStatus.DOWNLOADED
                                localPath = filePath
                            }
                        }
                    }
                    loadAudioList(muiList)
                }
            }
            .execute()
    }


    /**
     * Creates the adapter and attaches it with a vertical LinearLayoutManager; it must be called
     * before any event or reload arrives.
     */
    fun onCreate() {
        mAdapter = object : RecyclerView.Adapter<ActivityBoundViewHolder<*>>() {
            override fun getItemCount(): Int {
                return mMaterialList.size
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ActivityBoundViewHolder<*> {
                // Each holder gets the proxy as its ActivityProvider.
                return AudioMaterialUiWrapperViewHolder.create(parent.context, this@BgmRecyclerViewProxy)
            }

            override fun onBindViewHolder(
                holder: ActivityBoundViewHolder<*>,
                position: Int
            ) {
                // The wrapper captured here is the one both click listeners act on. After a list
                // replacement, notifyDataSetChanged rebinds the rows so the listeners capture the
                // new objects.
                val material = mMaterialList[position]
                logger.info(" onBindViewHolder position:${position} local:${material.localPath} material.status:${material.status}")
                (holder as ActivityBoundViewHolder<Any?>).drawData(material)
                ViewExtensions.setClickListener(holder.itemView) { view: View ->
                    handleItemClick(material, this@BgmRecyclerViewProxy, view)
                }
                (holder as? AudioMaterialUiWrapperViewHolder)?.setActionClickListener {
                    handleBgmActionClick(material, this@BgmRecyclerViewProxy)
                }
            }

        }

        // 初始化列表
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mAdapter
        }
    }

    /**
     * Empty; nothing is released here.
     */
    fun onDestroy() {
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BgmRecyclerViewProxy::class.java)
        
        /**
         * 根据状态处理列表项的点击
         */
        private fun handleItemClick(
            material: AudioMaterialUiWrapper,
            proxy: BgmRecyclerViewProxy,
            itemView: View
        ) {
            logger.info(" click material.status:${material.status} local:${material.localPath}")
            // DEFAULT, PAUSE and DOWNLOADED start playback, PLAYING stops it, and DOWNLOADING only
            // shows a toast. Status is an Int, so any other value falls through and does nothing.
            when (material.status) {
                AudioMaterialStatus.DEFAULT -> {
                    proxy.bgmUserAction.playAudio(material)
                }

                AudioMaterialStatus.PLAYING -> {
                    proxy.bgmUserAction.stopPlayAudio(material)
                }

                AudioMaterialStatus.PAUSE, AudioMaterialStatus.DOWNLOADED -> {
                    proxy.bgmUserAction.playAudio(material)
                }

                AudioMaterialStatus.DOWNLOADING -> {
                    proxy.hostActivity.let {
                        ToastHelper.showToast(
                            it,
                            ResourceHelper.getString(R.string.is_downloading)
                        )
                    }
                }
            }
        }

        /**
         * 处理bgm操作按钮的点击：未下载则下载，否则使用
         */
        private fun handleBgmActionClick(
            bgm: AudioMaterialUiWrapper,
            proxy: BgmRecyclerViewProxy
        ) {
            logger.info( " click bgm action local:${bgm.localPath}")
            // TextUtils.isEmpty treats null and "" alike, so a row with no local file is
            // downloaded and any other row is used.
            if (TextUtils.isEmpty(bgm.localPath)) {
                proxy.bgmUserAction.download(bgm)
            } else {
                proxy.bgmUserAction.use(bgm)
            }
        }
    }
}
