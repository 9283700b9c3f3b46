/*
 * Confirms a skin by building a copy of its content from the proxy's current parts. Custom bitmaps
 * are written to temp PNG files that single-attachment parts then point to, and the online
 * conversion runs next. On success it sets the name and requests each image attachment through
 * ImageLoader. It then chains, through nested callbacks, the icon upload, the content upload, and
 * either a new-skin upload or an update of an existing one. On conversion failure it dismisses the
 * dialog and shows the upload-fail tip on the UI thread.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.syneren.pieces.resource.online.render.RenderResourceOnlineWorker
import java.io.FileOutputStream

/**
 * 真正执行确认保存皮肤
 */
internal fun doConfirmSkin(
    proxy: BoneElementProxy,
    name: String,
    loadDialog: AlertDialog,
    uploadMode: SkinUploadMode
) {
    // 构造并收集部件信息
    val contentDesc =
        SkinContentDescCreator.createSkinContentDescFromAnother(
            proxy.skinIntentData.skinContentDesc
        )
    // LinkedHashMap keeps resultSkinPartMap's iteration order, so the rebuilt part list follows
    // it.
    val skinPartDescMap = LinkedHashMap<String, SkinPartDesc>()
    val bitmapMap = proxy.previewProxy.queryCustomSkinMap()
    proxy.resultSkinPartMap.forEach { entry ->
        val place = entry.key
        // Edits below go to the result of SkinPartDescUtil.copy, not to the map's own entry.
        val skinPartDesc = SkinPartDescUtil.copy(entry.value)

        // 自定义图片替换
        val skinBitmap = bitmapMap[place]
        if (null != skinBitmap) {
            // The file name comes from the place, e.g. place "head" gives skin_part_head.png, so
            // confirming again rewrites the same file.
            val filePath = AppPersistRepository.get().getTempFile("skin_part_${place}.png")
            // Written as PNG at quality 100. use closes the stream even if compress throws.
            FileOutputStream(filePath).use { skinBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val attachmentMap = skinPartDesc.attachment
            // Only a part with exactly one attachment gets its img_url replaced. With zero or
            // several, the PNG is still written but nothing points to it.
            if (null != attachmentMap && attachmentMap.size == 1) {
                val skinAttachmentDesc = attachmentMap.entries.first().component2()
                val imageUri = Uri.fromFile(filePath)
                // img_url becomes a file URI of the temp PNG until the online conversion runs.
                skinAttachmentDesc.img_url = imageUri.toString()
            }
        }
        skinPartDescMap[place] = skinPartDesc
    }
    // The copied content's part list is replaced wholesale by the rebuilt parts, in map order.
    contentDesc.skinPartDescList.clear()
    contentDesc.skinPartDescList.addAll(skinPartDescMap.values)

    // 在线转换图片
    val convertResult =
        RenderResourceOnlineWorker.makeBoneSkinOnline(contentDesc.skinPartDescList)

    if (!convertResult) {
        // Both steps run through runOnUi because the dialog and tip need the UI thread. The tip
        // gets a ConfirmSkinUploadTask for the same proxy.
        ThreadUtil.runOnUi { loadDialog.dismiss(); ConfirmSkinUploadFailTip(ConfirmSkinUploadTask(proxy)).invoke() }
        return
    }

    // 设置皮肤名称
    contentDesc.name = name

    // 缓存自定义切图
    contentDesc.skinPartDescList.forEach { skinPartDesc ->
        SkinPartDescUtil.getAttachmentMap(skinPartDesc)
            .onEach { skinAttachmentDescEntry ->
                if (skinAttachmentDescEntry.value.resource_type == SkinPartResourceType.IMG) {
                    // Each IMG attachment is requested once to cache it, and the returned value is
                    // not used here.
                    ImageLoader.requestBitmap(
                        ContextHolder.appContext,
                        skinAttachmentDescEntry.value.img_url
                    )
                }
            }
    }

    // 上传皮肤封面图
    proxy.uploadIcon(loadDialog) { uploadResult ->
        contentDesc.icon = uploadResult.img

        // 上传皮肤内容
        proxy.uploadSkinContentFile(contentDesc, loadDialog) { uploadResponseSkinContentResult ->
            if (uploadMode == SkinUploadMode.CREATE_NEW) {
                // 上传皮肤数据
                proxy.uploadNewSkinData(
                    skinContentDesc = contentDesc,
                    uploadResult,
                    uploadResponseSkinContentResult,
                    loadDialog = loadDialog,
                    listenChoose = proxy.skinIntentData.listen_choose,
                    boneDesc = proxy.skinIntentData.boneDesc
                )
            } else if (uploadMode == SkinUploadMode.UPDATE_EXIST) {
                // When uploadMode matches neither branch, nothing follows the content upload.
                proxy.updateExistSkinData(loadDialog, contentDesc, uploadResult)
            }
        }
    }
}
