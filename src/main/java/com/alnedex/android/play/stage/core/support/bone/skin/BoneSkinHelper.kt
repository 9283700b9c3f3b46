/*
 * Loads a skeleton, manages the skin images attached to its slots, and draws the posed skeleton
 * fitted into a window. install parses the skeleton, records its unscaled size and bone order, and
 * creates the draw worker; calls that need the worker are skipped until then. Each draw rescales
 * and centres the skeleton, refreshes the bone lookups, updates world transforms, and passes
 * everything to the worker. Bitmaps set directly on a slot are also tracked apart from URL-based
 * skins.
 */
package com.alnedex.android.play.stage.core.support.bone.skin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.support.bone.skin.bean.BoneSkinRuntimeWrapper
import com.alnedex.android.play.stage.core.support.bone.skin.bean.BoneSkinWrapper
import com.alnedex.android.play.stage.core.support.bone.skin.draw.BoneCanvasDrawWorker
import com.alnedex.android.play.stage.core.support.bone.skin.worker.ImageResolver
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.Skeleton

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneSkinHelper {

    companion object{

        private val logger: Logger = LoggerFactory.getLogger(BoneSkinHelper::class.java)

    }

    /**
     * Set only when install obtains a skeleton, and drawing requires both this and
     * canvasDrawWorker.
     */
    private var boneSkinRuntimeWrapper: BoneSkinRuntimeWrapper? = null

    private var canvasDrawWorker: BoneCanvasDrawWorker? = null

    /**
     * The skeleton size divided by its scale: a width of 400 at scaleX 2 gives 200.
     * acceptSkeletonDisplay fits the skeleton to the window from these values.
     */
    private var sourceWidth = 0f

    private var sourceHeight = 0f

    /**
     * Maps a bone's position in allBones, as a string such as "0", to its Bone. It is refilled
     * from boneIndexIdMap before every draw.
     */
    private val boneIndexMap = mutableMapOf<String, Bone>()
    // key: bone id
    private val boneMap = mutableMapOf<String, Bone>()

    /**
     * Position-to-id table written once per install, so boneIndexMap can be refilled on each draw.
     */
    private val boneIndexIdMap = mutableMapOf<String, String>()

    /**
     * Maps a slot name to a bitmap set directly on that slot. URL changes and removals drop the
     * entry.
     */
    private val customBitmapMap = mutableMapOf<String, Bitmap>()

    fun install(boneSkinWrapper: BoneSkinWrapper, imageResolver: ImageResolver, skeletonParser:(boneDesc: BoneDesc) -> Skeleton?): Boolean {
        try{
            // A null skeleton, or any exception thrown during parsing or setup, makes install
            // return false.
            val skeleton = skeletonParser(boneSkinWrapper.boneDesc)
            if(skeleton != null){
                val scale = skeleton.scaleX
                val scaleY = skeleton.scaleY
                this.sourceWidth = skeleton.width / scale
                this.sourceHeight = skeleton.height / scaleY
                this.boneIndexIdMap.clear()
                val size = skeleton.allBones.size
                for(i in 0 until size){
                    boneIndexIdMap.put("$i", skeleton.allBones[i].id)
                }
                for((index, bone) in skeleton.allBones.withIndex()){
                }

                boneSkinRuntimeWrapper = BoneSkinRuntimeWrapper(skeleton)

                canvasDrawWorker = BoneCanvasDrawWorker()

                canvasDrawWorker?.installSkinResourceMap(boneSkinWrapper.skinContentDesc.skinPartDescList, imageResolver)
                return true
            }
        }catch (t: Throwable){
        }
        return false
    }

    fun changeSkinPartByBitmapOnly(skinPart: SkinPartDesc, bitmapParam: Bitmap): Int{
        // The bitmap is recorded even when no worker exists. In that case the method returns 300.
        val result = canvasDrawWorker?.changeSkinPartByBitmapOnly(skinPart, bitmapParam)
        this.customBitmapMap.put(SkinPartDescUtil.getSlotName(skinPart), bitmapParam)
        logger.info("changeSkinPartByBitmapOnly name:${SkinPartDescUtil.getSlotName(skinPart)} bitmap:${bitmapParam.hashCode()}")
        return result?: 300
    }

    fun changeSkinPartByUrl(skinPart: SkinPartDesc, bitmapUrl: String, imageResolver: ImageResolver): Int{
        val result = canvasDrawWorker?.changeSkinPartByUrl(skinPart, bitmapUrl, imageResolver)
        // A URL-based skin replaces any bitmap set directly, so the slot no longer appears in
        // queryAllCustomBitmap.
        this.customBitmapMap.remove(SkinPartDescUtil.getSlotName(skinPart))
        logger.info("changeSkinPartByUrl name:${SkinPartDescUtil.getSlotName(skinPart)}")
        return result?: 300
    }

    fun removeSkinPart(skinName:String){
        canvasDrawWorker?.removeSkinPart(skinName)
        this.customBitmapMap.remove(skinName)
        logger.info("removeSkinPart name:${skinName}")
    }

    fun queryAllCustomBitmap(): Map<String, Bitmap>{
        // Returns the live map, so later skin changes are visible through a map that was already
        // handed out.
        return customBitmapMap
    }

    fun drawBoneElement(rootWindow: RootWindow, canvas: Canvas, paint: Paint){

        this.boneSkinRuntimeWrapper?.let { boneSkin ->
            this.canvasDrawWorker?.let { canvasDrawWorker ->
                this.acceptSkeletonDisplay(boneSkin.skeleton, rootWindow)
                this.prepareBoneValuesForDraw(boneSkin.skeleton)
                boneSkin.skeleton.updateWorldTransform()
                val skeleton = boneSkin.skeleton
                val bones = boneSkin.skeleton.allBones
                val ikConstraints = boneSkin.skeleton.ikConstraints
                // Every draw uses flipping off and the right-facing direction.
                val isOpenFlip = false
                val boneDirect = BoneDirect.RIGHT
                canvasDrawWorker.drawRealTime(canvas, paint, skeleton, bones, boneMap, boneIndexMap, ikConstraints, isOpenFlip, boneDirect, rootWindow)
            }
        }
    }

    private fun prepareBoneValuesForDraw(skeleton: Skeleton){
        // Entries are overwritten by id on each draw, so both lookups point at the current
        // skeleton's Bone objects.
        for(bone in skeleton.allBones){
            boneMap.put(bone.id, bone)
        }
        for((key, value) in boneIndexIdMap.entries){
            boneMap[value]?.let { bone ->
                boneIndexMap.put(key, bone)
            }
        }
    }

    private fun acceptSkeletonDisplay(skeleton: Skeleton, rootWindow: RootWindow){
        // Example: a 1000×800 window and a 200×400 source give min((800−60)/400, (1000−60)/200) =
        // min(1.85, 4.7) = 1.85. The scaled height is then 740, so the skeleton moves to x 500, y
        // 20 + (800−740)/2 = 50.
        val padding = 60f
        var displayScaleVal = Math.min((rootWindow.height - padding) / sourceHeight,
                (rootWindow.width - padding) / sourceWidth)
        val scaledHeight = this.sourceHeight * displayScaleVal
        skeleton.scale(displayScaleVal, displayScaleVal)
        skeleton.moveTo(rootWindow.width / 2f, 20 + (rootWindow.height - scaledHeight) / 2f)
    }

    /**
     * Returns null until install has created the draw worker.
     */
    fun queryBitmapOnPart(slotName: String, imageResolver: ImageResolver): Bitmap?{
        return this.canvasDrawWorker?.queryBitmapOnPart(slotName, imageResolver)
    }

    fun querySkinPart(slotName: String): SkinPartDesc?{
        return this.canvasDrawWorker?.querySkinPart(slotName)
    }

}
