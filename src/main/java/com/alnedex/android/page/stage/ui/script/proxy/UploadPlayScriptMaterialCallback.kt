/*
 * Uploads the host cover, one cover per role and one per scene, all started together. Each
 * returned URL is written into the matching field of playScriptDetail. Once the count of finished
 * uploads reaches proxy.uploadCount, this callback succeeds with 200. A failed upload leaves its
 * field unchanged but still counts, so this class never calls invokeFail.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

class UploadPlayScriptMaterialCallback(private val proxy: PlayScriptWorkProxy) :
    BaseStatefulCallBack<Int>() {


    override fun execute() {
        // 上传主角的封面
        proxy.uploadImage(proxy.album).onSuccess {
            proxy.playScriptDetail.host_img = it
            onUploadFinished()
        }
            .onFail { _: Int, _: String -> onUploadFinished() }
            .execute()

        // 上传角色的封面
        proxy.roleAlbum.forEachIndexed { index, album ->
            proxy.uploadImage(album).onSuccess {
                // role_list must have at least as many entries as roleAlbum, because index links
                // each cover to its role.
                proxy.playScriptDetail.role_list[index].head_url = it
                onUploadFinished()
            }
                .onFail { _: Int, _: String -> onUploadFinished() }
                .execute()
        }

        // 上传段落封面
        proxy.sceneAlbum.forEachIndexed { index, bitmap ->
            // Scene covers with no matching paragraph are not uploaded, and they count as
            // finished at once.
            if (index >= proxy.playScriptDetail.paragraph_list.size) onUploadFinished()
            else {
                proxy.uploadImage(bitmap).onSuccess {
                    proxy.playScriptDetail.paragraph_list[index].contentImageUrl = it
                    onUploadFinished()
                }
                    .onFail { _: Int, _: String -> onUploadFinished() }
                    .execute()
            }
        }
    }

    // 每结束一次上传（无论成败）记录一次，全部结束后回调成功
    private fun onUploadFinished() {
        proxy.unloadedList.add(System.currentTimeMillis().toString())
        // With 1 host, 2 roles and 3 matched scenes, uploadCount must be 6, or success never
        // fires.
        if (proxy.unloadedList.size == proxy.uploadCount) {
            invokeSuccess(200)
        }
    }

}
