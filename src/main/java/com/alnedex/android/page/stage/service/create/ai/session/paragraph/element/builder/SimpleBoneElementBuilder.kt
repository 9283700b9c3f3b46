/*
 * Builds a HuoChaiRenElement from a bone material. withBoneMaterial resolves bone and skin
 * descriptions, gets a skeleton for them from StageServiceContext, records the skeleton's size and
 * the canvas position of its "body" bone, and installs default and speak animations fetched on the
 * calling thread. withRect then rescales and moves that same skeleton so the element's display box
 * lands on a requested rectangle. The skeleton and bodyBone fields are set by withBoneMaterial and
 * read by withRect and the helpers, so withBoneMaterial has to run first; build returns the one
 * element that all the other calls mutate.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder

import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.common.util.GdxPointUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.Skeleton
import org.slf4j.LoggerFactory

class SimpleBoneElementBuilder {

    companion object {
        private val logger = LoggerFactory.getLogger(SimpleBoneElementBuilder::class.java)
    }

    /**
     * Set by withBoneMaterial; while it is null, withRect skips all skeleton scaling and moving.
     */
    private var skeleton: Skeleton? = null

    /**
     * The world position of this bone is the centre that fixPosition places the display box
     * around; if no bone has id "body", left and top are never updated.
     */
    private var bodyBone: Bone? = null

    /**
     * One instance per builder, mutated by every with* call and returned as-is by build.
     */
    private val huoChaiRenElement = HuoChaiRenElement()

    fun withBoneMaterial(
        specBoneMaterialElement: SpecBoneMaterialElement,
        speakBoneAnimationMaterialElement: BoneAnimationMaterialElement?
    ) : SimpleBoneElementBuilder {

        val boneDesc = BoneDescUtil.createByMaterial(specBoneMaterialElement)

        val skinContentDesc = BoneSkinCreateUtil.createByMaterial(specBoneMaterialElement.skin_spec)

        // The field is assigned before the null check, so a failed lookup leaves skeleton null
        // even though the call then throws.
        val cloneSkeleton = StageServiceContext.boneSkeleton().getSkeleton(boneDesc)
        skeleton = cloneSkeleton
        if (cloneSkeleton == null) {
            throw RuntimeException("create HuoChaiRenElement fail")
        }

        val animation_default = specBoneMaterialElement.skin_spec.animation_default

        if (cloneSkeleton == null
            || skinContentDesc == null
        ) {
            throw RuntimeException("create HuoChaiRenElement fail")
        }

        val scaleX = cloneSkeleton.scaleX
        val scaleY = cloneSkeleton.scaleY

        bodyBone = cloneSkeleton.allBones.firstOrNull {
            it.id == "body"
        }


        // World transforms are refreshed before any world coordinate is read, so the root and body
        // positions reflect the skeleton's current state.
        cloneSkeleton.updateWorldTransform()

        fixRootPosition(cloneSkeleton)

        // Source size is the skeleton size with its scale divided out, and display size multiplies
        // it back: width 200 at scaleX 2 gives source 100 and display 200.
        huoChaiRenElement.sourceWidth = cloneSkeleton.width / scaleX
        huoChaiRenElement.sourceHeight = cloneSkeleton.height / scaleY
        huoChaiRenElement.displayWidth = huoChaiRenElement.sourceWidth * scaleX
        huoChaiRenElement.displayHeight = huoChaiRenElement.sourceHeight * scaleY

        // Runs after the display size is set, because left and top are the body centre minus half
        // the display size.
        fixPosition(cloneSkeleton)

        huoChaiRenElement.boneDesc = boneDesc
        huoChaiRenElement.skinContentDesc = skinContentDesc

        // Both installers run synchronously; a failed fetch is only logged, and the element is
        // still returned without that animation.
        if (animation_default != null) {
            installAnimation(animation_default)
        }

        if (speakBoneAnimationMaterialElement != null) {
            installSpeakAnimation(speakBoneAnimationMaterialElement)
        }


        return this
    }

    /**
     * Fetches animation data for the material's value on the current thread, binds it to a fresh
     * BoneAnimationActionCreator, installs the result on the skeleton captured at call time and
     * appends it to specialAnimationActionList.
     */
    private fun installSpeakAnimation(boneAnimationMaterialElement: BoneAnimationMaterialElement) {
        val currentSkeleton = skeleton
        val boneAnimationMaterialCreator: () -> Unit = { ->
            if (currentSkeleton != null) {
                APIContext.boneAnimation().getBoneAnimationDataThisThread(boneAnimationMaterialElement.value)
                    .onSuccess {
                        val actionCreator = BoneAnimationActionCreator()
                        BoneAnimationCreateUtil.bindTo(
                            boneAnimationMaterialElement,
                            actionCreator,
                            it
                        )
                        huoChaiRenElement.specialAnimationActionList.add(actionCreator.buildAndInstall(currentSkeleton))
                    }.onFail { code, message ->
                        logger.info("installAnimation onFail $code $message")
                    }.execute()
            }
        }

        boneAnimationMaterialCreator()
    }

    /**
     * Same flow as installSpeakAnimation, but the built action goes to animationActionList.
     */
    private fun installAnimation(boneAnimationMaterialElement: BoneAnimationMaterialElement) {
        val currentSkeleton = skeleton
        val boneAnimationMaterialCreator: () -> Unit = { ->
            if (currentSkeleton != null) {
                APIContext.boneAnimation().getBoneAnimationDataThisThread(boneAnimationMaterialElement.value)
                    .onSuccess {
                        val actionCreator = BoneAnimationActionCreator()
                        BoneAnimationCreateUtil.bindTo(
                            boneAnimationMaterialElement,
                            actionCreator,
                            it
                        )
                        huoChaiRenElement.animationActionList.add(actionCreator.buildAndInstall(currentSkeleton))
                    }.onFail { code, message ->
                        logger.info("installAnimation onFail $code $message")
                    }.execute()
            }
        }

        boneAnimationMaterialCreator()
    }

    /**
     * Only the rectangle height drives the size, and the width follows the source aspect ratio:
     * with source 50x100 and height 300, scale is 3 and the display becomes 150x300. The value r -
     * l is only logged.
     */
    fun withRect(l: Int, t: Int, r: Int, b: Int) : SimpleBoneElementBuilder {

        val width = r - l
        val height = b - t
       


        // When the height already matches, the display size is kept and only the position is
        // adjusted.
        if (height.toFloat() != huoChaiRenElement.displayHeight) {

            val scale = height.toFloat() / huoChaiRenElement.sourceHeight.toFloat()
            huoChaiRenElement.displayHeight = height.toFloat()
            huoChaiRenElement.displayWidth = scale * huoChaiRenElement.sourceWidth
        }
        skeleton?.apply {
            // The factors are display size over source size, so they are absolute against the
            // source size and do not compound with earlier scaling.
            scale(huoChaiRenElement.displayWidth / huoChaiRenElement.sourceWidth, huoChaiRenElement.displayHeight / huoChaiRenElement.sourceHeight)

            updateWorldTransform()

            // Recomputes left and top at the new scale, so the move below is measured from the
            // scaled position.
            fixPosition(this)

            // Moves by the gap between the requested and current corner, with y negated because
            // the skeleton's y runs opposite to canvas top: l 10 and left 4 give x +6, while t 20
            // and top 5 give y -15.
            move((l - huoChaiRenElement.left), (t - huoChaiRenElement.top) * -1)


            updateWorldTransform()

            // After the move, transforms are refreshed and the root position and box are recorded
            // again to match the new placement.
            fixRootPosition(this)

            fixPosition(this)

        }

        logger.info("withRect [$l, $t, $r, $b ] [width:${width},height:$height]")
        logger.info("destRect [${huoChaiRenElement.left}, ${huoChaiRenElement.top}, ${huoChaiRenElement.displayWidth}, ${huoChaiRenElement.displayHeight} ]")

        return this
    }
    /**
     * Centres the display box on the body bone in canvas coordinates: a body at x 300 with
     * displayWidth 100 gives left 250.
     */
    private fun fixPosition(skeleton: Skeleton) {
        bodyBone?.let {
            val xByCvs = GdxPointUtil.transGdxPointXToCanvas(it.worldx)
            val top = GdxPointUtil.transGdxPointYToCanvas(it.worldy)

            huoChaiRenElement.left = xByCvs - huoChaiRenElement.displayWidth / 2
            huoChaiRenElement.top = top - huoChaiRenElement.displayHeight / 2
        }
        logger.info("fixPosition left:${huoChaiRenElement.left}, top:${huoChaiRenElement.top}, width:${huoChaiRenElement.displayWidth}, height:${huoChaiRenElement.displayHeight}")
    }

    /**
     * Reads worldX and worldY, so the caller must call updateWorldTransform first, as both call
     * sites do.
     */
    private fun fixRootPosition(skeleton: Skeleton) {
        huoChaiRenElement.rootPosition.x = GdxPointUtil.transGdxPointXToCanvas(skeleton.worldX)
        huoChaiRenElement.rootPosition.y = GdxPointUtil.transGdxPointYToCanvas(skeleton.worldY)
    }

    fun withRoleInfo(roleId: Int, roleName: String) : SimpleBoneElementBuilder {
        huoChaiRenElement.roleId = roleId
        huoChaiRenElement.roleName = roleName
        return this
    }

    fun withDirect(boneDirect: Int) : SimpleBoneElementBuilder {
        huoChaiRenElement.defaultDirect = boneDirect
        return this
    }

    fun build() : HuoChaiRenElement {
        return huoChaiRenElement
    }
}
