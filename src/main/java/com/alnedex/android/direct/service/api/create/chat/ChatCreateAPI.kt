/*
 * Builds request callbacks for the server endpoints behind chat creation: scene and background
 * templates, role templates, scene material lists, TTS audio, TTS tags and narration voices. Each
 * request method pairs a MultiTypeHttpStatefulCallBack with an endpoint URL, a fastjson
 * TypeReference for the response type, and a parameter map started from APIParams.basic(). It
 * returns a caller, and nothing is sent until execute() runs. The composite public methods wrap
 * one of these callers in a BaseStatefulCallBack. Their execute() starts the inner request,
 * converts the response and checks it, then reports success or failure through
 * invokeSuccessThisThread or invokeFailThisThread.
 */
package com.alnedex.android.direct.service.api.create.chat

import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.create.chat.param.RoleTextInfo
import com.alnedex.android.direct.service.api.create.chat.param.SimpleRoleParam
import com.alnedex.android.direct.service.api.create.chat.util.ParagraphScaleComputeUtil
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.AudioTextType
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.RoleListTemplate
import com.alnedex.android.direct.service.bean.SceneListMaterialTemplateNoText
import com.alnedex.android.direct.service.bean.SceneMaterialTemplate
import com.alnedex.android.direct.service.bean.TextAudioTransform
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateData
import com.alnedex.android.direct.service.bean.create.chat.ChatCreateDataUtil
import com.alnedex.android.direct.service.bean.create.chat.SimpleRoleListInfo
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElementCreator
import com.alnedex.android.direct.service.bean.template.WorkMaterialTemplate
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

/**
 * Holds no instance state, so every method builds new callback objects and separate calls do not
 * share data.
 */
class ChatCreateAPI : BaseSingleInstanceService() {
    /**
     * The parameter is star-typed, so null entries are dropped before the list reaches
     * ParagraphScaleComputeUtil.createTestScale.
     */
    private fun addScaleDebugData(dataList: List<*>) {
        ParagraphScaleComputeUtil.createTestScale(dataList.filterNotNull())
    }


    /**
     * These constants are sent as the "role_change" field. ROLE_CHANGE_NO marks a first creation
     * and ROLE_CHANGE_YES marks the dynamic re-creation branch of queryChatReCreateData.
     */
    companion object {
        /**
         * 动态背景
         */
        const val ROLE_CHANGE_YES = 1

        /**
         * 静态背景
         */
        const val ROLE_CHANGE_NO = 0

    }

    /**
     * Requests only the background template. Unlike queryAISceneMaterialTemplate, it fixes
     * role_change to 0 and tts to 1 and sends no audio format. The SceneListMaterialTemplateNoText
     * result is later merged with existing create data, not converted on its own.
     */
    internal fun updateAISceneMaterialTemplate(
        roleSimpleList: List<SimpleRoleParam>,
        textInfoList: List<RoleTextInfo>,
        bizMold: String,
        scene: String?,
    ): StatefulCallBack<SceneListMaterialTemplateNoText> {

        //SceneListMaterialTemplateNoText
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<SceneListMaterialTemplateNoText>(
                object : TypeReference<SceneListMaterialTemplateNoText>() {}.type
            )
                .atUrl(APIUrls.getUrl("/get/scene/spine/bg/template"))
        // Each nullable argument in this class goes through putSpecNullDeni rather than putSpec,
        // and "upack" follows that rule here.
        val params = APIParams.basic()
            .putSpec("mold", bizMold)
            .putSpec("role_change", 0)
            .putSpec("role_list", roleSimpleList)
            .putSpec("text_list", textInfoList)
            .putSpec("tts", 1)
            .putSpecNullDeni("upack", scene)
            .target

        // longTime() is applied to the template and scene-list requests. The tag and narration
        // requests near the end of the class build their callers without it.
        val caller = httpCallBack.withArg(params)
            .longTime()
            .buildCallerCallBack()
        return caller
    }


