/*
 * Writes a bitmap to a new JPEG file in the app's Pictures area, uploads it through the file API
 * as an image into "work/imgs", and passes the result's img value on as the callback's success
 * value. The class does this for a PhoneShellBuyProxy, and the function below builds the same
 * callback for a PlayScriptWorkProxy. In both, nothing runs until execute is called, and the file
 * is deleted before success or failure is reported.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.callevex.android.library.io.AndroidFile

import java.io.FileOutputStream

public class UploadImageCallback(private val proxy: PhoneShellBuyProxy,
                                 private val bitmap: Bitmap) :
    BaseStatefulCallBack<String>() {

    override fun execute() {
        // The cast throws if the activity is null or not a Context.
        val context = proxy.activity as Context
        val type = Environment.DIRECTORY_PICTURES
        // Names come from the millisecond clock, so two calls in the same millisecond get the same
        // file name.
        val filename = "${System.currentTimeMillis()}.jpg"
        val androidFile = AndroidFile(context, type, "phone_shell",filename)
        val file = androidFile.toFile()
        file.run {
            // Deleting first makes createNewFile start an empty file even if the name already
            // exists.
            delete()
            createNewFile()
            // JPEG at quality 100; use closes the stream before the upload reads the file.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        // The upload gets both a content URI and the absolute path of the same file.
        val fileUri = FileProviderHolder.getUriForFile(file)
        APIContext.file().uploadDefaultFile(fileUri.toString(), file.absolutePath, FileType.IMAGE,
            "work/imgs")
            .onProgressChange { _, _ -> }
            .onSuccess { data: FileUploadResult ->
                // the temporary image is no longer needed once the upload is done
                file.delete()
                invokeSuccess(data.img)
            }
            .onFail { code: Int, message: String ->
                file.delete()
                // The upload's code and message are passed on unchanged.
                invokeFail(code, message)
            }.execute()
    }
}

/**
 * The same upload for [PlayScriptWorkProxy]: the JPEG goes under Pictures/script and the result's
 * img field becomes the success value.
 */
fun uploadImageCallBack(proxy: PlayScriptWorkProxy, bitmap: Bitmap): BaseStatefulCallBack<String> =
    object : BaseStatefulCallBack<String>() {
        override fun execute() {
            val file = AndroidFile(
                proxy.context, Environment.DIRECTORY_PICTURES, "script", "${System.currentTimeMillis()}.jpg"
            ).toFile()
                .apply { delete() }
                .apply { createNewFile() }

            // The stream is closed before the upload starts, so the file is fully written.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

            val fileUri = FileProviderHolder.getUriForFile(file)
            APIContext.file()
                .uploadDefaultFile(fileUri.toString(), file.absolutePath, FileType.IMAGE, "work/imgs")
                .onProgressChange { _, _ -> }
                .onSuccess {
                    file.delete()
                    invokeSuccess(it.img)
                }
                .onFail { code: Int, message: String ->
                    file.delete()
                    invokeFail(code, message)
                }
                .execute()
        }
    }
