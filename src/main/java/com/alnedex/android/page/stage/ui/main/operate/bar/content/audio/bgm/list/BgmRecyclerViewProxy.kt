/*
 * Shows background-music items in a vertical RecyclerView and turns row taps into calls on
 * BgmUserAction. reloadDataById fetches the items, converts them on the IO dispatcher, and marks
 * those already cached on disk as downloaded. It then passes them to loadAudioList, which swaps
 * the shared mMaterialList on the main thread. Playback and download callbacks from
 * BgmListUiWorker change item statuses in that same list on the UI thread and redraw every row.
 * onCreate must run first, because every other path touches the lateinit adapter.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.bgm.list

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.bean.AudioMaterialUiWrapper
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.common.viewholder.AudioMaterialUiWrapperViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * 用于负责RecyclerView的所有操作。
 *
 * @param hostActivity 宿主 [Activity]，用于使用 Activity 提供的 Context 加载资源等。
 */
class BgmRecyclerViewProxy(
    private val recyclerView: RecyclerView,
    private val hostActivity: Activity,
    private val bgmUserAction: BgmUserAction
) :
    ComponentProvider<Activity>, BgmListUiWorker {
    /**
     * Set only in onCreate. Calling loadAudioList or any refresh method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterialUiWrapper>>
    /**
     * Single backing list read by the adapter. loadAudioList replaces its contents, and the
     * refresh methods change its items in place. Every change happens on the main thread, so the
     * adapter's reads stay consistent with it.
     */
    private val mMaterialList: MutableList<AudioMaterialUiWrapper> = mutableListOf()

    fun onCreate() {
        mAdapter = object :
            RecyclerView.Adapter<BasicsTypedViewHolder<AudioMaterialUiWrapper>>() {
            override fun getItemCount(): Int {
                return mMaterialList.size
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BasicsTypedViewHolder<AudioMaterialUiWrapper> {
                return AudioMaterialUiWrapperViewHolder.create(
                    parent.context,
                    this@BgmRecyclerViewProxy
                )
            }

            override fun onBindViewHolder(
                holder: BasicsTypedViewHolder<AudioMaterialUiWrapper>,
                position: Int
            ) {
                // Both click listeners capture this item and read its status and localPath when
                // tapped, not when bound. So a status changed by a later callback is seen even
                // without a rebind. The use button downloads when localPath is null or empty, and
                // calls use otherwise.
                val targetItem = mMaterialList[position]
                // Row numbers are 1-based, so position 0 shows "1".
                holder.itemView.findViewById<TextView>(R.id.item_audio_index_tv).text =
                    (position + 1).toString()
                //获取数据后绘制
                holder.drawData(targetItem)
                //设置播放点击事件
                holder.itemView.setHumanClickListener {
                    // Tap dispatch: DEFAULT, PAUSE and DOWNLOADED start playback, PLAYING stops
                    // it, and DOWNLOADING shows a toast. Any other status does nothing.
                    if (targetItem.status == AudioMaterialStatus.DEFAULT) {
                        bgmUserAction.playAudio(targetItem)
                        return@setHumanClickListener
                    }
                    if (targetItem.status == AudioMaterialStatus.PLAYING) {
                        bgmUserAction.stopPlayAudio(targetItem)
                        return@setHumanClickListener
                    }
                    if (targetItem.status == AudioMaterialStatus.PAUSE) {
                        bgmUserAction.playAudio(targetItem)
                        return@setHumanClickListener
                    }
                    if (targetItem.status == AudioMaterialStatus.DOWNLOADED) {
                        bgmUserAction.playAudio(targetItem)
                        return@setHumanClickListener
                    }
                    if (targetItem.status == AudioMaterialStatus.DOWNLOADING) {
                        ToastActor.tipDefault(
                            hostActivity,
                            ResourcesUtil.getString(R.string.is_downloading)
                        )
                        return@setHumanClickListener
                    }
                }
                //设置使用点击事件
                holder.itemView.findViewById<TextView>(R.id.item_audio_btn_tv)
                    .setHumanClickListener {
                        //判断是否已下载
                        if (TextUtils.isEmpty(targetItem.localPath)) {
                            //点击下载
                            bgmUserAction.download(targetItem)
                        } else {
                            //点击使用
                            bgmUserAction.use(targetItem)
                        }
                    }
            }
        }

        //创建线性布局管理器
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context).apply { this.orientation = LinearLayoutManager.VERTICAL }

        // The layout manager is set before the adapter, so the first layout pass already has one.
        recyclerView.adapter = mAdapter
    }

    /**
     * 在主线程中用通过接口请求到的音乐列表替换当前列表
     */
    fun loadAudioList(adAudioWrapperList: List<AudioMaterialUiWrapper>) {
        // The swap is always posted to Dispatchers.Main, even when the caller is already on the
        // main thread. So the list is replaced later, not during this call.
        GlobalScope.launch(Dispatchers.Main) {
            //将获取到的数据都添加到列表里
            mMaterialList.clear()
            mMaterialList.addAll(adAudioWrapperList)
            //刷新适配器
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Loads only once: any non-empty list skips the request. An empty result leaves the list
     * empty, so a later call fetches again. The id must be decimal text, for example "12" becomes
     * 12, or toInt throws NumberFormatException. The request asks for 20 items.
     */
    fun reloadDataById(id: String) {
        if (mMaterialList.isNotEmpty()) {
            //已加载过此数据，不做处理
            return
        }
        //从接口获取BGM数据
        APIContext.material().getBGMAudioMaterial(id.toInt(), 20).onSuccess { data ->
            // 将接口实体转换为音乐盒的实体列表。
            GlobalScope.launch(Dispatchers.IO) {
                // Built off the main thread, so the cache lookups below do not block the UI.
                val audioWrapperList = mutableListOf<AudioMaterialUiWrapper>()
                // Each API item maps to one AudioMaterial. The third constructor argument is
                // always the localized "unknown" string, and duration is narrowed with toInt.
                data.forEach { onApiAudioBean ->
                    //通过映射将接口的音乐实体转换为用于在音乐盒中渲染视图的实体
                    val eachAudio = AudioMaterial(
                        onApiAudioBean.id,
                        onApiAudioBean.name,
                        ResourcesUtil.getString(R.string.unknown),
                        onApiAudioBean.url,
                        onApiAudioBean.duration.toInt(),
                        onApiAudioBean.report_link
                    ).apply {
                        desc = onApiAudioBean.desc
                    }

                    //真正渲染的实体类
                    val wrapperAudio = AudioMaterialUiWrapper.from(eachAudio)

                    //检测本地是否有缓存文件
                    ServiceContext.downloadFile()
                        .localPath(wrapperAudio.url)?.let { localPath ->
                            //有本地文件
                            wrapperAudio.apply {
                                // An item with a cached file for its url starts as DOWNLOADED,
                                // with that path. Otherwise it keeps the status and path that
                                // AudioMaterialUiWrapper.from gave it.
                                status = AudioMaterialStatus.DOWNLOADED
                                this.localPath = localPath
                            }
                        }
                    //加入集合
                    audioWrapperList.add(wrapperAudio)
                }
                // Safe to call from the IO coroutine, because loadAudioList moves to the main
                // thread itself.
                loadAudioList(audioWrapperList)
            }
        }.execute()
    }

    /**
     * View holders receive this proxy as their ComponentProvider and get the host Activity through
     * it.
     */
    override fun get(): Activity {
        return hostActivity
    }

    /**
     * 设置状态刷新全部
     */
    override fun refreshAll() {
        // Posting to the UI thread lets player or downloader callbacks from any thread trigger a
        // redraw.
        ThreadUtil.runOnUi {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 通过本地Url刷新播放状态
     */
    override fun refreshPlayStateByLocalPath(finish: Boolean, localPath: String?) {
        // Only completion events are handled. Calls with finish false change nothing and do not
        // redraw.
        if (!finish) {
            return
        }
        ThreadUtil.runOnUi {
            // The loop walks a copy and stops at the first local path match. Rows before the match are
            // reset to DEFAULT and rows after it keep their status.
            for (eachAudio in mMaterialList.toMutableList()) {
                if (eachAudio.localPath == localPath) {
                    if (finish) {
                        eachAudio.status = AudioMaterialStatus.DEFAULT
                    } else {
                        eachAudio.status = AudioMaterialStatus.PLAYING
                    }
                    break
                } else {
                    eachAudio.status = AudioMaterialStatus.DEFAULT
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun refreshPlayStateByUrl(finish: Boolean, url: String?) {
        if (!finish) {
            return
        }
        ThreadUtil.runOnUi {
            // Matches on url instead of local path. Since finish is true here, the matched row
            // becomes DEFAULT as well. For rows A, B, C with B matching, A and B end DEFAULT and C
            // keeps its status.
            for (eachAudio in mMaterialList.toMutableList()) {
                if (eachAudio.url == url) {
                    if (finish) {
                        eachAudio.status = AudioMaterialStatus.DEFAULT
                    } else {
                        eachAudio.status = AudioMaterialStatus.PLAYING
                    }
                    break

                } else {
                    eachAudio.status = AudioMaterialStatus.DEFAULT
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun refreshPlayProgressByLocalPath(
        localPath: String?,
        nowPosition: Long,
        fullDuration: Long
    ) {
        ThreadUtil.runOnUi {
            for (eachAudio in mMaterialList.toMutableList()) {
                if (eachAudio.localPath == localPath) {
                    // The first row whose localPath matches gets PLAYING plus the position and
                    // full duration. Earlier rows are reset to DEFAULT, and the loop then stops,
                    // so later rows keep their status.
                    eachAudio.status = AudioMaterialStatus.PLAYING
                    eachAudio.playPosition = nowPosition
                    eachAudio.playFullDuration = fullDuration
                    break
                } else {
                    eachAudio.status = AudioMaterialStatus.DEFAULT
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun refreshPlayProgressByUrl(url: String?, nowPosition: Long, fullDuration: Long) {
        ThreadUtil.runOnUi {
            // This loop has no break, so every row with this url becomes PLAYING with the same
            // position and duration. All other rows become DEFAULT.
            for (eachAudio in mMaterialList.toMutableList()) {
                if (eachAudio.url == url) {
                    eachAudio.apply {
                        this.status = AudioMaterialStatus.PLAYING
                        this.playPosition = nowPosition
                        this.playFullDuration = fullDuration
                    }
                } else {
                    eachAudio.status = AudioMaterialStatus.DEFAULT
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }


    override fun setLocalPathByUrl(url: String?, localPath: String?) {
        ThreadUtil.runOnUi {
            for (eachAudio in mMaterialList.toMutableList()) {
                if (eachAudio.url == url) {
                    // A null localPath is stored as "". The use button checks TextUtils.isEmpty,
                    // so such a row still routes to download, although its status is DOWNLOADED.
                    eachAudio.localPath = localPath ?: ""
                    eachAudio.status = AudioMaterialStatus.DOWNLOADED
                    break
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun setDownloadFailByUrl(url: String?) {
        ThreadUtil.runOnUi {
            for (eachAudio in mMaterialList.toMutableList()) {
                // Only the first row with this url goes back to DEFAULT. Its localPath is left
                // unchanged.
                if (eachAudio.url == url) {

                    eachAudio.status = AudioMaterialStatus.DEFAULT
                    break
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }


    fun onDestroy() {

    }

    companion object {
        private val logger =
            LoggerFactory.getLogger(BgmRecyclerViewProxy::class.java)
    }
}
