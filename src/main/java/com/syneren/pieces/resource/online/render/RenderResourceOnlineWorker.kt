/*
 * Uploads locally stored bone skin images so that their attachments point at remote URLs instead
 * of local paths. makeBoneSkinOnline walks the skin part list in order. For each part it resolves
 * the local image to a file and a content URI, uploads it, and rewrites the attachment's img_url
 * in place from the success callback. The first failed upload stops the walk, and the method
 * reports it by returning false.
 */
package com.syneren.pieces.resource.online.render

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.syneren.pieces.resource.online.file.util.FileResourceResolverUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class RenderResourceOnlineWorker {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(RenderResourceOnlineWorker::class.java)

        fun makeResourceOnline(renderList: List<StageElementGroup>) {
            logger.info("makeResourceOnline")
            for (childGroup in renderList) {
                for (it in childGroup.childList) {
                    if (it is HuoChaiRenElement) {
                    }
                }
            }
        }

        fun makeBoneSkinOnline(skinPartDescList: List<SkinPartDesc>): Boolean {
            for (it in skinPartDescList) {
                val attachment = it.attachment
                // Only parts with exactly one attachment entry are handled; null, empty or
                // multi-entry maps are skipped and do not affect the result.
                if (attachment == null || attachment.size != 1) {
                    continue
                }
                // cleanOldData runs for every single-attachment part before the image check, so
                // parts that already hold an http URL also go through it.
                SkinPartDescUtil.cleanOldData(it)
                val skinAttachmentDesc = attachment.values.first()
                // A URL that already starts with "http" counts as online; anything else is treated
                // as a local path to upload.
                if (skinAttachmentDesc.resource_type == SkinPartResourceType.IMG && !skinAttachmentDesc.img_url.startsWith("http")) {
                    val localImgUrl = skinAttachmentDesc.img_url
                    val imgFile = FileResourceResolverUtil.resolveAsLocalFile(localImgUrl)
                    // If the file cannot be resolved or no content URI is produced, the part is
                    // skipped without logging and still counts as success.
                    if (imgFile != null) {
                        val contentUri = FileProviderHolder.getUriForFile(imgFile)
                        if (contentUri != null) {
                            // Starts true, so if neither callback has run when execute returns,
                            // the part is treated as uploaded; the check below relies on the
                            // callbacks having run by then.
                            var resultSuccess = true
                            APIContext.file().uploadDefaultFileInThisThread(contentUri.toString(), imgFile.toString(), FileType.IMAGE, "skeleton")
                                .onSuccess {
                                    skinAttachmentDesc.img_url = it.img
                                    logger.info("makeBoneElementOnline skinPartDesc [${localImgUrl}]->[${it.img}]")
                                    resultSuccess = true
                                }
                                .onFail { code, message ->
                                    logger.info("makeBoneElementOnline onFail $code $message")
                                    resultSuccess = false
                                }
                                .execute()
                            logger.info("makeBoneElementOnline execute next")
                            // Returning here leaves earlier parts already rewritten and later ones
                            // untouched; with three parts where the second fails, only the first
                            // ends up with a remote URL.
                            if (!resultSuccess) {
                                return false
                            }
                        }
                    }
                }
            }
            // Also reached for an empty list or when every part was skipped.
            return true
        }
    }
}
