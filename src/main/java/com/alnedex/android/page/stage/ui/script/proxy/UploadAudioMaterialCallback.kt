/*
 * Uploads the audio file at proxy.audioPath and completes this callback with a String. When there
 * is no usable file it succeeds at once without uploading. Upload failures pass their code and
 * message straight to invokeFail.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.text.TextUtils
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileType
import java.io.File

class UploadAudioMaterialCallback(private val proxy: PlayScriptWorkProxy) :
    BaseStatefulCallBack<String>() {


    override fun execute() {
        if (TextUtils.isEmpty(proxy.audioPath)) {
            invokeSuccess("")
            return
        }

        val file = File(proxy.audioPath)

        // A missing or zero-length file is handled like an empty path, so the caller still gets a
        // success.
        if (!file.exists() || file.length() <= 0L) {
            invokeSuccess("")
            return
        }

        // The upload is given both the content URI and the raw path.
        val fileUri = FileProviderHolder.getUriForFile(file)
        APIContext.file()
            .uploadDefaultFile(fileUri.toString(), proxy.audioPath, FileType.AUDIO, "work/audio")
            .onProgressChange(UploadAudioMaterialProgressIgnorer)
            .onSuccess(UploadAudioMaterialSuccessHandler(this))
            .onFail { code: Int, message: String ->
                invokeFail(
                    code, message
                )
            }
            .execute()
    }
}