    /**
     * Requests the full work template with text-to-speech off (tts 0), the caller's audio format,
     * and a caller-chosen role_change. queryChatCreateData passes ROLE_CHANGE_NO and the dynamic
     * re-creation branch passes ROLE_CHANGE_YES.
     */
    internal fun queryAISceneMaterialTemplate(
        roleSimpleList: List<SimpleRoleParam>,
        textInfoList: List<RoleTextInfo>,
        bizMold: String,
        format: String,
        scene: String?,
        isRoleChanged: Int,
    ): StatefulCallBack<WorkMaterialTemplate> {

        //MultiTypeHttpStatefulCallBack
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<WorkMaterialTemplate>(
                object : TypeReference<WorkMaterialTemplate>() {}.type
            )
                .atUrl(APIUrls.getUrl("/get/scene/spine/template"))
        val params = APIParams.basic()
            .putSpec("mold", bizMold)
            .putSpec("role_list", roleSimpleList)//人物
            .putSpec("text_list", textInfoList)//文字
            .putSpec("tts", 0)//文字转语音
            .putSpec("format", format)//音频格式
            .putSpec("role_change", isRoleChanged)//状态变化-是否是切换模板
            .putSpecNullDeni("upack", scene)//模板
            .target

        val caller = httpCallBack.withArg(params)
            .longTime()
            .buildCallerCallBack()
        return caller
    }

    /**
     * The mold sent to the role template request comes from playScriptScene.biz, with
     * PlayScriptScene.MOLD as the default. The upack argument is passed on as the request's scene.
     */
    fun querySimpleRoleListForChat(
        roleCount: Int,
        upack: String,
        playScriptScene: PlayScriptScene = PlayScriptScene.MOLD,
    ): StatefulCallBack<SimpleRoleListInfo> {
        return object : BaseStatefulCallBack<SimpleRoleListInfo>() {
            /**
             * The inner request is built and executed only when this wrapper's execute() runs.
             * Building the wrapper sends nothing.
             */
            override fun execute() {
                queryAIRoleBaseInfoTemplate(roleCount, playScriptScene.biz, upack)
                    .onSuccess { data ->
                        if (data.role.isEmpty()) {
                            // A successful HTTP response with an empty role list is turned into a
                            // DATA_ERROR failure. Callers therefore never receive a
                            // SimpleRoleListInfo built from zero roles.
                            invokeFailThisThread(ServiceCode.DATA_ERROR.code, "DATA_ERROR")
                        } else {
                            // The conversion runs only on the non-empty branch, so
                            // SimpleRoleListInfo.fromApi always sees at least one role.
                            val dataObj = SimpleRoleListInfo.fromApi(data)
                            invokeSuccessThisThread(dataObj)
                        }
                    }
                    .onFail { code, msg ->
                        invokeFailThisThread(code, msg)
                    }
                    .execute()
            }
        }
    }

    /**
     * @param roleSize 人物数量
     * @param biz 模板意图
     */
    internal fun queryAIRoleBaseInfoTemplate(
        roleSize: Int = 2,
        biz: String = "dialog",
        scene: String? = "",
    ): StatefulCallBack<RoleListTemplate> {

        //MultiTypeHttpStatefulCallBack
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<RoleListTemplate>(
                object : TypeReference<RoleListTemplate>() {}.type
            )
                .atUrl(APIUrls.getUrl("/get/scene/role/template"))
        // Only mold, role_size and upack are sent. With the defaults, a call with no arguments
        // asks for two roles under the "dialog" mold.
        val params = APIParams.basic()
            .putSpec("mold", biz) //模板意图
            .putSpec("role_size", roleSize) //人物数量
            .putSpecNullDeni("upack", scene)//模板
            .target

        val caller = httpCallBack.withArg(params)
            .longTime()
            .buildCallerCallBack()

        return caller
    }

