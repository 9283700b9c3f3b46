/*
 * Implements the upload lifecycle callbacks for a script-creation screen. Each callback hands the
 * matching step job to a coroutine launched on the main dispatcher. Some callbacks first change
 * the activity's state or build a payload, and they do this on the caller's thread before the
 * launch. The script id set in onPlayScriptEnd and the workId set in onWorkInfoEnd are stored on
 * the activity, where later steps can read them.
 */
package com.alnedex.android.page.stage.ui.script

import android.widget.EditText

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.BackgroundBgmLogicUtil
import com.alnedex.android.page.stage.ui.script.listener.OnWorkUploadListener
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds only the activity, and every callback reads from or writes to it; the job launches are
 * fire-and-forget, so nothing here waits for a job to finish or sees its result.
 */
class UploadDataListener(private val activity: ScriptCreateActivity) : OnWorkUploadListener {
    override fun onWorkUploadStart() {
        GlobalScope.launch(Dispatchers.Main) {
            workUploadStartJob(activity)
        }
    }

    override fun onScriptMaterialStart() {
        GlobalScope.launch(Dispatchers.Main) {
            scriptMaterialStartJob(activity)
        }
    }

    override fun onScriptMaterialEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            scriptMaterialEndJob(activity)
        }
    }

    override fun onPlayScriptStart() {
        // In ONLINE mode the current id becomes the parent id, and a root_id of -1 is replaced by
        // the same id. For example, id 57 with root_id -1 gives parent 57 and root 57, while
        // root_id 12 stays 12.
        if (activity.playScriptDetail.mode == PlayScriptMode.ONLINE.ordinal) {
            activity.playScriptDetail.parent_id = activity.playScriptDetail.id
            if (activity.playScriptDetail.root_id == -1L) {
                activity.playScriptDetail.root_id = activity.playScriptDetail.id
            }
        }
        // Launched after the id changes above, so the job sees the updated parent_id and root_id.
        GlobalScope.launch(Dispatchers.Main) {
            playScriptStartJob(activity)
        }
    }

    override fun onPlayScriptEnd(playScriptId: Long) {
        // A returned id of 0 is ignored, which keeps the id the detail already had.
        if (playScriptId != 0L) {
            activity.playScriptDetail.id = playScriptId
        }

        GlobalScope.launch(Dispatchers.Main) {
            playScriptEndJob(activity)
        }
    }

    override fun onVideoMaterialStart() {
        GlobalScope.launch(Dispatchers.Main) {
            videoMaterialStartJob(activity)
        }
    }

    override fun onVideoMaterialEnd(link: String) {
        GlobalScope.launch(Dispatchers.Main) {
            videoMaterialEndJob(activity, link)
        }
    }

    override fun onWorkInfoStart() {
        // Builds the work-info payload from the script detail, the title field and the merged
        // video length, then installs it on the work proxy before the job starts.
        val worksObject = JSONObject()
        worksObject["drama_id"] = activity.playScriptDetail.id
        worksObject["drama_cover_url"] = activity.playScriptDetail.host_img
        val titleEt = activity.findViewById<EditText>(R.id.title_et)
        // Stores the EditText's Editable object itself, not a String copied from it.
        worksObject["title"] = titleEt.text
        worksObject["desc"] = "你的朋友都在用的动画制作工具，30s 你也能做一个哦！"
        // Divides the merged duration by 1000. For example, 30500 becomes 30 under integer
        // division.
        worksObject["duration"] = activity.videoMergeWorkProxy.allDuration / 1000
        // The tags are serialized to a JSON string first, so they are nested inside the payload as
        // a string value.
        worksObject["tags"] = JsonUtil.toJson(activity.playScriptDetail.tags)
        activity.playScriptWorkProxy.installWorkInfoData(worksObject)

        GlobalScope.launch(Dispatchers.Main) {
            workInfoStartJob(activity)
        }
    }

    override fun onWorkInfoEnd(workId: Long, shareUrl: String) {
        activity.workId = workId
        GlobalScope.launch(Dispatchers.Main) {
            workInfoEndJob(activity)
        }
    }

    override fun onWorkDraftStart() {
        // Assembles the draft from the activity's audio and render groups plus the stage paragraph
        // manager, if one is set.
        val wholeDraftElementRoot = WholeDraftElementRoot()
        wholeDraftElementRoot.audioElementGroupList = activity.audioElementList
        wholeDraftElementRoot.renderElementGroupList = activity.renderElementList

        val stageParagraphManager: StageParagraphManager? = ScriptCreateActivity.stageParagraphManager
        // Stays null when no paragraph manager exists.
        wholeDraftElementRoot.asideVoiceElementList = stageParagraphManager?.stageAsideoAudioList
        // Always a new list, holding at most the single background music element that findBgmUse
        // returns.
        wholeDraftElementRoot.bgmVoiceElementList = ArrayList()
        if (stageParagraphManager != null) {
            val findBgm: AudioElement? = BackgroundBgmLogicUtil.findBgmUse(stageParagraphManager)
            if (findBgm != null) {
                wholeDraftElementRoot.bgmVoiceElementList?.add(findBgm)
            }
        }
        wholeDraftElementRoot.width = activity.playScriptDetail.width
        wholeDraftElementRoot.height = activity.playScriptDetail.height
        activity.playScriptWorkProxy.installDraftInfoData(wholeDraftElementRoot)

        GlobalScope.launch(Dispatchers.Main) {
            workDraftStartJob(activity)
        }
    }

    override fun onWorkDraftEnd() {
        GlobalScope.launch(Dispatchers.Main) {
            workDraftEndJob(activity)
        }
    }

    override fun onWorkUploadFinish(workId: Long) {
        // The work proxy is marked as no longer working and progress is set to 0.94 on the
        // caller's thread, before the finish job is launched.
        activity.playScriptWorkProxy.isWorking(false)
        activity.updateLoadingData(0.94f)
        GlobalScope.launch(Dispatchers.Main) {
            workUploadFinishJob(activity)
        }
    }

    override fun onWorkUploading() {
        GlobalScope.launch(Dispatchers.Main) {
            workUploadingJob(activity)
        }
    }

    override fun onWorkUploadFail(message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            workUploadFailJob(activity, message)
        }
    }
}
