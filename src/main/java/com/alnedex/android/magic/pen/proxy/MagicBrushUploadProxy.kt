/*
 * Turns a painted bitmap into a new bone skin saved on the server. onUserDonePaint shows a
 * blocking dialog and builds the bitmap on the IO dispatcher. startUpload then puts that bitmap
 * into a working SkinContentDesc and calls makeBoneSkinOnline. It then chains three uploads: the
 * icon PNG, the part-list JSON and the skin record, each started only from the previous step's
 * onSuccess. The shared desc gains its icon and id along the way, and each null, false or onFail
 * branch dismisses the dialog and shows a toast on the main thread.
 */
package com.alnedex.android.magic.pen.proxy

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.params.compress.APICompressParams
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.magic.pen.R
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.syneren.pieces.resource.online.render.RenderResourceOnlineWorker

import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Uses intentData for the source skin and bone, and hostActivity for the dialog, toasts and the
 * final finish.
 */
class MagicBrushUploadProxy(
    private val intentData: MagicBrushIntentData,
    private val hostActivity: Activity,
) {

    /**
     * The dialog can't be cancelled, so it stays up until the step that ends the chain dismisses
     * it, whether that step succeeds or fails.
     */
    fun onUserDonePaint(bitmapCreator: () -> Bitmap?) {
        val alertDialog = MaterialAlertDialogBuilder(hostActivity)
            .setCancelable(false)
            .setMessage(ResourcesUtil.getString(R.string.skin_upload))
            .create()
        alertDialog.show()

        // bitmapCreator and the blocking steps of startUpload all run on this IO coroutine, off
        // the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = bitmapCreator.invoke()
            if (bitmap == null) {
                // Dialog and toast calls are posted back to the UI thread because this branch runs
                // on IO.
                ThreadUtil.runOnUi {
                    alertDialog.dismiss()
                    ToastActor.tip(hostActivity, ResourcesUtil.getString(R.string.image_loading_failure))
                }
                return@launch
            }
            startUpload(alertDialog, bitmap)
        }

    }

    private fun startUpload(loadDialog: Dialog, bitmap: Bitmap) {
        // Later steps set name, icon and id on this desc and read intentData only for boneDesc.
        val skinContentDesc = SkinContentDescCreator.createSkinContentDescFromAnother(intentData.skinContentDesc)

        // Runs before makeBoneSkinOnline, so that call sees the first attachment's img_url
        // pointing at the freshly written local PNG.
        doInstallBitmapToSkin(skinContentDesc, bitmap)

        // A false result ends the flow here, before any icon, JSON or skin record upload starts.
        val onlineResult = RenderResourceOnlineWorker.makeBoneSkinOnline(skinContentDesc.skinPartDescList)
        if (!onlineResult) {
            ThreadUtil.runOnUi {
                loadDialog.dismiss()
                ToastActor.tip(hostActivity, ResourcesUtil.getString(R.string.skin_upload_fail))
            }
            return
        }

        // This empty name is sent with the skin record and reused when the desc is rebuilt after
        // success.
        skinContentDesc.name = ""

        // load all skin image
        skinContentDesc.skinPartDescList.forEach {
            // Requests a bitmap for every IMG-type attachment in every part. The results aren't
            // kept here.
            SkinPartDescUtil.getAttachmentMap(it).values.forEach { attachment ->
                if (attachment.resource_type == SkinPartResourceType.IMG) {
                    ImageLoader.requestBitmap(ContextHolder.appContext, attachment.img_url)
                }
            }
        }

        // A failing step never calls its then, so later uploads don't start. icon takes the
        // uploaded icon's img, while the skin record later gets its path.
        uploadIcon(loadDialog, bitmap, then = { skinIconFileUploadResult ->
            skinContentDesc.icon = skinIconFileUploadResult.img
            uploadSkinContentFile(skinContentDesc, loadDialog, then =  { fileUploadResult ->
                uploadNewSkinData(skinContentDesc, skinIconFileUploadResult, fileUploadResult, loadDialog, intentData.boneDesc)
            })
        })
    }

    private fun uploadIcon(
        loadDialog: Dialog,
        bitmap: Bitmap,
        then: (FileUploadResult) -> Unit
    ) {
        // The temp file name is fixed, so each upload overwrites the previous icon file. For PNG
        // the quality value 100 has no effect, because PNG is lossless.
        val iconFile = AppPersistRepository.get().getTempFile("skin_icon.png")
        FileOutputStream(iconFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The !! throws if the provider returns no Uri for the temp file.
        val iconFileUri = FileProviderHolder.getUriForFile(iconFile)!!

        // 上传图片
        APIContext.file()
            .uploadDefaultFile(iconFileUri.toString(),
                iconFile.absolutePath,
                3,
                "skeleton")
            .onProgressChange { _, _ ->
            }
            .onSuccess { fileUploadResult ->
                then.invoke(fileUploadResult)
            }
            .onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    loadDialog.dismiss()
                    ToastActor.tipDefault(hostActivity, ResourcesUtil.getString(R.string.skin_upload_fail))
                }
            }
            .execute()
    }


    private fun uploadSkinContentFile(
        skinContentDesc: SkinContentDesc,
        loadDialog: Dialog,
        then: (FileUploadResult) -> Unit,
    ) {

        // The name uses the id held by the working desc at this point; the server id is only
        // assigned after the skin record upload succeeds.
        val contentFile = AppPersistRepository.get().getTempFile("skin_${skinContentDesc.id}.json")
        // Only the part list is serialized, so the uploaded JSON carries no name, icon or id.
        contentFile.writeText(JsonUtil.toJson(skinContentDesc.skinPartDescList))
        val contentFileUri = FileProviderHolder.getUriForFile(contentFile)!!

        // 上传文件
        APIContext.file()
            .uploadDefaultFile(contentFileUri.toString(),
                contentFile.absolutePath,
                3,
                "skeleton")
            .onProgressChange { _, _ ->
            }
            .onSuccess { fileUploadResult ->
                then.invoke(fileUploadResult)
            }
            .onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    loadDialog.dismiss()
                    ToastActor.tipDefault(hostActivity, ResourcesUtil.getString(R.string.skin_upload_fail))
                }
            }
            .execute()
    }

    private fun uploadNewSkinData(
        skinContentDesc: SkinContentDesc,
        skinIconFileUploadResult: FileUploadResult,
        fileUpload: FileUploadResult,
        loadDialog: Dialog,
        boneDesc: BoneDesc
    ) {
        // The content upload's img becomes the skin's content URL, both on the server record and
        // in the rebuilt desc.
        val contentFileUrl = fileUpload.img

        APIContext.boneSkin()
            .uploadBoneSkinDataWithType(skinContentDesc.name, contentFileUrl,
                skinIconFileUploadResult.path, APICompressParams.COMPRESS_TYPE_NONE, boneDesc.id)
            .onSuccess { skinId ->
                skinContentDesc.id = skinId

                // Dialog, finish and events are moved onto the main thread, because the callback's
                // thread isn't fixed here.
                GlobalScope.launch(Dispatchers.Main) {
                    loadDialog.dismiss()

                    // The activity finishes before the events are posted, so other screens pick up
                    // the new skin through those events.
                    hostActivity.finish()

                    EventService.post("USER_PROPERTY_CHANGED_BONE_SKIN")

                    // This shadows the working desc with a new one built from the server id, the
                    // empty name, the icon img, the part list and the content URL.
                    val skinContentDesc = SkinContentDescCreator.createSkinContentDesc(skinContentDesc.id,
                        skinContentDesc.name,skinContentDesc.icon,
                        3, skinContentDesc.skinPartDescList, contentFileUrl)

                    // The payload nests both descs under "data" as bone_desc and
                    // skin_content_desc.
                    EventService.postWith(EventContract.USER_CHANGE_SKIN, JsonMapUtil.jsonMapOf("data" to mapOf("bone_desc" to boneDesc,
                        "skin_content_desc" to skinContentDesc)))
                    EventService.postWith(EventContract.BONE_SKIN_LIST_CHANGED, JsonMapUtil.jsonMapOf("bone_id" to boneDesc.id))
                }
            }
            .onFail { _, _ ->
                GlobalScope.launch(Dispatchers.Main) {
                    loadDialog.dismiss()
                    ToastActor.tipDefault(hostActivity, ResourcesUtil.getString(R.string.skin_upload_fail))
                }
            }
            .execute()
    }

    /**
     * Only the first part's first attachment receives the bitmap. first() throws if the part list,
     * or a non-null attachment map, is empty.
     */
    private fun doInstallBitmapToSkin(skinContentDesc: SkinContentDesc, bitmap: Bitmap) {
        val skinPartDesc = skinContentDesc.skinPartDescList.first()
        val skinAttachmentDesc = skinPartDesc.attachment?.values?.first()
        if (skinAttachmentDesc != null) {
            val contentFile = AppPersistRepository.get().getTempFile("skin_part_${skinAttachmentDesc.skin_name}.png")
            FileOutputStream(contentFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            skinAttachmentDesc.img_url = Uri.fromFile(contentFile).toString()
        }
    }

}