    /**
     * First creation sends ROLE_CHANGE_NO. The WorkMaterialTemplate response is converted by
     * ChatCreateDataUtil.transFrom and then checked before anything is delivered.
     */
    fun queryChatCreateData(
        roleList: List<SimpleRoleParam>,
        textList: List<RoleTextInfo>,
        playScriptScene: PlayScriptScene,
        audioFormat: String,
        upack: String,
    ): StatefulCallBack<ChatCreateData> {

        return object : BaseStatefulCallBack<ChatCreateData>() {
            override fun execute() {

                queryAISceneMaterialTemplate(
                    roleList,
                    textList,
                    playScriptScene.biz,
                    audioFormat,
                    upack,
                    ROLE_CHANGE_NO
                )
                    .onSuccess { data ->
                        //WorkMaterialTemplate
                        //转换创作所需数据
                        val dataObj = ChatCreateDataUtil.transFrom(data)
                        // If the converted data fails checkCreateData, the result is reported as
                        // DATA_ERROR instead of handing incomplete data to the caller, even though
                        // the request itself succeeded.
                        if (!ChatCreateDataUtil.checkCreateData(dataObj)) {
                            invokeFailThisThread(ServiceCode.DATA_ERROR.code, "DATA_ERROR")
                        } else {
                            invokeSuccessThisThread(dataObj)
                        }
                    }
                    .onFail { code, msg ->
                        invokeFailThisThread(code, msg)
                    }
                    .execute()
            }
        }
    }

    /**
     * The 2D chat's first creation: the AI_TWEET scene (mold "dialog") with mp3 audio.
     */
    fun queryChatCreateData(roleList: List<SimpleRoleParam>, textList: List<RoleTextInfo>, upack: String) =
        queryChatCreateData(roleList, textList, PlayScriptScene.AI_TWEET, "mp3", upack)

    /**
     * The 2D chat's re-creation with mp3 audio.
     */
    fun queryChatReCreateData(
        roleList: List<SimpleRoleParam>,
        textList: List<RoleTextInfo>,
        upack: String,
        initCreateData: ChatCreateData,
        staticRole: Boolean,
    ) = queryChatReCreateData(roleList, textList, "mp3", upack, initCreateData, staticRole)

    /**
     * staticRole decides which endpoint is called. When true, only the background is refreshed and
     * merged into initCreateData. When false, a full template is requested with ROLE_CHANGE_YES
     * and initCreateData is not used.
     */
    fun queryChatReCreateData(
        roleList: List<SimpleRoleParam>,
        textList: List<RoleTextInfo>,
        audioFormat: String,
        upack: String,
        initCreateData: ChatCreateData,
        staticRole: Boolean,
    ): StatefulCallBack<ChatCreateData> {
        return object : BaseStatefulCallBack<ChatCreateData>() {
            override fun execute() {

                // In this branch the mold is always "dialog" and audioFormat is not sent, because
                // the background request takes no format. transFromRecreateApi combines the new
                // background data with initCreateData.
                if (staticRole) {//静态-自动切换背景
                    updateAISceneMaterialTemplate(
                        roleList, textList, "dialog", upack
                    )
                        .onSuccess { data ->
                            //SceneListMaterialTemplateNoText
                            val dataObj =
                                ChatCreateDataUtil.transFromRecreateApi(data, initCreateData)
                            // The merged result goes through the same checkCreateData gate as a
                            // first creation, so a bad merge fails with DATA_ERROR.
                            if (!ChatCreateDataUtil.checkCreateData(dataObj)) {
                                invokeFailThisThread(ServiceCode.DATA_ERROR.code, "DATA_ERROR")
                            } else {
                                invokeSuccessThisThread(dataObj)
                            }
                        }
                        .onFail { code, msg ->
                            invokeFailThisThread(code, msg)
                        }
                        .execute()
                    // Without this return the dynamic request below would also start, and the
                    // wrapper could report twice.
                    return
                }

                //动态-切换背景
                queryAISceneMaterialTemplate(
                    roleList,
                    textList,
                    "dialog",
                    audioFormat,
                    upack,
                    ROLE_CHANGE_YES
                )
                    .onSuccess { data ->
                        //WorkMaterialTemplate
                        //转换创作所需数据
                        val dataObj = ChatCreateDataUtil.transFrom(data)
                        // The dynamic branch converts and checks data exactly like
                        // queryChatCreateData. The only differences are that the mold is fixed to
                        // "dialog" whatever the scene, and role_change is ROLE_CHANGE_YES.
                        if (!ChatCreateDataUtil.checkCreateData(dataObj)) {
                            invokeFailThisThread(ServiceCode.DATA_ERROR.code, "DATA_ERROR")
                        } else {
                            invokeSuccessThisThread(dataObj)
                        }
                    }
                    .onFail { code, msg ->
                        invokeFailThisThread(code, msg)
                    }
                    .execute()
            }

        }
    }

