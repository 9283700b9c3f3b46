/*
 * Runs the skin editing screen for a bone element. It wires the back and done buttons, seeds the
 * working part map from the intent's skin content, and turns part choices into updates of that map
 * and the preview proxy. Choices arrive through the listener callbacks registered with the event
 * handler, and each one funnels into onChangeSkin so the map and the preview stay in step. The
 * incoming parts are kept for resets and image swaps, and their measured image sizes back
 * getPartSize. Confirming opens a naming dialog and then starts a background coroutine, which uses
 * the internal upload helpers whose callbacks carry this proxy.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.widget.ImageButton
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.widget.InputChooseConfirmListener
import com.alnedex.android.basics.ui.widget.InputChooseDialogBuilder
import com.alnedex.android.basics.ui.widget.InputDialogBuilder
import com.alnedex.android.basics.ui.widget.InputValueConfirmListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.params.compress.APICompressParams
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.skin.make.pager.part.list.SkinPartTypeProvider
import com.alnedex.android.page.stage.ui.bone.skin.make.part.SkinPartSizeProvider
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.widget.BoneElementView
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinAttachmentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.syneren.android.util.LocalFileDesc
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.stage.common.graphics.PointF

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneElementProxy(internal val hostActivity: Activity, internal val skinIntentData: SkinIntentData, internal val previewProxy: BoneElementPreviewProxy, private val skinEventHandler: SkinEventHandler): SkinPartChooseListener, SkinPartSizeProvider {

    /**
     * Null until bindSkinPartTypeProvider is called.
     */
    internal var skinPartTypeProvider: SkinPartTypeProvider ?= null

    /**
     * Holds the working parts keyed by slot name. It starts with the same entries as the incoming
     * map and is what edits change. A cleared slot is removed rather than mapped to null.
     */
    internal val resultSkinPartMap = mutableMapOf<String, SkinPartDesc>()

    /**
     * Holds the incoming parts keyed by slot name. It is filled in onActivityCreate and read for
     * resets, image replacement and size measuring.
     */
    private val resultSkinPartComeInMap = mutableMapOf<String, SkinPartDesc>()

    /**
     * Filled by a background coroutine, so getPartSize returns its default until a part has been
     * measured.
     */
    private val resultSkinPartComeInSizeMap = mutableMapOf<String, PointF>()

    /**
     * Holds suggested names for a new skin. It stays empty if the request fails or has not yet
     * returned when the dialog opens.
     */
    private val randomSkinNameList = mutableListOf<String>()

    fun bindSkinPartTypeProvider(skinPartTypeProvider: SkinPartTypeProvider) {
        this.skinPartTypeProvider = skinPartTypeProvider
    }

    fun onActivityCreate() {
        hostActivity.findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            hostActivity.finish()
        }
        hostActivity.findViewById<TextView>(R.id.done_tv).setOnClickListener {
            // Saving requires a logged-in user; otherwise the login route opens instead of the
            // naming dialog.
            if (UserService.get().isLogin()) {
                onConfirmChangeSkin()
            } else {
                RouterHolder.ROUTER.go(hostActivity, "/user/login")
            }
        }
        skinEventHandler.setSkinChooseListener(this)
        // Both maps receive the same part objects. If a slot name repeats in the list, the later
        // part wins.
        skinIntentData.skinContentDesc.skinPartDescList.forEach {
            resultSkinPartComeInMap[SkinPartDescUtil.getSlotName(it)] = it
            resultSkinPartMap[SkinPartDescUtil.getSlotName(it)] = it
        }
        // Measure the original image size of every single-image part in the background
        GlobalScope.launch{
            resultSkinPartComeInMap.forEach {
                val map = SkinPartDescUtil.getAttachmentMap(it.value)
                // Only parts with exactly one attachment whose type is IMG are measured.
                // Multi-attachment parts and failed bitmap loads get no entry, so they use the
                // 320x320 default.
                if (map.size == 1 && map.values.first().resource_type == SkinPartResourceType.IMG) {
                    val bitmap = ImageLoader.requestBitmap(ContextHolder.appContext, map.values.first().img_url)
                    if (bitmap != null) {
                        resultSkinPartComeInSizeMap[it.key] = PointF(bitmap.width, bitmap.height)
                    }
                }
            }
        }
        previewProxy.onIntentDataLoad(skinIntentData)
        // Asks for two random names; a failure is ignored and leaves the list as it was.
        APIContext.name().queryRandomRoleNames(2).onSuccess {
            randomSkinNameList.clear()
            randomSkinNameList.addAll(it)
        }.onFail { _, _ -> }.execute()
    }

    fun onBoneElementViewReady(boneElementView: BoneElementView) {
        val data = skinIntentData.skinContentDesc
        // Builds the stage element at position 0,0 from the intent's bone and skin content.
        StageElementCreateHelper.createHuoChaiRenElementWithSize(0F, 0F, skinIntentData.boneDesc, data)
    }

    fun attachView(boneElementView: BoneElementView) {
        onBoneElementViewReady(boneElementView)
    }

    /**
     * A null value means clear: the slot is dropped from the map and the preview. Otherwise the
     * part replaces whatever the slot held.
     */
    private fun onChangeSkin(place: String, value: SkinPartDesc?) {
        if (value == null) {
            resultSkinPartMap.remove(place)
            previewProxy.removeSkinPart(place)
        } else {
            resultSkinPartMap[place] = value
            previewProxy.changeSkinPart(value)
        }
    }

    private fun onConfirmChangeSkin() {
        // When resource_type is 0, the only path is creating a new skin, and the dialog offers the
        // random name suggestions.
        if (skinIntentData.resource_type == 0) {
            InputDialogBuilder(hostActivity).setListener(object : InputValueConfirmListener {
                override fun confirmValue(text: String): Boolean {
                    doConfirmSkin(text, SkinUploadMode.CREATE_NEW)
                    return true
                }
            }).showWithRandom(
                ResourcesUtil.getString(R.string.please_input_skin_name),
                ResourcesUtil.getString(R.string.skin_name_do_not_empty),
                randomSkinNameList
            )
        } else {
            InputChooseDialogBuilder(hostActivity).setListener(object : InputChooseConfirmListener { override fun confirmValue(text: String, chooseIndex: Int) {
                // Choice 0 creates a new skin and any other index updates the existing one. The
                // dialog is prefilled with the current skin name.
                doConfirmSkin(text, if (chooseIndex == 0) SkinUploadMode.CREATE_NEW else SkinUploadMode.UPDATE_EXIST)
            }

            }).show(
                ResourcesUtil.getString(R.string.input_skin_name),
                skinIntentData.skinContentDesc.name,
                ResourcesUtil.getString(R.string.skin_name_not_null),
                listOf(ResourcesUtil.getString(R.string.new_create), ResourcesUtil.getString(R.string.new_replace)))
        }
    }

    private fun doConfirmSkin(name: String, uploadMode: SkinUploadMode) {
        // The progress dialog cannot be cancelled and is shown before the coroutine starts. It is
        // then passed to the background flow and to the failure callbacks built from it.
        val progressDialog = MaterialAlertDialogBuilder(hostActivity).setCancelable(false).setMessage(ResourcesUtil.getString(R.string.skin_upload)).create()
        progressDialog.show()
        GlobalScope.launch {
            doConfirmSkin(this@BoneElementProxy,  name, progressDialog, uploadMode)
        }
    }

    @Throws(FileNotFoundException::class)
    internal fun uploadIcon(progressDialog: Dialog, thenAction: (FileUploadResult) -> Unit) {
        // Renders the current preview to a fixed temp file as a PNG at quality 100, overwriting
        // any earlier icon. It uploads using both the content URI and the absolute path. The !!
        // throws if no URI is returned.
        val bitmapFile: File = AppPersistRepository.get().getTempFile("skin_icon.png")
        FileOutputStream(bitmapFile).use { previewProxy.createBoneSkinBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProviderHolder.getUriForFile(bitmapFile)
        APIContext.file().uploadDefaultFile(
                uri!!.toString(),
                bitmapFile.absolutePath,
                FileType.OTHER,
                "skeleton"
            ).onProgressChange { _, _ -> }
            .onSuccess(thenAction)
            .onFail(UploadIconFailedCallback(this, progressDialog)).execute()
    }

    internal fun uploadSkinContentFile(skinContentDesc: SkinContentDesc, progressDialog: Dialog, thenAction: (FileUploadResult) -> Unit) {
        // The temp file name includes the skin id, so different skins write to different files.
        // Only the part list is serialized; the skin name travels separately.
        val skinContentFile: File = AppPersistRepository.get().getTempFile("skin_${skinContentDesc.id}.json")
        skinContentFile.writeText(JsonUtil.toJson(skinContentDesc.skinPartDescList))
        val uri = FileProviderHolder.getUriForFile(skinContentFile)
        APIContext.file().uploadDefaultFile(uri!!.toString(), skinContentFile.absolutePath, FileType.OTHER, "skeleton")
            .onProgressChange { _, _ -> }
            .onSuccess(thenAction)
            .onFail(UploadFailureHandler(this, progressDialog)).execute()
    }

    fun uploadNewSkinData(skinContentDesc: SkinContentDesc, skinIconFileUploadResult: FileUploadResult, fileUpload: FileUploadResult, loadDialog: Dialog, listenChoose: Boolean, boneDesc: BoneDesc) {
        // Registers the new skin under its name with the content file's img, the icon's path, no
        // compression and the bone id. The success callback also receives the content img.
        APIContext.boneSkin().uploadBoneSkinDataWithType(skinContentDesc.name, fileUpload.img, skinIconFileUploadResult.path, APICompressParams.COMPRESS_TYPE_NONE, boneDesc.id)
            .onSuccess(NewSkinDataIdCallback(this, skinContentDesc, loadDialog, listenChoose, boneDesc, fileUpload.img))
            .onFail(NewSkinDataFailedCallback(this, loadDialog)).execute()
    }

    internal fun updateExistSkinData(progressDialog: Dialog, skinContentDesc: SkinContentDesc, iconFileUploadResult: FileUploadResult) {
        // Updates the existing resource identified by the skin id with the new icon path and name.
        // No content upload result is passed to this call.
        APIContext.resourceAPI().update(skinContentDesc.id, SkinIntentData.RESOURCE_TYPE, iconFileUploadResult.path, skinContentDesc.name).onSuccess(
            ExistSkinDataUploadedCallback(this, progressDialog)).onFail(ExistSkinDataFailedCallback(this, progressDialog)).execute()
    }

    override fun onChooseSkinPart(place: String, value: SkinPartDesc) {
        onChangeSkin(place, value)
    }

    override fun onChooseSkinPartImageFile(place: String, localFileDesc: LocalFileDesc) {
        // Only slots present in the incoming map accept an image; other slots are ignored. A part
        // with a null attachment map returns without any change.
        resultSkinPartComeInMap[place]?.let {
            val newObject = SkinPartDescCreator.copy(it)
            val attachmentMap: MutableMap<String, SkinAttachmentDesc> = (newObject.attachment ?: return).toMutableMap()
            // A single attachment is replaced directly. With several attachments, the work moves
            // to the UI thread through the lambda object instead.
            if (attachmentMap.values.size == 1) {
                ReportAgent.CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_HEAD_OVER()
                doChangeSkin(newObject, attachmentMap, attachmentMap.values.first(), place, localFileDesc)
            } else {
                ThreadUtil.runOnUi(BoneElementProxyOnChooseSkinPartImageFileLambda(newObject,this, place, localFileDesc))
            }
        }
    }

    private fun doChangeSkin(newObject: SkinPartDesc, attachmentMap: MutableMap<String, SkinAttachmentDesc>, skinAttachmentDesc: SkinAttachmentDesc, place: String, value: LocalFileDesc) {
        // Points the attachment at the local file path and marks it as an image. The rebuilt map
        // is then assigned to the part before it is applied.
        skinAttachmentDesc.img_url = value.path
        skinAttachmentDesc.resource_type = SkinPartResourceType.IMG
        newObject.attachment = attachmentMap
        onChangeSkin(place, newObject)
    }

    override fun onResetSkinPart(place: String) {
        // Restores the incoming part. If the slot had none, the null lookup clears it instead.
        onChangeSkin(place, resultSkinPartComeInMap[place])
    }

    override fun onClearSkinPart(place: String) {
        onChangeSkin(place, null)
    }

    override fun onChangeSkinPartColor(place: String, color: Int) {
        ReportAgent.CLICK_USER_CLICK_ROLE_CUSTOM_CHANGE_COLOR_OVER()
        // The color change runs in a coroutine, and the report is sent before it starts.
        GlobalScope.launch { changeSkinPartColor(this@BoneElementProxy, place, color)}
    }

    override fun getPartSize(partName: String): PointF {
        // Falls back to 320x320 for parts that were not measured or not yet measured.
        return resultSkinPartComeInSizeMap[partName] ?: PointF(320F, 320F)
    }

}
