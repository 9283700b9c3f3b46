/*
 * Gathers in one place the accessors through which the app reaches each backend API client. Every
 * accessor sits in the companion object, so callers write APIContext.user() and the like without
 * creating an instance. The accessors use two sources. Some return a static field or object held
 * by the API type itself (API, INSTANCE, or the object AiTweetAPIV2). The rest ask InstanceContext
 * for an instance by class. envContext() is also how APIUrls reaches the selected environment's
 * hosts when it builds request URLs.
 */
package com.alnedex.android.direct.service.api

import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.direct.service.api.ai.AiTweetAPIV2
import com.alnedex.android.direct.service.api.ai.SkitImageStyleApi
import com.alnedex.android.direct.service.api.app.AppAPI
import com.alnedex.android.direct.service.api.audio.AudioMaterialAPI
import com.alnedex.android.direct.service.api.audio.AudioTransferAPI
import com.alnedex.android.direct.service.api.bone.BoneAPI
import com.alnedex.android.direct.service.api.bone.action.extraction.BoneActionExtractionAPI
import com.alnedex.android.direct.service.api.bone.animation.BoneAnimationAPI
import com.alnedex.android.direct.service.api.bone.language.BoneLanguageAPI
import com.alnedex.android.direct.service.api.bone.skin.BoneSkinAPI
import com.alnedex.android.direct.service.api.bone.user.UserUploadBoneAPI
import com.alnedex.android.direct.service.api.create.ai.AICreateAPI
import com.alnedex.android.direct.service.api.create.ai.AITweetAPI
import com.alnedex.android.direct.service.api.create.chat.ChatCreateAPI
import com.alnedex.android.direct.service.api.danmuku.DanmuKuAPI
import com.alnedex.android.direct.service.api.draft.DraftAPI
import com.alnedex.android.direct.service.api.file.FileAPI
import com.alnedex.android.direct.service.api.login.LoginAPI
import com.alnedex.android.direct.service.api.material.BgMaterialAPI
import com.alnedex.android.direct.service.api.material.Diy3DAPI
import com.alnedex.android.direct.service.api.material.DramaAPI
import com.alnedex.android.direct.service.api.material.Material3DAPI
import com.alnedex.android.direct.service.api.material.MaterialAPI
import com.alnedex.android.direct.service.api.material.WorkAPI
import com.alnedex.android.direct.service.api.material.extra.MaterialExtraInfoAPI
import com.alnedex.android.direct.service.api.material.scene.PiecesSceneAPI
import com.alnedex.android.direct.service.api.msg.MsgApi
import com.alnedex.android.direct.service.api.name.NameAPI
import com.alnedex.android.direct.service.api.play.PlayScriptAPI
import com.alnedex.android.direct.service.api.report.ReportAPI
import com.alnedex.android.direct.service.api.resource.ResourceAPI
import com.alnedex.android.direct.service.api.sale.SaleAPI
import com.alnedex.android.direct.service.api.security.SecurityAPI
import com.alnedex.android.direct.service.api.trade.ManuscriptsAPI
import com.alnedex.android.direct.service.api.trade.TradeAPI
import com.alnedex.android.direct.service.api.translate.TranslateAPI
import com.alnedex.android.direct.service.api.user.MissionAPI
import com.alnedex.android.direct.service.api.user.MissionCenterAPI
import com.alnedex.android.direct.service.api.user.UserAPI
import com.alnedex.android.direct.service.api.user.pay.UserPayAPI
import com.alnedex.android.direct.service.api.utils.UtilsAPI

/**
 * Holds no state of its own; an instance of it is empty, and all use goes through the companion.
 */
