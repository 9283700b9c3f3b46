/*
 * Requests AI-created template data from blessBrTemplateMaterialWithScene in three scenes, and
 * fetches text template info. Each query returns a callback whose execute issues the request. It
 * converts the response with AICreateDataUtil.transFrom, using the same scene number it sent. The
 * result is delivered only if checkAICreateData accepts it; otherwise the callback fails with
 * DATA_ERROR. Request failures pass through with their own code and message. Every success and
 * failure is reported on the current thread.
 */
package com.alnedex.android.direct.service.api.create.ai

import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.direct.service.bean.create.ai.AICreateData
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfo
import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfoUtil
import com.alnedex.android.direct.service.bean.create.ai.AICreateDataUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack

class AICreateAPI : BaseSingleInstanceService() {

    /**
     * Scene 1 sends the model's text_id and text_content with no audio URL.
     */
    fun queryAIDataByModel(stageAudioTextModelInfo: StageAudioTextModelInfo, upack: String?): StatefulCallBack<AICreateData> {
        return object : BaseStatefulCallBack<AICreateData>() {
            override fun execute() {
                APIContext.material().blessBrTemplateMaterialWithScene(1, stageAudioTextModelInfo.text_id, stageAudioTextModelInfo.text_content, null, upack).onSuccess {
                    val aiData = AICreateDataUtil.transFrom(it, 1)
                    // Converted data that fails the check becomes a failure with code
                    // ServiceCode.DATA_ERROR.code and message "DATA_ERROR". Callers therefore
                    // never receive data the check rejects.
                    if (AICreateDataUtil.checkAICreateData(aiData)) {
                        invokeSuccessThisThread(aiData)
                    } else {
                        invokeFailThisThread(ServiceCode.DATA_ERROR.code, "DATA_ERROR")
                    }
                }.onFail { code, msg ->
                    invokeFailThisThread(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Scene 2 sends id 0, the user's text and the audio URL, which may be null.
     */
    fun queryAIDataByUserInputText(text: String, audioUrl: String?, upack: String?): StatefulCallBack<AICreateData> {
        return object : BaseStatefulCallBack<AICreateData>() {
            override fun execute() {
                APIContext.material().blessBrTemplateMaterialWithScene(2, 0, text, audioUrl, upack).onSuccess {
                    val aiData = AICreateDataUtil.transFrom(it, 2)
                    // The same check-then-deliver rule as the model query applies here, with scene
                    // 2 used for conversion.
                    if (AICreateDataUtil.checkAICreateData(aiData)) {
                        invokeSuccessThisThread(aiData)
                    } else {
                        invokeFailThisThread(ServiceCode.DATA_ERROR.code, "DATA_ERROR")
                    }
                }.onFail { code, msg ->
                    invokeFailThisThread(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Scene 0 sends id 0, empty text and no audio, so only upack changes between calls.
     */
    fun queryAIDataByUserRecord(upack: String?): StatefulCallBack<AICreateData> {
        return object : BaseStatefulCallBack<AICreateData>() {
            override fun execute() {
                APIContext.material().blessBrTemplateMaterialWithScene(0, 0, "", null, upack).onSuccess {
                    val aiData = AICreateDataUtil.transFrom(it, 0)
                    // Rejected scene-0 data also fails as DATA_ERROR rather than reaching the
                    // caller.
                    if (AICreateDataUtil.checkAICreateData(aiData)) {
                        invokeSuccessThisThread(aiData)
                    } else {
                        invokeFailThisThread(ServiceCode.DATA_ERROR.code, "DATA_ERROR")
                    }
                }.onFail { code, msg ->
                    invokeFailThisThread(code, msg)
                }.execute()
            }
        }
    }

    /**
     * lastId is passed unchanged to blessTextTemplateMaterial. The response is converted with type
     * 1, the same number the model-based query sends as its scene.
     */
    fun queryStageAudioTextModelInfo(lastId: Long): StatefulCallBack<StageAudioTextModelInfo> {
        return object : BaseStatefulCallBack<StageAudioTextModelInfo>() {
            override fun execute() {
                APIContext.material().blessTextTemplateMaterial(lastId).onSuccess {
                    // A successful conversion is delivered directly, with no validity check like
                    // the one the AI data queries apply.
                    invokeSuccessThisThread(StageAudioTextModelInfoUtil.transTextFromApiWithType(it, 1))
                }.onFail { code, msg ->
                    invokeFailThisThread(code, msg)
                }.execute()
            }
        }
    }

    companion object {
        private const val DEBUG = false
    }
}
