/*
 * Shows a picked image as a preview, uploads it for cutout processing and hands the server's
 * result back to the caller. onCreate reads "uri" and "path" from the route params, and
 * doAfterSourceInfoLoad checks them, loads the preview and calls startCutout. startCutout keeps a
 * modal progress dialog up while the upload request runs. On success the caller gets RESULT_OK
 * with the result under "result"; on bad input or a failed request it gets RESULT_CANCELED.
 */
package com.callevex.android.ai.image.cutout.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.bean.param.FileUploadParamBuilder
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.callevex.android.ai.image.cutout.R
import com.callevex.android.ai.image.cutout.api.ImageCutoutApi
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.util.FileFormatUtil
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageCutoutActivity : AppCompatActivity() {

    private var sourceImageUri: String = ""
    private var sourceImagePath: String = ""
    /**
     * Only read by executeUseResource, where it is sent as "type" in the posted event.
     */
    var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_cutout)
        val routeMapParam = RouteHelpUtil.getRouteMapParam(intent)
        sourceImageUri = routeMapParam["uri"]?.toString() ?: ""
        sourceImagePath = routeMapParam["path"]?.toString() ?: ""

        // doAfterSourceInfoLoad returns false only when a route param is missing; the activity
        // then closes at once without starting an upload.
        if (!doAfterSourceInfoLoad()) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun doAfterSourceInfoLoad(): Boolean {
        // Both values are required: the uri drives the preview and the upload param, and the path
        // builds the File that is uploaded.
        if (sourceImageUri.isEmpty() || sourceImagePath.isEmpty()) {
            ToastActor.tipDefault(this, ResourcesUtil.getString(R.string.selected_pic_is_null))
            return false
        }

        //load image
        val imageView: ImageView = findViewById(R.id.cutout_image_view)
        // The preview is loaded before the request starts, so the image is on screen behind the
        // progress dialog.
        ImageLoader.loadImage(imageView, sourceImageUri)

        //start cutout
        startCutout()
        return true
    }

    private fun executeUseResource(path: String, uri: String) {
        // Runs on the IO dispatcher because it opens a FileInputStream on the path and writes a
        // copy through the file manager.
        GlobalScope.launch(Dispatchers.IO) {
            FileManagerHolder.fileManager
                .addFile(
                    Environment.DIRECTORY_PICTURES,
                    FileFormatUtil.getFormatByFilePath(path),
                    FileInputStream(path)
                ).onSuccess {
                    // "it" is the path of the stored copy; the !! throws if the provider gives no
                    // uri for that file.
                    val copyUri = FileProviderHolder.getUriForFile(File(it))!!.toString()
                    // Other listeners receive the copy's content uri and path, together with the
                    // type field.
                    EventService.postWith(
                        "STAGE_WORK_BENCH", JsonMapUtil.jsonMapOf(
                            "action" to "add_image_item",
                            "uri" to copyUri,
                            "type" to type,
                            "path" to it
                        )
                    )
                }.onFail { code, message ->
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastActor.tipDefault(
                            this@ImageCutoutActivity,
                            ResourcesUtil.getString(com.alnedex.android.basics.service.R.string.pic_error) + message
                        )
                    }
                }.execute()
        }
    }

    private fun startCutout() {
        // Not cancelable, so the user cannot dismiss it during the upload; both the success and
        // the failure handler close it.
        val progressDialog =
            MaterialAlertDialogBuilder(this).setMessage(ResourcesUtil.getString(R.string.is_processing))
                .setCancelable(false).create()
        progressDialog.show()

        val sourceFile = File(sourceImagePath)
        // The mime type is built from the file's format, so a "png" file is sent as "image/png",
        // under the key "file" with file type 1.
        ImageCutoutApi.api.requestImageCutout(
            FileUploadParamBuilder.aFileUploadParam().withFile(sourceFile).withFileKey("file")
                .withUri(Uri.parse(sourceImageUri)).withFileType(1)
                .withMimeType("image/" + FileFormatUtil.getFormatByFile(sourceFile)).build()
        ).onSuccess {
            // The success handler switches to the main dispatcher before it closes the dialog and
            // finishes the activity.
            GlobalScope.launch(Dispatchers.Main) {
                progressDialog.dismiss()
                val resultIntent = Intent()
                RouteHelpUtil.setRouteMapParam(resultIntent, mapOf("result" to it))
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }.onFail { code, msg ->
            progressDialog.dismiss()
            // On failure the caller gets RESULT_CANCELED, and the toast shows the server message
            // in parentheses.
            setResult(RESULT_CANCELED)
            ToastActor.tipDefault(
                this@ImageCutoutActivity, "Cutout fail:(${msg})"
            )
            finish()
        }.execute()

    }
}