class APIContext {
    companion object {
        /**
         * Returns the static API field of UserAPI directly instead of asking InstanceContext, so
         * callers get whatever that field holds at call time.
         */
        fun user(): UserAPI {
            return UserAPI.API
        }

        /**
         * Asks InstanceContext for the instance by class on every call; whether the same object
         * comes back each time is decided there, not here.
         */
        fun userPay(): UserPayAPI {
            return InstanceContext.get().getInstance(UserPayAPI::class.java)
        }

        fun material(): MaterialAPI {
            return MaterialAPI.INSTANCE
        }

        fun drama(): DramaAPI {
            return DramaAPI.API
        }

        fun file(): FileAPI {
            return FileAPI.API
        }

        /**
         * This and the other bone accessors below (language, animation, skin, action extraction,
         * user upload) are all fetched from InstanceContext by class.
         */
        fun bone(): BoneAPI {
            return InstanceContext.get().getInstance(BoneAPI::class.java)
        }

        fun boneLanguage(): BoneLanguageAPI {
            return InstanceContext.get().getInstance(BoneLanguageAPI::class.java)
        }

        fun boneAnimation(): BoneAnimationAPI {
            return InstanceContext.get().getInstance(BoneAnimationAPI::class.java)
        }

        fun skitImageStyle(): SkitImageStyleApi {
            return InstanceContext.get().getInstance(SkitImageStyleApi::class.java)
        }

        fun boneSkin(): BoneSkinAPI {
            return InstanceContext.get().getInstance(BoneSkinAPI::class.java)
        }

        /**
         * internal, so it can be called only from the same Kotlin module.
         */
        internal fun bgMaterial(): BgMaterialAPI {
            return InstanceContext.get().getInstance(BgMaterialAPI::class.java)
        }

        fun aiCreate(): AICreateAPI {
            return InstanceContext.get().getInstance(AICreateAPI::class.java)
        }

        /**
         * The older tweet client comes from InstanceContext, while the V2 accessor below returns a
         * plain object; both stay reachable side by side.
         */
        fun aiTweet(): AITweetAPI {
            return InstanceContext.get().getInstance(AITweetAPI::class.java)
        }
        /**
         * AiTweetAPIV2 is returned as a value of its own type, which means it is a Kotlin object
         * declaration: there is exactly one instance, and no lookup happens.
         */
        fun aiTweetV2(): AiTweetAPIV2 {
            return AiTweetAPIV2
        }
        fun chatCreate(): ChatCreateAPI {
            return InstanceContext.get().getInstance(ChatCreateAPI::class.java)
        }

        /**
         * internal like bgMaterial, but read from DraftAPI.INSTANCE rather than looked up through
         * InstanceContext.
         */
        internal fun draft(): DraftAPI {
            return DraftAPI.INSTANCE
        }

        fun piecesScene(): PiecesSceneAPI {
            return InstanceContext.get().getInstance(PiecesSceneAPI::class.java)
        }

        fun audio(): AudioMaterialAPI {
            return AudioMaterialAPI.INSTANCE
        }

        fun boneActionExtraction(): BoneActionExtractionAPI {
            return InstanceContext.get().getInstance(BoneActionExtractionAPI::class.java)
        }

        fun playScript(): PlayScriptAPI {
            return PlayScriptAPI.INSTANCE
        }

        fun name(): NameAPI {
            return InstanceContext.get().getInstance(NameAPI::class.java)
        }

        /**
         * Unlike audio() above, which reads AudioMaterialAPI.INSTANCE, the transfer client is
         * resolved through InstanceContext.
         */
        fun audioTransferAPI(): AudioTransferAPI {
            return InstanceContext.get().getInstance(AudioTransferAPI::class.java)
        }

        fun reportApi(): ReportAPI {
            return ReportAPI.INSTANCE
        }

        fun app(): AppAPI {
            return AppAPI.INSTANCE
        }

        fun utils(): UtilsAPI {
            return InstanceContext.get().getInstance(UtilsAPI::class.java)
        }

        fun diy3Dimen(): Diy3DAPI {
            return Diy3DAPI.INSTANCE
        }

        /**
         * @suppress
         */
        fun envContext(): EnvContext {
            // Supplies the environment that APIUrls reads hosts from. Its selectedEnvBean is
            // lateinit and is assigned in EnvContext.onCreate, so reading it before that has run
            // throws UninitializedPropertyAccessException.
            return InstanceContext.get().getInstance(EnvContext::class.java)
        }

        fun material3Dimen(): Material3DAPI {
            return Material3DAPI.INSTANCE
        }

        /**
         * 交易系统 Apis
         */
        fun trade(): TradeAPI {
            // Trade, manuscripts and sale are all resolved by class through InstanceContext.
            return InstanceContext.get().getInstance(TradeAPI::class.java)
        }

        fun manuscriptAPI(): ManuscriptsAPI {
            return InstanceContext.get().getInstance(ManuscriptsAPI::class.java)
        }

        fun sale(): SaleAPI {
            return InstanceContext.get().getInstance(SaleAPI::class.java)
        }

        fun materialExtra(): MaterialExtraInfoAPI {
            return InstanceContext.get().getInstance(MaterialExtraInfoAPI::class.java)
        }

        fun userUploadBoneAPI(): UserUploadBoneAPI{
            return InstanceContext.get().getInstance(UserUploadBoneAPI::class.java)
        }

        fun resourceAPI(): ResourceAPI {
            return InstanceContext.get().getInstance(ResourceAPI::class.java)
        }

        fun work(): WorkAPI {
            return InstanceContext.get().getInstance(WorkAPI::class.java)
        }

        fun missionCenter(): MissionCenterAPI {
            return InstanceContext.get().getInstance(MissionCenterAPI::class.java)
        }

        /**
         * 翻译
         */
        fun translateAPI(): TranslateAPI{
            return InstanceContext.get().getInstance(TranslateAPI::class.java)
        }

        /**
         * 安全问题
         */
        fun security(): SecurityAPI {
            // security, mission and login all return static API fields rather than InstanceContext
            // lookups.
            return SecurityAPI.API
        }

        /**
         * 任务系统 Mission Apis
         */
        fun mission(): MissionAPI {
            return MissionAPI.API
        }

        /**
         * 用户登录
         */
        fun login(): LoginAPI {
            return LoginAPI.API
        }

        /**
         * Returns MsgApi.INSTANCE directly.
         */
        fun msgApi(): MsgApi{
            return MsgApi.INSTANCE
        }

        /**
         * 弹幕库
         */
        internal fun danmuKu(): DanmuKuAPI{
            // internal like bgMaterial and draft, but resolved through InstanceContext rather than
            // a static field.
            return InstanceContext.get().getInstance(DanmuKuAPI::class.java)
        }
    }
}
