/*
 * Builds network request callbacks for AI template queries and AI 3D material endpoints. Each
 * public method follows the same chain: it creates a MultiTypeHttpStatefulCallBack typed through a
 * fastjson TypeReference, resolves a path with APIUrls, fills parameters starting from
 * APIParams.basic(), marks the request longTime, and returns the caller callback. The class
 * declares no fields, so no state is shared between calls. Callers reach the single instance
 * through get(), which InstanceContext supplies. The narrate material template request runs
 * through a private helper, and the only way to reach it is queryTemplateCreateData.
 */
package com.alnedex.android.direct.service.api.ai

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alibaba.fastjson.TypeReference
import com.alnedex.android.basics.service.callback.common.MultiTypeHttpStatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.direct.service.api.APIUrls
import com.alnedex.android.direct.service.api.create.chat.param.RoleTextInfo
import com.alnedex.android.direct.service.api.create.chat.param.SimpleRoleParam
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIMaterialInfoResp
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIPreMaterialInfoResp
import com.alnedex.android.direct.service.bean.material.ThreeDimenUserPermissionInfoResp
import com.alnedex.android.direct.service.bean.template.AITemplateResp
import com.alnedex.android.direct.service.bean.template.WorkMaterialTemplate
import java.util.ArrayList
import java.util.HashMap

/**
 * The internal constructor stops code outside the module from building instances directly, so
 * those callers go through get() in the companion.
 */
class StageTemplateCreateAPI internal constructor() : BaseSingleInstanceService() {

    companion object {
        /**
         * These are the values for the role_change parameter; the narrate template request always
         * sends ROLE_CHANGE_NO.
         */
        const val ROLE_CHANGE_NO = 0
        const val ROLE_CHANGE_YES = 1

        /**
         * Looks up the instance in InstanceContext by class instead of constructing one, so
         * repeated calls go through whatever instance the context holds.
         */
        fun get(): StageTemplateCreateAPI =
            InstanceContext.get().getInstance(StageTemplateCreateAPI::class.java)
    }

