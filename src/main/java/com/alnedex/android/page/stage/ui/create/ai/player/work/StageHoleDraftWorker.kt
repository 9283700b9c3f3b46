/*
 * Gets a whole draft ready to play by fetching again every audio element that has a url.
 * installUploadLocalData clears the local paths of the audio, sound effect, aside voice and bgm
 * elements and queues those with a url. checkOrDownloadAudio then starts one download per queued
 * element. It reports success with the same root once the finished count equals the queued count,
 * or at once when nothing is queued. The two lists are instance state that each check clears, so
 * checks on one worker should not overlap.
 */
package com.alnedex.android.page.stage.ui.create.ai.player.work

import android.app.Activity
import android.text.TextUtils

import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile
import com.callevex.android.library.util.Md5Util

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 在线草稿数据下载
 * 离线草稿检查资源
 * 完整草稿数据装载检查
 */
class StageHoleDraftWorker(private val activity: Activity) {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(StageHoleDraftWorker::class.java)
    }

    /**
     * Elements queued by the latest installUploadLocalData. Its size is the count that completion
     * waits for.
     */
    private var unDownloadList = arrayListOf<AudioElement>()
    /**
     * Elements whose download has ended, whether it worked or not. When its size reaches
     * unDownloadList's size, the one success callback fires.
     */
    private var downLoadedList = arrayListOf<AudioElement>()


    /**
     * Returns a lazy callback: nothing is cleared or downloaded until execute is called on it.
     */
    fun checkOrDownloadAudio(wholeDraftElementRoot: WholeDraftElementRoot): StatefulCallBack<WholeDraftElementRoot> {
        return object : BaseStatefulCallBack<WholeDraftElementRoot>() {
            override fun execute() {
                // The queue has to be filled first, because every completion check compares
                // against its size.
                installUploadLocalData(wholeDraftElementRoot)
                logger.info("download size {}", unDownloadList.size)
                unDownloadList.forEach { audioElement ->
                    val bgmUrl = audioElement.url
                    downloadWavData(bgmUrl)
                            .onProgressChange { totalBytes, downloadBytes -> }
                            .onSuccess {
                                // All three path fields point at the local file, so later loading
                                // uses the downloaded copy.
                                audioElement.uri = it
                                audioElement.path = it
                                audioElement.src_path = it
                                logger.warn("DownLoad Wav success! $it")
                                downLoadedList.add(audioElement)
                                if (downLoadedList.size == unDownloadList.size) {
                                    onOnlineWholeDraftLoadDone(this, wholeDraftElementRoot)
                                }
                            }
                            .onFail { exp, errorMsg ->
                                logger.warn("DownLoad Wav Fail!")
                                // A failed element still counts as finished, so one bad url does
                                // not stall the whole draft. Its src_path keeps its previous
                                // value.
                                audioElement.uri = ""
                                audioElement.path = ""
                                downLoadedList.add(audioElement)
                                if (downLoadedList.size == unDownloadList.size) {
                                    onOnlineWholeDraftLoadDone(this, wholeDraftElementRoot)
                                }
                            }
                            .execute()
                }
                // With an empty queue no download callback ever fires, so success has to be
                // reported here instead.
                if (unDownloadList.size == 0) {
                    onOnlineWholeDraftLoadDone(this, wholeDraftElementRoot)
                }
            }
        }
    }


    internal fun downloadWavData(url: String): ProgressStatefulCallBack<String> {
        // The cache name is a digest of the whole url plus its last segment, so urls that end in
        // the same name get separate local files.
        val name = Md5Util.md5(url) + "_" + url.split(File.separator).last()
        val androidCanExistBinaryFile = AndroidCanExistBinaryFile(activity, "audio", name)
        val toFile = androidCanExistBinaryFile.toFile()
        // A file already in the cache is returned through a callback that succeeds with its path
        // and never uses the network.
        if (toFile.exists()) {
            return object : BaseProgressStatefulCallBack<String>() {
                override fun execute() {
                    val absolutePath = toFile.absolutePath
                    invokeSuccess(absolutePath)
                }
            }
        } else {
            // Otherwise the download helper gets a temp_ path in the draft directory as well as
            // the final cache path.
            val tempFilePath = AndroidBinaryFile(
                    activity,
                    "draft",
                    "temp_$name"
            ).toFile().absolutePath
            val targetFilePath = toFile.absolutePath
            return HttpUtil.downloadFile(url, tempFilePath, targetFilePath)
        }
    }

    /**
     * Hands the root, with its element paths updated in place, to the waiting callback.
     */
    internal fun onOnlineWholeDraftLoadDone(
            baseStatefulCallBack: BaseStatefulCallBack<WholeDraftElementRoot>,
            wholeDraft: WholeDraftElementRoot) {
        baseStatefulCallBack.invokeSuccess(wholeDraft)
    }


    /**
     * Runs before every check and resets both lists, so that counts from an earlier call do not
     * carry over.
     */
    fun installUploadLocalData(wholeDraftElementRoot: WholeDraftElementRoot) {
        unDownloadList.clear()
        downLoadedList.clear()
        val audioElementGroupList = wholeDraftElementRoot.audioElementGroupList
        audioElementGroupList.forEach { audioGroup ->
            audioGroup.audioElementList.forEach {
                // 清除本地音频缓存，url 存在的音频重新下载
                it.path = ""
                it.uri = ""
                // Only elements with a non-empty url are queued. The others keep their cleared
                // path and uri.
                if (!TextUtils.isEmpty(it.url)) {
                    unDownloadList.add(it)
                }
            }
            // Sound effects in each group follow the same clear-and-queue rule.
            audioGroup.soundEffectElementList.forEach {
                it.path = ""
                it.uri = ""
                if (!TextUtils.isEmpty(it.url)) {
                    unDownloadList.add(it)
                }
            }
        }
        // Aside voices follow the same clear-and-queue rule.
        wholeDraftElementRoot.asideVoiceElementList.forEach {
            it.path = ""
            it.uri = ""
            if (!TextUtils.isEmpty(it.url)) {
                unDownloadList.add(it)
            }
        }

        // Bgm voices follow the same clear-and-queue rule.
        wholeDraftElementRoot.bgmVoiceElementList.forEach {
            it.path = ""
            it.uri = ""
            if (!TextUtils.isEmpty(it.url)) {
                unDownloadList.add(it)
            }
        }
    }


}
