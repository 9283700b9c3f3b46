package com.alnedex.android.direct.service.api.bone.user

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElementPage
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElementUtil
import com.callevex.android.inner.BaseStatefulCaller
import com.callevex.android.inner.Caller2

class UserUploadBoneAPI : BaseSingleInstanceService() {

    fun queryUserUploadBone(upack: String = ""): Caller2 {
        // DEBUG is a constant false, so the network branch is the one used. The other branch
        // returns one fixed example element without any request.
        return if (DEBUG) {
            object : BaseStatefulCaller() {
                override fun execute() {
                    invokeSuccessThisThread(listOf(UserUploadBoneMaterialElementUtil.example))
                }
            }
        } else {
            object : BaseStatefulCaller() {
                override fun execute() {
                    // Success is delivered on the current thread, but failure is posted to the UI
                    // thread. This differs from queryUserUploadBonePage, which fails on the
                    // current thread.
                    APIContext.material().boneSquareList().onSuccess {
                        invokeSuccessThisThread(it.map { api ->
                            UserUploadBoneMaterialElementUtil.convertSpecBoneMaterialElementOnApi(api)
                        })
                    }.onFail { code, msg ->
                        invokeFailOnUiThread(code, msg)
                    }.execute()
                }
            }
        }
    }

    fun queryUserUploadBonePage(upack: String = ""): Caller2 {
        return object : BaseStatefulCaller() {
            override fun execute() {
                // upack is passed through to the page request unchanged.
                APIContext.material().boneSquarePageList(upack).onSuccess {
                    invokeSuccessThisThread(
                        UserUploadBoneMaterialElementPage().apply {
                            // The upack from the response is copied into the result, so the caller
                            // holds the value to send on the next call.
                            this.upack = it.upack
                            // Elements are converted one by one in the order the server returned
                            // them.
                            it.square.forEach { api ->
                                this.square.add(UserUploadBoneMaterialElementUtil.convertSpecBoneMaterialElementOnApi(api))
                            }
                        }
                    )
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
