/*
 * Builds StageDraftInfo records for a local draft from a PlayScriptDetail. Two overloads also
 * persist the record: draw data goes through the static StageDraftService.saveDrawData, then the
 * record goes through the given service's upsertDraft. The third only returns the record for the
 * caller to store. All three fill the same fields, and the overloads taking imgurl use it as the
 * cover instead of host_img.
 */
package com.alnedex.android.direct.service.bean.util

import android.app.Activity
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.enums.RecomType
import com.alnedex.android.direct.service.service.stage.draft.StageDraftService

class StageDraftInfoUtil{
    companion object{
        /**
         * The draft is tagged LOCALDRAFT with from 1, workId 0 and scriptType 0, and shares
         * scriptId, mode and title with the script.
         */
        fun  createStageDraftInfo(activity:Activity?,playScriptDetail:PlayScriptDetail,drawData:String,stageDraftService: StageDraftService){
            val stageDraftInfo = StageDraftInfo();
            stageDraftInfo.type = RecomType.LOCALDRAFT.type;
            val id = playScriptDetail.id;
            stageDraftInfo.scriptId = id;
            stageDraftInfo.mode = playScriptDetail.mode;
            stageDraftInfo.from = 1;
            stageDraftInfo.workId = 0;
            stageDraftInfo.scriptType = 0;
            stageDraftInfo.title = playScriptDetail.title;
            stageDraftInfo.image_url = playScriptDetail.host_img;
            stageDraftInfo.createTime = System.currentTimeMillis();
            // updateTime copies createTime, so a new draft starts with both times equal.
            stageDraftInfo.updateTime = stageDraftInfo.createTime;
            // Draw data is saved before the upsert, and activity is passed through even when null.
            StageDraftService.saveDrawData(stageDraftInfo,drawData);
            stageDraftService.upsertDraft(activity,stageDraftInfo);
        }



        fun  createStageDraftInfo(activity:Activity?,imgurl:String,playScriptDetail:PlayScriptDetail,drawData:String,stageDraftService: StageDraftService){
            val stageDraftInfo = StageDraftInfo();
            stageDraftInfo.type = RecomType.LOCALDRAFT.type;
            val id = playScriptDetail.id;
            stageDraftInfo.scriptId = id;
            stageDraftInfo.mode = playScriptDetail.mode;
            stageDraftInfo.from = 1;
            stageDraftInfo.workId = 0;
            stageDraftInfo.scriptType = 0;
            stageDraftInfo.title = playScriptDetail.title;
            stageDraftInfo.image_url = playScriptDetail.host_img;
            stageDraftInfo.createTime = System.currentTimeMillis();
            stageDraftInfo.updateTime = stageDraftInfo.createTime;
            //更改封面
            stageDraftInfo.image_url = imgurl;
            StageDraftService.saveDrawData(stageDraftInfo,drawData);
            stageDraftService.upsertDraft(activity,stageDraftInfo);
        }

        /**
         * Nothing is saved here and no draw data or service is involved, so persisting the record
         * is the caller's job.
         */
        fun  createStageDraftInfoWithNoData(imgurl:String,playScriptDetail:PlayScriptDetail,):StageDraftInfo{
            val stageDraftInfo = StageDraftInfo();
            stageDraftInfo.type = RecomType.LOCALDRAFT.type;
            val id = playScriptDetail.id;
            stageDraftInfo.scriptId = id;
            stageDraftInfo.mode = playScriptDetail.mode;
            stageDraftInfo.from = 1;
            stageDraftInfo.workId = 0;
            stageDraftInfo.scriptType = 0;
            stageDraftInfo.title = playScriptDetail.title;
            stageDraftInfo.image_url = playScriptDetail.host_img;
            stageDraftInfo.createTime = System.currentTimeMillis();
            stageDraftInfo.updateTime = stageDraftInfo.createTime;
            //更改封面
            stageDraftInfo.image_url = imgurl;

            return stageDraftInfo
        }
    }
}
