/*
 * Saves a bless-scene play script as a local draft. It first asks the draft play-script service to
 * create a draft from the detail, and only on success moves to an IO thread to write the stage
 * draft record with the element tree as JSON. A usable bitmap is written first as a JPEG cover and
 * its path is passed along; otherwise the overload without a cover is used.
 */
package com.alnedex.android.page.stage.ui.create.ai.player.work

import android.graphics.Bitmap

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.util.StageDraftInfoUtil
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.callevex.android.library.util.SaveBitmapUtil

class BlessDraftSaveUtil {

    companion object {

        fun saveToLocal(bitmap : Bitmap?,playScriptDetail : PlayScriptDetail,wholeDraftElementRoot: WholeDraftElementRoot) {

            // If the draft play script cannot be created, nothing is saved, and the failure never
            // reaches the caller.
            ServiceContext.draftPlayScript()
                    .createDraftPlayScriptFromDetail(playScriptDetail,PlayScriptScene.BLESS)
                    .onSuccess {
                        ThreadUtil.execOnIo {
                            // A recycled bitmap can no longer be drawn, so this case falls back to
                            // saving without a cover.
                            if(bitmap != null && !bitmap!!.isRecycled) {
                                val draftCoverUrl = saveBitmap(bitmap!!,playScriptDetail.id)
                                StageDraftInfoUtil.createStageDraftInfo(
                                        null,
                                        draftCoverUrl,
                                        playScriptDetail,
                                        JsonUtil.toJson(wholeDraftElementRoot),
                                        ServiceContext.stageDraft()
                                )
                            } else {
                                StageDraftInfoUtil.createStageDraftInfo(
                                        null,
                                        playScriptDetail,
                                        JsonUtil.toJson(wholeDraftElementRoot),
                                        ServiceContext.stageDraft()
                                )
                            }
                        }
                    }
                    .onFail { exp, msg ->
                    }
                    .execute()
        }
        
        /**
         * The cover is written as draft_<id>.jpg under draft_cover, so saving the same script
         * again uses that file name. A null result becomes an empty string, which is then stored
         * as the cover url.
         */
        private fun saveBitmap(bitmap: Bitmap,id: Long): String {
            val saveBitmap =
                SaveBitmapUtil.saveBitmap("draft_cover", bitmap, "draft_$id.jpg")
            return if (saveBitmap != null) {
                saveBitmap.toString()
            } else ""
        }

    }

}
