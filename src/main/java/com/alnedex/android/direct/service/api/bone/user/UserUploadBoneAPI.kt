/*
 * Wraps material-API requests for uploaded bone materials in callbacks. Each API item is converted
 * into a UserUploadBoneMaterialElement through UserUploadBoneMaterialElementUtil. The list query
 * either returns one example element or fetches the square list. The page query fetches one page
 * by upack and copies the response's upack next to the converted items. The inner request is
 * started inside each callback's execute, after its success and fail handlers are attached.
 */
package com.alnedex.android.direct.service.api.bone.user

import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElementPage
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElementUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack

class UserUploadBoneAPI : BaseSingleInstanceService() {

    fun queryUserUploadBone(upack: String = ""): StatefulCallBack<List<UserUploadBoneMaterialElement>> {
        // DEBUG is a compile-time false constant, so the else branch is the one that runs.
        return if (DEBUG) {
            object : BaseStatefulCallBack<List<UserUploadBoneMaterialElement>>() {
                override fun execute() {
                    // Success is delivered on the current thread as a one-element list.
                    invokeSuccessThisThread(listOf(UserUploadBoneMaterialElementUtil.getExample()))
                }
            }
        } else {
            object : BaseStatefulCallBack<List<UserUploadBoneMaterialElement>>() {
                override fun execute() {
                    // Items are mapped in response order. Failures are forwarded on the UI thread,
                    // whereas the page query forwards its failures on the current thread.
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

    /**
     * upack is passed straight to boneSquarePageList, and the default empty string is sent as is.
     */
    fun queryUserUploadBonePage(upack: String = ""): StatefulCallBack<UserUploadBoneMaterialElementPage> {
        return object : BaseStatefulCallBack<UserUploadBoneMaterialElementPage>() {
            override fun execute() {
                APIContext.material().boneSquarePageList(upack).onSuccess {
                    invokeSuccessThisThread(
                        UserUploadBoneMaterialElementPage().apply {
                            this.upack = it.upack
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
