/*
 * Reacts to each stage of a work upload by reading and updating state held on the given
 * AIScriptCreateActivity. Before the play script is sent, its ids are adjusted for online mode,
 * and afterwards a returned id is written back. The work-info and draft stages build a JSON object
 * and a WholeDraftElementRoot from the activity's fields and pass them to playScriptWorkProxy.
 * Once work info is saved, the work id is kept and the share screen opens.
 */
package com.alnedex.android.page.stage.ui.script.ai

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.BackgroundBgmLogicUtil
import com.alnedex.android.page.stage.ui.script.listener.OnWorkUploadListener
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadDataIntoServiceListener(private val activity: AIScriptCreateActivity) :
    OnWorkUploadListener {
    override fun onWorkUploadStart() {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }


    override fun onScriptMaterialStart() {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onScriptMaterialEnd() {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onPlayScriptStart() {
        // In online mode the current id becomes parent_id, and root_id takes it too only while
        // root_id is -1; for example id 42 with root_id -1 ends with parent_id 42 and root_id 42,
        // while root_id 7 stays 7.
        if(activity.playScriptDetail.mode == PlayScriptMode.ONLINE.ordinal){
            activity.playScriptDetail.parent_id = activity.playScriptDetail.id
            if(activity.playScriptDetail.root_id == -1L){
                activity.playScriptDetail.root_id = activity.playScriptDetail.id
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onPlayScriptEnd(id: Long) {
        // A returned id of 0 leaves the existing script id unchanged; any other value replaces it.
        if (id != 0L) {
            activity.playScriptDetail.id = id
        }
        GlobalScope.launch(Dispatchers.Main) {
        }
        GlobalScope.launch(Dispatchers.IO) {

        }
    }

    override fun onVideoMaterialStart() {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onVideoMaterialEnd(link: String) {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onWorkInfoStart() {

        val workInfoJsonObject = JSONObject()
        workInfoJsonObject.put("drama_id", activity.playScriptDetail.id)
        workInfoJsonObject.put("drama_cover_url", activity.playScriptDetail.host_img)
        workInfoJsonObject.put("title", activity.playScriptDetail.title)
        workInfoJsonObject.put("desc", "")
        // allDuration is divided by 1000; with an integer value, 95500 gives 95.
        workInfoJsonObject.put("duration", activity.videoMergeWorkProxy.allDuration / 1000)
        // Tags go through JsonUtil.toJson before being put into the object.
        workInfoJsonObject.put("tags", JsonUtil.toJson(activity.playScriptDetail.tags))

        activity.playScriptWorkProxy.installWorkInfoData(workInfoJsonObject)

        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onWorkInfoEnd(workId: Long, shareUrl: String) {
        // The work id is saved on the activity before the share screen opens.
        activity.workId = workId
        GlobalScope.launch(Dispatchers.Main) {
            // Opening the share screen is posted to the main dispatcher because it starts an
            // activity from the UI.
            MyEditorShareActivity.skipActivity(activity,shareUrl,workId)
        }
    }

    override fun onWorkDraftStart() {
        val primaryDraft = WholeDraftElementRoot()

        primaryDraft.audioElementGroupList = activity.audioElementList
        primaryDraft.renderElementGroupList = activity.renderElementList
        primaryDraft.asideVoiceElementList = activity.stageAsideoAudioList
        // The background-music list is rebuilt so it holds at most one entry, the one findBgmUse
        // picks from the stage bgm list and the audio elements; a null result leaves it empty.
        primaryDraft.bgmVoiceElementList = mutableListOf()

        val useBgm =
            BackgroundBgmLogicUtil.findBgmUse(activity.stageBgmAudioList, activity.audioElementList)
        if (useBgm != null) {
            primaryDraft.bgmVoiceElementList.add(useBgm)
        }

        // The draft's size comes from the script detail.
        primaryDraft.width = activity.playScriptDetail.width
        primaryDraft.height = activity.playScriptDetail.height

        activity.playScriptWorkProxy.installDraftInfoData(primaryDraft)

        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onWorkDraftEnd() {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onWorkUploadFinish(workId: Long) {
        // The proxy's working flag is cleared once the whole upload has finished.
        activity.playScriptWorkProxy.isWorking(false)
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onWorkUploading() {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }

    override fun onWorkUploadFail(message: String) {
        GlobalScope.launch(Dispatchers.Main) {
        }
    }
}