    /**
     * Sends the role list together with the target width and height and returns the raw
     * SceneMaterialTemplate list. queryPiecesSceneListByRole converts that list before callers see
     * it.
     */
    internal fun getSceneMaterialListWithRole(
        roleSimpleList: List<SimpleRoleParam>,
        width: Int,
        height: Int,
    ): StatefulCallBack<List<SceneMaterialTemplate>> {

        // List<SceneMaterialTemplate>
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<List<SceneMaterialTemplate>>(
                object : TypeReference<List<SceneMaterialTemplate>>() {}.type
            )
                .atUrl(APIUrls.getUrl("/get/scene/spine/list"))

        // No mold or upack is sent here. The material list depends only on the roles and the
        // dimensions.
        val params = APIParams.basic()
            .putSpec("role_list", roleSimpleList)
            .putSpec("width", width)
            .putSpec("height", height)
            .target

        val caller = httpCallBack.withArg(params)
            .longTime()
            .buildCallerCallBack()

        return caller
    }

    /**
     * Asks for materials by category id and background id rather than by role. bgId defaults to 0,
     * and count limits how many entries are requested.
     */
    private fun querySceneMaterialListFromAPI(
        count: Int,
        catId: Int,
        width: Int,
        height: Int,
        bgId: Int = 0,
    ): StatefulCallBack<List<SceneMaterialTemplate>> {

        // List<SceneMaterialTemplate>
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<List<SceneMaterialTemplate>>(
                object : TypeReference<List<SceneMaterialTemplate>>() {}.type
            )
                .atUrl(APIUrls.getUrl("/scene/material/list"))

        val params = APIParams.basic()
            .putSpec("cat_id", catId)
            .putSpec("bg_id", bgId)
            .putSpec("count", count)
            .putSpec("width", width)
            .putSpec("height", height)
            .target

        val caller = httpCallBack.withArg(params)
            .longTime()
            .buildCallerCallBack()
        return caller
    }

    /**
     * Each SceneMaterialTemplate is mapped one-to-one through
     * PiecesSceneMaterialElementCreator.fromApi, so the result keeps the server's order and
     * length.
     */
    fun queryPiecesSceneListByRole(
        roleSimpleList: List<SimpleRoleParam>,
        width: Int,
        height: Int,
    ): StatefulCallBack<List<PiecesSceneMaterialElement>> {

        return object : BaseStatefulCallBack<List<PiecesSceneMaterialElement>>() {
            override fun execute() {
                getSceneMaterialListWithRole(roleSimpleList, width, height)
                    .onSuccess { data ->
                        val simpleList = data.map { item ->
                            return@map PiecesSceneMaterialElementCreator.fromApi(item)
                        }

                        // An empty material list succeeds with an empty result. Unlike the role
                        // and create-data paths, there is no emptiness or validity check here.
                        invokeSuccessThisThread(simpleList)
                    }
                    .onFail { code, msg ->
                        invokeFailThisThread(code, msg)
                    }
                    .execute()
            }
        }
    }

