/*
 * Places the result of a bone action extraction onto the stage board as a HuoChaiRenElement. A
 * single operate record remembers the bone, paragraph and role that an extraction was started for.
 * addToStageBoard compares that record with the result: it either reuses the matching element of
 * the current paragraph or builds a new element from the bone's default skin. Both paths return a
 * callback that does nothing until execute() is called; execute() then applies the extracted
 * action through BoneActionExtractionHandler and clears the record.
 */
package com.alnedex.android.page.stage.ui.main.handler.element.bone

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.handler.StageSpecialEventHandler
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.size.BoardSize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The record lives in each instance, so the same handler instance must receive the record calls
 * and addToStageBoard for an existing element to be reused.
 */
class StageBoneElementHandler {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(StageBoneElementHandler::class.java)
    }

    private val mBoneActionExtractionHandler = BoneActionExtractionHandler()

    /**
     * Holds only one pending target, so each call to addBoneActionExtractionOperateRecord
     * overwrites the previous one.
     */
    private val mBoneActionExtractionOperateRecord = BoneActionExtractionOperateRecord()

    /**
     * Call this before an extraction starts, so that addToStageBoard can later find the element to
     * apply the result to.
     */
    fun addBoneActionExtractionOperateRecord(boneId: String, paragraphIndex: Int, roleId: Int) {
        mBoneActionExtractionOperateRecord.boneId = boneId
        mBoneActionExtractionOperateRecord.paragraphIndex = paragraphIndex
        mBoneActionExtractionOperateRecord.roleId = roleId
        logger.info("addBoneActionExtractionOperateRecord boneId:$boneId, paragraphIndex:$paragraphIndex,roleId:$roleId")
    }

    /**
     * Puts the NO_* sentinel values back, so the next result cannot match this target and a new
     * element is created instead.
     */
    fun resetBoneActionExtractionOperateRecord() {
        mBoneActionExtractionOperateRecord.boneId = BoneActionExtractionOperateRecordValues.NO_BONE
        mBoneActionExtractionOperateRecord.paragraphIndex = BoneActionExtractionOperateRecordValues.NO_PARAGRAPH
        mBoneActionExtractionOperateRecord.roleId = BoneActionExtractionOperateRecordValues.NO_ROLE
        logger.info("resetBoneActionExtractionOperateRecord")
    }

    /**
     * Returns the negation of isValid() on the record; right after a reset the record holds only
     * sentinel values.
     */
    fun canCallBoneActionExtraction(): Boolean {
        return !mBoneActionExtractionOperateRecord.isValid()
    }

    /**
     * Nothing runs until execute() is called on the returned callback; success is reported with
     * the element only after the action has been added to it.
     */
    fun addToStageBoard(hostActivity: Activity,
                        boardRect: BoardSize,
                        boardSurfaceView: BoardSurfaceView,
                        paragraphManager: StageParagraphManager,
                        result: BoneActionExtractionResult): StatefulCallBack<HuoChaiRenElement> {

        // Reuse needs all three checks to pass, e.g. record boneId "12", paragraphIndex 3 and
        // roleId 7 with result bone id 12 and working paragraph 3 looks up role 7 in the current
        // paragraph.
        var foundExtractionElement: HuoChaiRenElement? = null
        if (mBoneActionExtractionOperateRecord.boneId == result.bone.id.toString()
            && mBoneActionExtractionOperateRecord.paragraphIndex == paragraphManager.getCurrentWorkingParagraphIndex()
            && mBoneActionExtractionOperateRecord.roleId != BoneActionExtractionOperateRecordValues.NO_ROLE
        ) {
            // With no current paragraph, a non-HuoChaiRenElement child or a different bone id,
            // foundExtractionElement stays null and a new element is built.
            paragraphManager.getCurrentParagraph()?.let { paragraph ->
                val element = paragraph.rootElement.queryChildByRoleId(mBoneActionExtractionOperateRecord.roleId)
                if (element is HuoChaiRenElement) {
                    if (element.queryBoneDesc().id.toString() == mBoneActionExtractionOperateRecord.boneId) {
                        foundExtractionElement = element
                    }
                }
            }
        }
        // foundExtractionElement is a captured var and cannot be smart-cast, which is why the
        // callback body uses !!.
        if (foundExtractionElement != null) {
            return object : BaseStatefulCallBack<HuoChaiRenElement>() {
                override fun execute() {
                    // The existing element is selected on the board before the action is added to
                    // it.
                    boardSurfaceView.actionController().changeSelectElement(foundExtractionElement!!)
                    addActionToBoneElement(
                        hostActivity,
                        foundExtractionElement!!,
                        result,
                        this
                    )
                    // The reset happens right after the handler is called and does not wait for
                    // its completion lambda.
                    resetBoneActionExtractionOperateRecord()
                }
            }
        } else {
            return object : BaseStatefulCallBack<HuoChaiRenElement>() {
                override fun execute() {
                    // 创建骨骼元素
                    val bone = result.bone
                    val boneDesc = BoneDescUtil.createByMaterial(bone)

                    val defaultSkin = bone.skin_default
                    // A bone without a default skin fails with code 404 and a localized message,
                    // and nothing is created.
                    if (defaultSkin == null) {
                        invokeFailOnUiThread(
                            404,
                            ResourcesUtil.getString(R.string.default_skin_not_found)
                        )
                        return
                    }

                    // Chain: skin content, then element creation, then action, then reset. A
                    // failure at either stage is forwarded with its own code and message, and the
                    // record is left untouched.
                    BoneSkinCreateUtil.createSkinContentByMaterial(defaultSkin).onSuccess { skinContentDesc ->
                        // 创建成功
                        createAndAddToStageBoard(
                            hostActivity,
                            boardRect,
                            boardSurfaceView,
                            paragraphManager,
                            boneDesc,
                            skinContentDesc
                        ).onSuccess {
                            // 创建成功
                            addActionToBoneElement(
                                hostActivity,
                                it,
                                result,
                                this
                            )
                            // 添加到画板成功
                            resetBoneActionExtractionOperateRecord()
                        }.onFail { errorCode, errorMsg ->
                            // 创建失败
                            invokeFailOnUiThread(errorCode, errorMsg)
                        }.execute()
                    }.onFail { errorCode, errorMsg ->
                        // 加载皮肤失败
                        invokeFailOnUiThread(errorCode, errorMsg)
                    }.execute()
                }
            }
        }
    }

    /**
     * 创建元素并添加到舞台上面
     * */
    fun createAndAddToStageBoard(
        hostActivity: Activity,
        boardRect: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager,
        boneDesc: BoneDesc,
        skinContentDesc: SkinContentDesc
    ): StatefulCallBack<HuoChaiRenElement> {

        // Creates the element using the board width and height as floats. If creation fails, only
        // the error code is kept and the message becomes role_create_fail.
        return object : BaseStatefulCallBack<HuoChaiRenElement>() {
            override fun execute() {
                StageElementCreateHelper.createHuoChaiRenElement(
                    boardRect.width.toFloat(),
                    boardRect.height.toFloat(),
                    boneDesc = boneDesc,
                    skinContentDesc = skinContentDesc,
                ).onSuccess {
                    // 添加到舞台上面
                    GlobalScope.launch(Dispatchers.Main) {
                        // This block runs on the main dispatcher, so the board changes and the
                        // success callback happen there.
                        boardSurfaceView.controller().addElement(it)
                        // The role name comes from the shared StageSpecialEventHandler.roleName
                        // and not from the paragraph data.
                        it.roleName  = StageSpecialEventHandler.roleName
                        // Registers a new role (CREATE_ROLE_ID, default name) over the element's
                        // start and end time.
                        val data = paragraphManager.handleRoleData(
                            PlayRoleOnApi.CREATE_ROLE_ID,
                            ResourcesUtil.getString(R.string.role_name_default),
                            it.startTime,
                            it.endTime
                        )
                        // The returned roleId replaces the element's own roleId.
                        it.roleId = data.roleId

                        val audioElement = AudioElement()
                        audioElement.roleId = it.roleId
                        audioElement.roleName = it.roleName
                        audioElement.startTime = it.startTime
                        audioElement.endTime = it.endTime

                        // 切换选中元素
                        boardSurfaceView.actionController().changeSelectElement(it)

                        // invokeSuccessThisThread is used because this code already runs on the
                        // main dispatcher.
                        invokeSuccessThisThread(it)
                    }
                }.onFail { errorCode, _ ->
                    // 添加失败
                    invokeFailThisThread(
                        errorCode,
                        ResourcesUtil.getString(R.string.role_create_fail)
                    )
                }.execute()
            }
        }

    }


    /**
     * Has no failure path of its own: the given callback succeeds only when the extraction handler
     * calls the completion lambda.
     */
    fun addActionToBoneElement(
        hostActivity: Activity,
        huoChaiRenElement: HuoChaiRenElement,
        boneActionExtractionResult: BoneActionExtractionResult,
        baseStatefulCallBack: BaseStatefulCallBack<HuoChaiRenElement>
    ) {
        mBoneActionExtractionHandler.addExtractionAction(
            huoChaiRenElement,
            boneActionExtractionResult,
            hostActivity
        ) {
            // Reports the same element that was passed in, whether it was reused or newly created.
            baseStatefulCallBack.invokeSuccessThisThread(huoChaiRenElement)
        }
    }
}
