package com.alnedex.android.direct.service.api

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
 * Holds no state; each accessor only forwards to the static INSTANCE or API field or getInstance()
 * of its client type, and never constructs a client itself.
 */
class APIContext {
    companion object {
        fun user(): UserAPI {
            return UserAPI.API
        }

        fun userPay(): UserPayAPI {
            return UserPayAPI.getInstance()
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

        fun bone(): BoneAPI {
            return BoneAPI.getInstance()
        }

        fun boneLanguage(): BoneLanguageAPI {
            return BoneLanguageAPI.getInstance()
        }

        fun boneAnimation(): BoneAnimationAPI {
            return BoneAnimationAPI.getInstance()
        }

        fun skitImageStyle(): SkitImageStyleApi {
            return SkitImageStyleApi.getInstance()
        }

        fun boneSkin(): BoneSkinAPI {
            return BoneSkinAPI.getInstance()
        }

        fun bgMaterial(): BgMaterialAPI {
            return BgMaterialAPI.getInstance()
        }

        fun aiCreate(): AICreateAPI {
            return AICreateAPI.getInstance()
        }

        fun aiTweet(): AITweetAPI {
            return AITweetAPI.getInstance()
        }
        /**
         * AiTweetAPIV2 is a Kotlin object, so the type name itself is the returned instance;
         * aiTweet() returns a separate AITweetAPI client.
         */
        fun aiTweetV2(): AiTweetAPIV2 {
            return AiTweetAPIV2
        }
        fun chatCreate(): ChatCreateAPI {
            return ChatCreateAPI.getInstance()
        }

        fun draft(): DraftAPI {
            return DraftAPI.INSTANCE
        }

        fun piecesScene(): PiecesSceneAPI {
            return PiecesSceneAPI.getInstance()
        }

        fun audio(): AudioMaterialAPI {
            return AudioMaterialAPI.INSTANCE
        }

        fun boneActionExtraction(): BoneActionExtractionAPI {
            return BoneActionExtractionAPI.getInstance()
        }

        fun playScript(): PlayScriptAPI {
            return PlayScriptAPI.INSTANCE
        }

        fun name(): NameAPI {
            return NameAPI.getInstance()
        }

        fun audioTransferAPI(): AudioTransferAPI {
            return AudioTransferAPI.getInstance()
        }

        fun reportApi(): ReportAPI {
            return ReportAPI.INSTANCE
        }

        fun app(): AppAPI {
            return AppAPI.INSTANCE
        }

        fun utils(): UtilsAPI {
            return UtilsAPI.getInstance()
        }

        fun diy3Dimen(): Diy3DAPI {
            return Diy3DAPI.INSTANCE
        }

        /**
         * @suppress
         */
        fun envContext(): EnvContext {
            // APIUrls reads selectedEnvBean through this on every call, so the environment chosen
            // here decides the host of every URL built afterwards.
            return EnvContext.getInstance()
        }

        fun material3Dimen(): Material3DAPI {
            return Material3DAPI.INSTANCE
        }

        /**
         * 交易系统 Apis
         */
        fun trade(): TradeAPI {
            return TradeAPI.getInstance()
        }

        fun manuscriptAPI(): ManuscriptsAPI {
            return ManuscriptsAPI.getInstance()
        }

        fun sale(): SaleAPI {
            return SaleAPI.getInstance()
        }

        fun materialExtra(): MaterialExtraInfoAPI {
            return MaterialExtraInfoAPI.getInstance()
        }

        fun userUploadBoneAPI(): UserUploadBoneAPI{
            return UserUploadBoneAPI.getInstance()
        }

        fun resourceAPI(): ResourceAPI {
            return ResourceAPI.getInstance()
        }

        fun work(): WorkAPI {
            return WorkAPI.getInstance()
        }

        fun missionCenter(): MissionCenterAPI {
            return MissionCenterAPI.getInstance()
        }

        /**
         * 翻译
         */
        fun translateAPI(): TranslateAPI{
            return TranslateAPI.getInstance()
        }

        /**
         * 安全问题
         */
        fun security(): SecurityAPI {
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

        fun msgApi(): MsgApi{
            return MsgApi.INSTANCE
        }

        /**
         * 弹幕库
         */
        fun danmuKu(): DanmuKuAPI{
            return DanmuKuAPI.getInstance()
        }
    }
}
