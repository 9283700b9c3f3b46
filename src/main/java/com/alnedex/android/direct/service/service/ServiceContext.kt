/*
 * Gives static access to app-wide singleton services, each fetched from InstanceContext by its
 * class, and relays launcher and main-view lifecycle events to registered services.
 * invokeAppSystemService stamps the activity time, resolves three services up front and registers
 * the animation service for view-state callbacks. onLauncherStart and onMainViewStart then walk
 * that shared list: the first is gated by elapsed time, and the second by a flag the first clears.
 * Call invokeAppSystemService before these hooks, since with an empty list they forward nothing.
 */
package com.alnedex.android.direct.service.service

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.direct.service.service.bone.action.extraction.BoneActionExtractionService
import com.alnedex.android.direct.service.service.bone.animation.interactive.InteractiveBoneAnimationService
import com.alnedex.android.direct.service.service.bone.skin.BoneSkinService
import com.alnedex.android.direct.service.service.cache.api.APICacheService
import com.alnedex.android.direct.service.service.download.DownloadFileService
import com.alnedex.android.direct.service.service.draft.DraftService
import com.alnedex.android.direct.service.service.drama.DramaService
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.alnedex.android.direct.service.service.stage.draft.StageDraftService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.direct.service.service.user.third.ThirdLoginUserService
import kotlin.math.abs

class ServiceContext {

    companion object {

        fun user(): UserService {
            return InstanceContext.get().getInstance(UserService::class.java)
        }

        fun userThird(): ThirdLoginUserService {
            return InstanceContext.get().getInstance(ThirdLoginUserService::class.java)
        }

        fun stageDraft(): StageDraftService {
            return InstanceContext.get().getInstance(StageDraftService::class.java)
        }

        fun drama(): DramaService {
            return InstanceContext.get().getInstance(DramaService::class.java)
        }

        fun onLineDraft(): DraftService {
            return InstanceContext.get().getInstance(DraftService::class.java)
        }

        fun draftPlayScript(): DraftPlayScriptService {
            return InstanceContext.get().getInstance(DraftPlayScriptService::class.java)
        }

        fun interactiveBoneAnimation(): InteractiveBoneAnimationService {
            return InstanceContext.get().getInstance(InteractiveBoneAnimationService::class.java)
        }

        /**
         * Set only by invokeAppSystemService; onLauncherStart reads it but never updates it. While
         * it is still 0, any launcher start counts as past the threshold.
         */
        private var mLastActiveTime:Long = 0

        /**
         * True once the main-view callbacks have fired; onLauncherStart resets it so that the next
         * main-view start fires them again.
         */
        private var mMainViewStarted = false

        /**
         * Classes whose instances receive lifecycle callbacks, in registration order. Duplicates
         * are kept, so a class added twice is called twice.
         */
        private val viewStateServiceClassList = ArrayList<Class<out BaseSingleInstanceService>>()

        /**
         * 调用系统服务
         */
        fun invokeAppSystemService() {
            mLastActiveTime = System.currentTimeMillis()
            // The return values are dropped: these calls only make InstanceContext resolve the
            // services now.
            user()
            interactiveBoneAnimation()
            apiCache()
            registerViewStateListeners(
                InteractiveBoneAnimationService::class.java,
            )
        }

        /**
         * 最小有效不活动时间
         */
        const val MIN_ACTIVE_BETWEEN_TIME = 1000 * 60

        fun boneSkin(): BoneSkinService {
            return InstanceContext.get().getInstance(BoneSkinService::class.java)
        }

        fun boneActionExtraction(): BoneActionExtractionService {
            return InstanceContext.get().getInstance(BoneActionExtractionService::class.java)
        }

        /**
         * With the 60000 ms threshold, if invoked at 0, a start at 30000 ms skips the callbacks
         * because 30000 is not above 60000, while a start at 90000 ms forwards them. abs also
         * covers a clock that moved backwards.
         */
        fun onLauncherStart() {
            val currentTime = System.currentTimeMillis()
            if (abs(mLastActiveTime - currentTime) > MIN_ACTIVE_BETWEEN_TIME) {
                viewStateServiceClassList.forEach {
                    (InstanceContext.get().getInstance(it) as BaseSingleInstanceService).onLauncherStart()
                }
            }
            mMainViewStarted = false
        }

        fun onMainViewStart() {
            if (!mMainViewStarted) {
                mMainViewStarted = true
                viewStateServiceClassList.forEach {
                    (InstanceContext.get().getInstance(it) as BaseSingleInstanceService).onMainViewStart()
                }
            }
        }

        fun registerViewStateListeners(vararg clazz:Class<out BaseSingleInstanceService>) {
            clazz.forEach {
                viewStateServiceClassList.add(it)
            }
        }

        fun apiCache(): APICacheService {
            return InstanceContext.get().getInstance(APICacheService::class.java)
        }

        fun downloadFile(): DownloadFileService {
            return InstanceContext.get().getInstance(DownloadFileService::class.java)
        }

    }
}
