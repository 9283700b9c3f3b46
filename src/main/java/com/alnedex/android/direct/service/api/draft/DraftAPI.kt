/*
 * Builds HTTP callbacks for uploading a work's draft and for reading online and per-work drafts.
 * The upload works differently from the two reads: its identifiers go in the URL query and the
 * draft text is the request body, while the reads send their fields through the basic parameter
 * set. One shared instance lives in the companion object.
 */
package com.alnedex.android.direct.service.api.draft

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.JSONArray
import com.alnedex.android.basics.service.app.info.AppInfoHolder
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.DraftOnLineBeanOnApi
import com.alnedex.android.direct.service.bean.WorkDraftInfo

internal class DraftAPI {

    /**
     * draftInfo is sent as a plain-text body, while uid, drama_id, work_id and the app's
     * versionCode are joined into the URL query by string concatenation.
     */
    fun draftUpload(draftInfo: String, dramaId: Long, workId: Long, uid: Long): StatefulCallBack<String> {
        return CommonHttpStatefulCallBack.newCallBack(String::class.java)
            .atUrl(APIUrls.getUrl("/draft/upload?uid=$uid&drama_id=${dramaId}&work_id=${workId}&verCode=" + AppInfoHolder.appInfo.versionCode))
            .addBody(draftInfo)
            .buildCallerTextPlainCallBack()
    }

    fun onlineDraftGet(): StatefulCallBack<DraftOnLineBeanOnApi> {
        return CommonHttpStatefulCallBack.newCallBack(DraftOnLineBeanOnApi::class.java)
            .atUrl(APIUrls.getUrl("/draft/online"))
            .withArg(APIParams.basic().target)
            .buildCallerCallBack()
    }

    fun workDraftGet(compress: JSONArray, workId: Long): StatefulCallBack<WorkDraftInfo> {
        return CommonHttpStatefulCallBack.newCallBack(WorkDraftInfo::class.java)
            .atUrl(APIUrls.getUrl("/draft/get"))
            .withArg(
                APIParams.basic()
                    .putSpec("work_id", workId)
                    .putSpec("compress", compress)
                    .target
            ).buildCallerCallBack()

    }

    companion object {
        /**
         * Created once when the companion is initialised and shared by every caller.
         */
        val INSTANCE = DraftAPI()
    }
}
