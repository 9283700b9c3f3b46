/*
 * Registers four stage service classes as view-state listeners with ServiceContext in a single
 * call. LauncherTaskForApplication.onAppCreate invokes init right after BasicsUiModules.init.
 */
package com.syneren.android.page.launcher

import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.bone.action.extraction.BoneActionExtractionService
import com.alnedex.android.page.stage.service.bone.BoneDataPreLoaderService
import com.alnedex.android.page.stage.service.create.ai.AICreateService
import com.alnedex.android.page.stage.service.draft.local.LocalDraftService

/**
 * 统一初始化业务模块
 */
class AppLauncherModule {

    companion object {

        /**
         * 初始化入口
         */
        fun init() {
            // Registration is by class object, so adding a service to this startup set means
            // adding its class here.
            ServiceContext.registerViewStateListeners(
                BoneDataPreLoaderService::class.java,
                BoneActionExtractionService::class.java,
                AICreateService::class.java,
                LocalDraftService::class.java
            )
        }
    }
}