    /**
     * Fixes mold to "narrate", tts to 0 and role_change to ROLE_CHANGE_NO, so callers only choose
     * the title, roles, texts, audio format and upack.
     */
    private fun executeHttpRequest(
        title: String,
        roleList: List<SimpleRoleParam>,
        textList: List<RoleTextInfo>,
        audioFormat: String,
        upack: String
    ): StatefulCallBack<WorkMaterialTemplate> {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, which lets
        // fastjson parse the body as WorkMaterialTemplate. The upack value goes through
        // putSpecNullDeni, while every other key here uses putSpec.
        return MultiTypeHttpStatefulCallBack.newCallBack<WorkMaterialTemplate>(
            object : TypeReference<WorkMaterialTemplate>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/explain/material/template"))
            .withArg(
                APIParams.basic()
                    .putSpec("mold", "narrate")
                    .putSpec("title", title)
                    .putSpec("role_list", roleList)
                    .putSpec("text_list", textList)
                    .putSpec("format", audioFormat)
                    .putSpec("tts", 0)
                    .putSpec("role_change", ROLE_CHANGE_NO)
                    .putSpecNullDeni("upack", upack)
                    .target
                )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * 按场景查询AI 3D预备素材信息
     */
    fun ai3DPrepareMaterialInfo(sceneId: Long = 0L): StatefulCallBack<ThreeDimenAIPreMaterialInfoResp> {
        // Only the scene key is sent. A call with no argument requests scene 0.
        return MultiTypeHttpStatefulCallBack.newCallBack<ThreeDimenAIPreMaterialInfoResp>(object : TypeReference<ThreeDimenAIPreMaterialInfoResp>() {}.type)
            .atUrl(APIUrls.getUrl("/get/ai/3d/material"))
            .withArg(
                APIParams.basic()
                    .putSpec("scene", sceneId)//默认传0
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * 通过包查询包的权限和包下所有的数字人
     *  pack 工作空间id
     */
    fun ai3DPrepareMaterialInfoPack(pack :String): StatefulCallBack<ThreeDimenUserPermissionInfoResp> {
        // The pack string is passed through as given, with no check for an empty value before the
        // request is built.
        return MultiTypeHttpStatefulCallBack.newCallBack<ThreeDimenUserPermissionInfoResp>(object : TypeReference<ThreeDimenUserPermissionInfoResp>() {}.type)
            .atUrl(APIUrls.getUrl("/get/ai/3d/material/pack"))
            .withArg(
                APIParams.basic()
                    .putSpec("pack", pack)
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * 模板生成ai3d需要的素材
     * @param sceneId 默认传0 表示当前是新建的
     */
    fun ai3DTemplateMaterialData(
        roleCount: Int = 2,
        textCount: String ="",
        textRele: HashMap<Int, ArrayList<Int>>,
        roleList: List<Long>,
        sceneId: Long = 0L,
        ttsProvider: String? = null
    ): StatefulCallBack<ThreeDimenAIMaterialInfoResp> {
        // Sends the role count, the text count string, the text_rele map from Int keys to Int
        // lists, and the role ids. For example, omitting the optional arguments sends role_count
        // 2, an empty text_count and scene_id 0. The tts_provider value, which defaults to null,
        // goes through putSpecNullDeni rather than putSpec.
        return MultiTypeHttpStatefulCallBack.newCallBack<ThreeDimenAIMaterialInfoResp>(object : TypeReference<ThreeDimenAIMaterialInfoResp>() {}.type)
            .atUrl(APIUrls.getUrl("/get/ai/template/3d/gen"))
            .withArg(
                APIParams.basic()
                    .putSpec("role_count", roleCount)
                    .putSpec("text_count", textCount)
                    .putSpec("text_rele", textRele)
                    .putSpec("role_list", roleList)
                    .putSpec("scene_id", sceneId)
                    .putSpecNullDeni("tts_provider", ttsProvider)
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * 查询AI视频十连拍模板
     * @param type 1 音频生成，2 视频生成，3 3D；4 作文讲解
     *
     * direction
     *    1 横版
     *    2 竖版
     */
    fun queryAiTemplate(type: Int = 1, direction: Int = 1, labelName: String = "", upack: String = ""): StatefulCallBack<AITemplateResp> {
        // The scope key is fixed at 2 here, as it is in the list, tag list and tag type queries.
        // This query also adds label and upack, so with all defaults it sends type 1, direction 1,
        // an empty label and upack through putSpecNullDeni.
        return MultiTypeHttpStatefulCallBack.newCallBack<AITemplateResp>(object : TypeReference<AITemplateResp>() {}.type)
            .atUrl(APIUrls.getUrl("/get/ai/material/template"))
            .withArg(
                APIParams.basic()
                    .putSpec("type", type)
                    .putSpec("scope", 2)
                    .putSpec("direction", direction)
                    .putSpec("label", labelName)
                    .putSpecNullDeni("upack", upack)
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * 查询AI视频十连拍模板列表
     * @param type 1 音频生成，2 视频生成，3 3D；4 作文讲解
     *
     * 横屏 1
     * 竖屏 2
     */
    fun queryAiTemplateList(type: Int = 1,direction : Int = 1): StatefulCallBack<List<AITemplateResp>> {
        // The TypeReference over List<AITemplateResp> lets a JSON array parse into typed elements.
        // The parameters are the same as queryAiTemplate without label and upack.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<AITemplateResp>>(
            object : TypeReference<List<AITemplateResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/ai/template/list"))
            .withArg(
                APIParams.basic()
                    .putSpec("type", type)
                    .putSpec("scope", 2)
                    .putSpec("direction", direction)
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * 1、查询AI视频十连拍模板
     * 2、查询单个+列表+tag用此，比较全面的接口
     *
     * @param type 1 音频生成，2 视频生成，3 3D；4 作文讲解
     */
    fun queryAiTemplateTagList(tag: String, type: Int = 1, direction : Int = 1): StatefulCallBack<List<AITemplateResp>> {
        // Sends the same keys as queryAiTemplateList plus tag. The tag parameter has no default,
        // so every caller must supply it.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<AITemplateResp>>(
            object : TypeReference<List<AITemplateResp>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/ai/template/tag/list"))
            .withArg(
                APIParams.basic()
                    .putSpec("type", type)
                    .putSpec("tag", tag)
                    .putSpec("scope", 2)
                    .putSpec("direction", direction)
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }

    /**
     * queryAiTemplateTagType
     * 查询AI视频十连拍模板标签
     * @param type 1 音频生成，2 视频生成，3 3D；4 作文讲解
     *
     *
     * @param direction
     *   1 横版
     *   2 竖版
     */
    fun queryAiTemplateTagType(type: Int = 1, direction: Int = 1): StatefulCallBack<List<String>> {
        // Returns tag names as plain strings for the given type and direction. For example, by the
        // KDoc, type 3 with direction 2 asks for the tags of 3D portrait templates.
        return MultiTypeHttpStatefulCallBack.newCallBack<List<String>>(
            object : TypeReference<List<String>>() {}.type
        )
            .atUrl(APIUrls.getUrl("/get/ai/template/tag/type"))
            .withArg(
                APIParams.basic()
                    .putSpec("type", type)
                    .putSpec("scope", 2)
                    .putSpec("direction", direction)
                    .target
            )
            .longTime()
            .buildCallerCallBack()
    }


    /**
     * Forwards its arguments unchanged to executeHttpRequest, so the fixed mold, tts and
     * role_change values always apply to this request.
     */
    fun queryTemplateCreateData(
        title: String,
        roleList: List<SimpleRoleParam>,
        textList: List<RoleTextInfo>,
        audioFormat: String,
        upack: String
    ): StatefulCallBack<WorkMaterialTemplate> {
        return executeHttpRequest(title, roleList, textList, audioFormat, upack)
    }


}
