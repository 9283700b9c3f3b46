/*
 * Assembles a HuoChaiRenElement tagged as a background scene from bone material through chained
 * calls. withBoneMaterial must come first: it creates the skeleton, finds the body bone, moves the
 * skeleton to the root position and fills in the element's sizes and canvas position.
 * installAnimation then reads that stored skeleton to attach animation actions. build marks the
 * element's type and layer. All three methods work on the one huoChaiRenElement held by the
 * builder.
 */
package com.alnedex.android.page.stage.util.element.builder

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder.SimpleBoneElementBuilder
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevelUtil
import com.alnedex.android.play.stage.core.common.util.GdxPointUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.SkeletonCaller
import com.alnedex.android.play.stage.core.element.huochairen.BoneElementType
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.Skeleton
import com.callevex.android.stage.common.graphics.PointF
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SimpleSceneElementBuilder {

    companion object {
        /**
         * The logger is named after SimpleBoneElementBuilder, so this builder's log lines appear
         * under that name.
         */
        val logger: Logger = LoggerFactory.getLogger(SimpleBoneElementBuilder::class.java)
    }

    /**
     * 火柴人元素
     */
    internal val huoChaiRenElement: HuoChaiRenElement = HuoChaiRenElement()

    /**
     * Set only by withBoneMaterial; while it is null, installAnimation does nothing.
     */
    private var skeleton: Skeleton? = null

    /**
     * 身体骨骼
     * 应用场景：决定整个元素具体放到画布的top、left
     */
    private var bodyBone: Bone? = null


    /**
     * Returns this for chaining and throws RuntimeException when the skeleton or the skin
     * description cannot be created.
     */
    fun withBoneMaterial(specBoneMaterialElement: SpecBoneMaterialElement, rootPosition: PointF) :
            SimpleSceneElementBuilder {
        /**
         * 使用当前的素材字段，创建 Desc
         */
        val boneDesc: BoneDesc = BoneDescUtil.createByMaterial(specBoneMaterialElement)

        val skinContentDesc = BoneSkinCreateUtil.createByMaterial(specBoneMaterialElement.skin_spec)

        ///
        /// 使用骨骼Desc生成 Skeleton
        ///
        skeleton = StageServiceContext.boneSkeleton().getSkeleton(boneDesc)

        if (skeleton == null) {
            throw RuntimeException("create HuoChaiRenElement fail")
        }

        // A missing skeleton or skin description aborts here, before any field of the element is
        // written.
        if (skeleton == null || skinContentDesc == null) {
            throw RuntimeException("create HuoChaiRenElement fail")
        }

        skeleton?.let { skeleton ->
            skinContentDesc?.let { skinDesc ->

                // 这个 scaleX，scaleY 后面需要用到
                val scaleX = skeleton.scaleX
                val scaleY = skeleton.scaleY
                // If no bone has id "body", bodyBone becomes null and fixPosition leaves left and
                // top unchanged.
                bodyBone = skeleton.allBones.find { bone -> bone.id == "body" }

                // The world transform is updated after the move so that fixRootPosition and
                // fixPosition read world coordinates that include the new root position.
                SkeletonCaller.moveTo(skeleton, rootPosition.x, rootPosition.y)

                // 预先更新一次世界变换
                skeleton.updateWorldTransform()

                fixRootPosition(skeleton)

                // 原始尺寸
                huoChaiRenElement.sourceWidth = skeleton.width / scaleX
                // Example: with skeleton width 300 and scaleX 1.5, sourceWidth is 200 and
                // displayWidth is back to 300.
                huoChaiRenElement.sourceHeight = skeleton.height / scaleY

                // 显示尺寸
                huoChaiRenElement.displayWidth = huoChaiRenElement.sourceWidth * scaleX
                huoChaiRenElement.displayHeight = huoChaiRenElement.sourceHeight * scaleY

                // 先调整位置
                fixPosition(skeleton)

                huoChaiRenElement.boneDesc = boneDesc
                huoChaiRenElement.skinContentDesc = skinDesc

            }
        }
        return this
    }


    /**
     * On success, the fetched JSON is bound into a new action creator, built against the skeleton
     * and appended to animationActionList. On failure the error is only logged. Each successful
     * call adds one more action.
     */
    fun installAnimation(
        boneAnimationMaterialElement: BoneAnimationMaterialElement
    ) {
        skeleton?.let { skeleton ->
            APIContext.boneAnimation()
                .getBoneAnimationDataThisThread(boneAnimationMaterialElement.value)
                .onSuccess { bodyAnimationMaterialJson ->
                    bodyAnimationMaterialJson
                        .let { boneActionMaterialJson ->

                            val bodyBoneAction = BoneAnimationActionCreator().apply {
                                // bindTo fills the creator from the material and its JSON before
                                // buildAndInstall ties the action to the skeleton.
                                BoneAnimationCreateUtil.bindTo(
                                    boneAnimationMaterialElement,
                                    this,
                                    boneActionMaterialJson
                                )
                            }
                            /// 将 boneAction 与 skeleton 关联
                            huoChaiRenElement.animationActionList.add(
                                bodyBoneAction.buildAndInstall(
                                    skeleton
                                )
                            )
                        }
                }.onFail { errCode, message ->
                    logger.info("installAnimation onFail $errCode $message")

                }.execute()
        }
    }


    private fun fixRootPosition(skeleton: Skeleton) {
        // The skeleton's world position is converted from Gdx coordinates to canvas coordinates.
        huoChaiRenElement.rootPosition.x = GdxPointUtil.transGdxPointXToCanvas(skeleton.worldX)
        huoChaiRenElement.rootPosition.y = GdxPointUtil.transGdxPointYToCanvas(skeleton.worldY)
    }


    private fun fixPosition(skeleton: Skeleton) {
        bodyBone?.also {
            // Centers the element on the body bone. Example: with the bone at canvas x 500 and
            // displayWidth 300, left becomes 350.
            huoChaiRenElement.left = GdxPointUtil.transGdxPointXToCanvas(it.worldx) - huoChaiRenElement.displayWidth / 2
            huoChaiRenElement.top = GdxPointUtil.transGdxPointYToCanvas(it.worldy) - huoChaiRenElement.displayHeight / 2
        }
        // This log line is written even when there is no body bone and the position was not
        // changed.
        logger.info("fixPosition left:${huoChaiRenElement.left}, top:${huoChaiRenElement.top}, width:${huoChaiRenElement.displayWidth}, height:${huoChaiRenElement.displayHeight}")

    }



    fun build(): HuoChaiRenElement {
        // Returns the same instance the builder keeps, so any later builder call still changes the
        // returned element.
        huoChaiRenElement.boneElementType = BoneElementType.scene.name
        StageElementLayerLevelUtil.setToBackgroundScene(huoChaiRenElement)
        return huoChaiRenElement
    }





}
