package com.alnedex.android.page.stage.ui.script.proxy

import android.graphics.Bitmap
import android.os.Environment
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.callevex.android.library.io.AndroidFile
import java.io.FileOutputStream

class UploadImageCallback(private val proxy: PlayScriptWorkProxy, private val bitmap: Bitmap) :
    BaseStatefulCallBack<String>() {


    override fun execute() {
        // The timestamp name gives each upload its own file under Pictures/script. Any leftover
        // file with that name is replaced by an empty one.
        val file = AndroidFile(
            proxy.context, Environment.DIRECTORY_PICTURES, "script", "${System.currentTimeMillis()}.jpg"
        ).toFile()
            .apply { delete() }
            .apply { createNewFile() }


        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, FileOutputStream(file))

        val fileUri = FileProviderHolder.getUriForFile(file)
        APIContext.file()
            .uploadDefaultFile(fileUri.toString(), file.absolutePath, 1, "work/imgs")
            .onProgressChange { _, _ -> }
            .onSuccess {
                // The temporary JPEG is deleted on both success and failure, so only the uploaded
                // copy remains.
                file.delete()
                // The result's img field becomes the success value.
                invokeSuccess(it.img)
            }
            .onFail { code: Int, message: String ->
                file.delete()
                invokeFail(code, message)
            }
            .execute()
    }
}
