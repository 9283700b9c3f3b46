/*
 * Gives static access to stage-page services through a shared instance registry. Each accessor
 * calls InstanceContext.get(), asks it for the instance registered under a service class, and
 * casts the result to that class, so callers never handle the registry themselves. No state is
 * kept here, and every call goes back to the registry. Whether the same object comes back each
 * time depends on InstanceContext.
 */
package com.alnedex.android.page.stage.service

import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.page.stage.service.bone.BoneDataPreLoaderService
import com.alnedex.android.page.stage.service.bone.BoneSkeletonService
import com.alnedex.android.page.stage.service.bone.MagicPenSkinService
import com.alnedex.android.page.stage.service.bone.action.special.SpecialBoneActionService
import com.alnedex.android.page.stage.service.bone.skin.part.BoneSkinPartService
import com.alnedex.android.page.stage.service.create.ai.AICreateService
import com.alnedex.android.page.stage.service.create.chat.ChatCreateService
import com.alnedex.android.page.stage.service.draft.local.LocalDraftService
import com.alnedex.android.page.stage.service.offline.resource.StageOfflineResourceService
import com.alnedex.android.page.stage.service.test.LocalBoneResourceTestService

class StageServiceContext {

    /**
     * Companion functions let callers write StageServiceContext.aiCreate() without creating the
     * outer class.
     */
    companion object{

        fun boneSkinPart(): BoneSkinPartService {
            // The plain 'as' cast to a non-null type throws if the registry returns null or an
            // object of another type, and the same holds for every accessor below.
            return InstanceContext.get().getInstance(BoneSkinPartService::class.java) as BoneSkinPartService
        }

        fun boneSkeleton(): BoneSkeletonService {
            return InstanceContext.get().getInstance(BoneSkeletonService::class.java) as BoneSkeletonService
        }

        fun offlineResource(): StageOfflineResourceService {
            return InstanceContext.get().getInstance(StageOfflineResourceService::class.java) as StageOfflineResourceService
        }

        fun boneDataPreLoader(): BoneDataPreLoaderService {
            return InstanceContext.get().getInstance(BoneDataPreLoaderService::class.java) as BoneDataPreLoaderService
        }

        fun localBoneResourceTestService(): LocalBoneResourceTestService {
            return InstanceContext.get().getInstance(LocalBoneResourceTestService::class.java) as LocalBoneResourceTestService
        }

        fun specialBoneActionService(): SpecialBoneActionService {
            return InstanceContext.get().getInstance(SpecialBoneActionService::class.java) as SpecialBoneActionService
        }

        /**
         * Despite the pre-loader name, this returns MagicPenSkinService, which is the class key
         * passed to the registry.
         */
        fun magicPenPreLoader(): MagicPenSkinService{
            return InstanceContext.get().getInstance(MagicPenSkinService::class.java) as MagicPenSkinService
        }



        fun aiCreate(): AICreateService {
            return InstanceContext.get().getInstance(AICreateService::class.java) as AICreateService
        }

        fun chatCreate(): ChatCreateService {
            return InstanceContext.get().getInstance(ChatCreateService::class.java) as ChatCreateService
        }

        fun localDraft():  LocalDraftService {
            return InstanceContext.get().getInstance(LocalDraftService::class.java) as LocalDraftService
        }
    }
}