    /**
     * request tts list for param list
     * @api sceneAudioTtsList
     */
    fun sceneAudioTtsList(
        textList: List<String>,
        type: String,
        format: String = "mp3",
        provider: String? = null,
    ): StatefulCallBack<List<TextAudioTransform>> {

        //List<TextAudioTransform>
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<List<TextAudioTransform>>(
                object : TypeReference<List<TextAudioTransform>>() {}.type
            )
                .atUrl(APIUrls.getUrl("/get/scene/audio/tts/list"))

        // All texts are sent in one request as the tts_text list. With the defaults, a call that
        // passes only texts and a type asks for mp3 audio and leaves out the provider argument.
        val params = APIParams.basic()
            .putSpec("type", type)//tts类型
            .putSpec("format", format)//音频格式
            .putSpec("tts_text", textList)//真实文本
            .putSpecNullDeni("tts_provider", provider)
            .target

        val caller = httpCallBack.withArg(params)
            .longTime()
            .buildCallerCallBack()

        return caller
    }

    /**
     * request tts type list by provider(or null for all provider)
     * @api sceneAudioTypeList
     */
    fun sceneAudioTypeList(skinId: Long, provider: String? = null): StatefulCallBack<List<AudioTextType>> {
        // List<AudioTextType>
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<List<AudioTextType>>(
                object : TypeReference<List<AudioTextType>>() {}.type
            )
                .atUrl(APIUrls.getUrl("/get/scene/audio/type/list"))

        // The skin id is always sent. The provider goes through putSpecNullDeni, like every other
        // nullable argument in this class.
        val params = APIParams.basic()
            .putSpec("skin_id", skinId)
            .putSpecNullDeni("tts_provider", provider)
            .target

        // The let block only renames params, so the result is the same as calling withArg(params)
        // directly.
        val caller = params.let { params ->
            httpCallBack.withArg(params)
        }.longTime()
            .buildCallerCallBack()

        return caller
    }

    /**
     * request tag info without tts text
     * @api ttsTagEffect
     */
    fun ttsTagEffect(tag: String): StatefulCallBack<List<AudioTextType>> {
        //List<AudioTextType>
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<List<AudioTextType>>(
                object : TypeReference<List<AudioTextType>>() {}.type
            )
                .atUrl(APIUrls.getUrl("/audio/tts/tag/effect"))

        // Only the tag is sent. The request carries no TTS text, and the response reuses the
        // AudioTextType list shape of sceneAudioTypeList.
        val params = APIParams.basic()
            .putSpec("tag", tag)
            .target

        // This caller is built without longTime(), unlike the template and scene-list requests
        // above.
        val caller = httpCallBack.withArg(params)
            .buildCallerCallBack()

        return caller
    }

    /**
     * request tts tag list
     */
    fun ttsTagList(): StatefulCallBack<List<String>> {
        //List<String>
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<List<String>>(
                object : TypeReference<List<String>>() {}.type
            )
                .atUrl(APIUrls.getUrl("/audio/tts/tag/list"))

        // Nothing is added to the basic parameters. The tag list request carries only what
        // APIParams.basic() supplies.
        val params = APIParams.basic()
            .target

        val caller = httpCallBack.withArg(params)
            .buildCallerCallBack()
        return caller
    }

    /**
     * Like the tag list, this request sends only the basic parameters, skips longTime(), and
     * decodes the response as a list of AudioTextType.
     */
    fun narrateAudioTypeList(): StatefulCallBack<List<AudioTextType>> {
        //List<AudioTextType>
        val httpCallBack =
            MultiTypeHttpStatefulCallBack.newCallBack<List<AudioTextType>>(
                object : TypeReference<List<AudioTextType>>() {}.type
            )
                .atUrl(APIUrls.getUrl("/audio/material/narrate/list"))

        // No filter fields are added, so every call asks the narration endpoint for the same list.
        val params = APIParams.basic()
            .target

        val caller = httpCallBack.withArg(params)
            .buildCallerCallBack()
        return caller
    }
}
