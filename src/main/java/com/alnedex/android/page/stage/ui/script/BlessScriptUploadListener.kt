/*
 * Relays each stage of a work upload to BlessScriptCreateActivity, and runs each UI update on the
 * main thread by launching it in GlobalScope with Dispatchers.Main. Several callbacks first change
 * shared activity state on the calling thread, before that launch: the script's parent and root
 * ids, the id returned for the saved script, the work id and share URL, and the work-info and
 * draft payloads handed to playScriptWorkProxy. Loading progress is pushed through
 * updateLoadingData: 0 at start, 0.94 at finish and 0.96 while uploading.
 */
package com.alnedex.android.page.stage.ui.script

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.BackgroundBgmLogicUtil
import com.alnedex.android.page.stage.ui.script.listener.OnWorkUploadListener
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BlessScriptUploadListener(
    private val activity: BlessScriptCreateActivity,
    private val finalAction: () -> Unit
) : OnWorkUploadListener {

    override fun onWorkUploadStart() {
        GlobalScope.launch(Dispatchers.Main) {
            activity.updateLoadingData(0F)
            BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploadStart……")

        }

    }

    override fun onScriptMaterialStart() {
        GlobalScope.launch(Dispatchers.Main) {
            ScriptMaterialStartProgress(activity).run()
        }
    }

    override fun onScriptMaterialEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            ScriptMaterialEndProgress(activity).run()
        }
    }

    override fun onPlayScriptStart() {
        // an online script is published as a new copy derived from itself
        if (activity.playScriptDetail.mode == PlayScriptMode.ONLINE.ordinal) {
            activity.playScriptDetail.parent_id = activity.playScriptDetail.id
            if (activity.playScriptDetail.root_id == -1L) {
                activity.playScriptDetail.root_id = activity.playScriptDetail.id
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            PlayScriptStartProgress(activity).run()
        }
    }

    override fun onPlayScriptEnd(id: Long) {
        // a zero id keeps the current one
        if (id != 0L) {
            activity.playScriptDetail.id = id
        }
        GlobalScope.launch(Dispatchers.Main) {
            PlayScriptEndLoading(activity).run()
        }

        // The loading update and the thumbnail task run in separate coroutines on different
        // dispatchers, so neither waits for the other.
        GlobalScope.launch(Dispatchers.IO) {
            PlayScriptEndThumbnail(activity).run()
        }
    }

    override fun onVideoMaterialStart() {
        GlobalScope.launch(Dispatchers.Main) {
            activity.onVideoMaterialStart()
        }
    }

    override fun onVideoMaterialEnd(link: String) {
        GlobalScope.launch(Dispatchers.Main) {
            activity.onVideoMaterialEnd(link)
        }
    }

    override fun onWorkInfoStart() {
        val workInfo = JSONObject()
        //drama id
        workInfo["drama_id"] = activity.playScriptDetail.id
        workInfo["drama_cover_url"] = activity.playScriptDetail.host_img
        workInfo["title"] = activity.playScriptDetail.title
        workInfo["desc"] = ""
        // The total duration is divided by 1000 and truncated to an Int, so 12500 becomes 12.
        workInfo["duration"] = (activity.videoMergeWorkProxy.allDuration / 1000).toInt()
        workInfo["tags"] = JsonUtil.toJson(activity.playScriptDetail.tags)
        // The payload is built and installed on the calling thread before the main-thread callback
        // runs, and drama_id reads the id that onPlayScriptEnd may have replaced.
        activity.playScriptWorkProxy.installWorkInfoData(workInfo)

        GlobalScope.launch(Dispatchers.Main) {
            activity.onWorkInfoStart()
        }
    }

    override fun onWorkInfoEnd(workId: Long, shareUrl: String) {
        // Both values are stored before the main-thread launch so the activity's onWorkInfoEnd can
        // read them.
        activity.workId = workId
        activity.shareUrl = shareUrl

        GlobalScope.launch(Dispatchers.Main) {
            activity.onWorkInfoEnd(finalAction)
        }
    }

    override fun onWorkDraftStart() {
        val root = WholeDraftElementRoot()
        root.audioElementGroupList = activity.audioElementList
        root.renderElementGroupList = activity.renderElementList
        //旁白 音频
        root.asideVoiceElementList = BlessScriptCreateActivity.stageParagraphManager?.stageAsideoAudioList
        // The bgm list starts empty and gets at most one element; when stageParagraphManager is
        // null it stays empty and the aside list is null.
        root.bgmVoiceElementList = mutableListOf()
        BlessScriptCreateActivity.stageParagraphManager?.let {
            val bgm: AudioElement? = BackgroundBgmLogicUtil.findBgmUse(it)
            if (bgm != null) {
                //bgm
                root.bgmVoiceElementList.add(bgm)
            }
        }

        root.width = activity.playScriptDetail.width
        root.height = activity.playScriptDetail.height
        activity.playScriptWorkProxy.installDraftInfoData(root)

        GlobalScope.launch(Dispatchers.Main) {
            activity.onWorkDraftStart()
        }
    }

    override fun onWorkDraftEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            activity.onWorkDraftEnd()
        }
    }

    override fun onWorkUploadFinish(workId: Long) {

        // Marks the proxy as no longer working and raises progress to 0.94, and only then does the
        // main-thread part set the upload flag and post message 2 to handle after 50 ms.
        activity.playScriptWorkProxy.isWorking(false)
        activity.updateLoadingData(0.94f)
        GlobalScope.launch(Dispatchers.Main) {
            BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploadFinish")
            activity.upload = true
            activity.handle.sendEmptyMessageDelayed(2, 50)
            activity.onVideoPublishDone()
        }
    }

    override fun onWorkUploading() {
        GlobalScope.launch(Dispatchers.Main) {
            BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploading")
            activity.updateLoadingData(0.96f)
        }
    }

    override fun onWorkUploadFail(message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            activity.onWorkUploadFail(message)
        }
    }
}
