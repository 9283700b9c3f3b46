/*
 * Builds drawable skin objects (bitmap, mesh or solid color) from skin part descriptions, caches
 * them per slot, and paints them onto an Android Canvas frame by frame following a skeleton's
 * runtime slots. installSkinResourceMap fills three pieces of shared state: the ordered list of
 * parts, a slot-to-attachment map of descriptions and a slot-to-attachment map of draw objects.
 * The change and remove methods then edit those same structures for one slot at a time.
 * drawRealTime walks the skeleton's slots, finds the description and draw object for each slot's
 * current attachment, and dispatches to matrix bitmap drawing, vertex mesh drawing or colored-bone
 * drawing. Drawing only finds what was installed or changed beforehand, and the single Matrix
 * field is reset and reused for every attachment drawn.
 */
package com.alnedex.android.play.stage.core.support.bone.skin.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.window.BoneWindowUtil
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.util.ViewPointUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.draw.common.element.bone.realistic.RealisticRelation
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinAttachmentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.alnedex.android.play.stage.core.support.bone.skin.worker.ImageResolver
import com.alnedex.android.play.stage.draw.huochairen.bean.DrawObject
import com.alnedex.android.play.stage.draw.huochairen.bean.DrawObjectType
import com.alnedex.android.play.stage.draw.huochairen.bean.MeshDrawValue
import com.alnedex.android.play.stage.draw.huochairen.support.ColorBoneDrawUtil
import com.alnedex.android.play.stage.draw.huochairen.support.MatrixComputeUtil
import com.alnedex.android.play.stage.draw.huochairen.support.MeshComputeUtil
import com.alnedex.android.play.stage.draw.huochairen.support.MeshDrawValueInstaller
import com.syneren.kotlin.collections.KotlinCollections
import com.syneren.kotlin.collections.MutableListSupport
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.IkConstraint
import com.alnovik.piecesbone.entity.RuntimeSlot
import com.alnovik.piecesbone.entity.Skeleton
import com.alnovik.piecesbone.entity.SkeletonRuntimeData
import com.callevex.android.stage.common.graphics.IntColor

import org.slf4j.LoggerFactory

public class BoneCanvasDrawWorker {

    companion object {
        private val logger = LoggerFactory.getLogger(BoneCanvasDrawWorker::class.java)
    }

    /**
     * Reset at the start of drawBoneSkin, so a transform computed for one attachment never carries
     * over to the next.
     */
    private val matrix = Matrix()

    /**
     * kMap:slotName,vMap:{k: attachment,v:DrawObject}}
     */
    private val skinDrawObjectMap = mutableMapOf<String, MutableMap<String, DrawObject>>()

    /**
     * Outer key is the slot name and inner key the attachment name. Drawing needs an entry here
     * before it looks for a draw object at all, so an attachment that has a draw object but no
     * description is never painted.
     */
    private val skinAttachmentMap = mutableMapOf<String, MutableMap<String, SkinAttachmentDesc>>()

    /**
     * Ordered copy of the parts. The query methods return the first part whose slot name matches.
     */
    private val skinList = mutableListOf<SkinPartDesc>()

    /**
     * Both maps are cleared before reloading, so a slot absent from the new list disappears from
     * drawing.
     */
    public fun installSkinResourceMap(skinList: List<SkinPartDesc>, imageResolver: ImageResolver) {
        this.skinList.clear()
        this.skinList.addAll(skinList)

        skinDrawObjectMap.clear()
        skinAttachmentMap.clear()
        this.skinList.forEach { srcSkinPart ->
            val slotName = SkinPartDescUtil.getSlotName(srcSkinPart)
            loadSkinPartToAttrMap(slotName = slotName, skinPart = srcSkinPart, imageResolver = imageResolver)
        }
    }

    /**
     * The description of every attachment is recorded even when no draw object is made, for
     * example when the image does not resolve or an IMG attachment has neither relation nor mesh
     * data. Such an attachment is later found in skinAttachmentMap but has no draw object, so
     * drawBoneSkin paints nothing for it and logs nothing.
     */
    private fun loadSkinPartToAttrMap(
        slotName: String,
        skinPart: SkinPartDesc,
        imageResolver: ImageResolver
    ) {
        /**
         * key:attachmentName,value:DrawObject
         */
        val partDrawObjectMap = KotlinCollections.ensureMapValueForMap(skinDrawObjectMap, slotName)
        SkinPartDescUtil.getAttachmentMap(skinPart).entries.forEach { entries ->
            val attachmentName = entries.key
            val attachmentDesc = entries.value
            KotlinCollections.ensureMapValueForMap(skinAttachmentMap, slotName)[attachmentName] = entries.value

            when (attachmentDesc.resource_type) {
                //资源为图片
                SkinPartResourceType.IMG -> {
                    val img_url = attachmentDesc.img_url
                    val bitmapParam = imageResolver.resolve(img_url)
                    if (bitmapParam != null) {
                        val relation = attachmentDesc.relation
                        val meshData = attachmentDesc.mesh_data
                        // Relation wins over mesh data, so an attachment that carries both is
                        // drawn as a transformed bitmap.
                        if (relation != null) {
                            partDrawObjectMap[attachmentName] = DrawObjectWithSource().apply {
                                type = DrawObjectType.BITMAP
                                value = bitmapParam
                                sourceUrl = img_url
                            }
                        } else if (meshData != null) {
                            partDrawObjectMap[attachmentName] = DrawObjectWithSource().apply {
                                type = DrawObjectType.MESH
                                value = MeshDrawValue().apply {
                                    MeshDrawValueInstaller.install(this, meshData, bitmapParam)
                                }
                                sourceUrl = img_url
                            }
                        }
                    }
                }
                //资源为色值
                SkinPartResourceType.COLOR -> {
                    // For a COLOR attachment, img_url holds a color string. Color.parseColor
                    // throws IllegalArgumentException if it cannot parse it, which ends the
                    // install loop with the maps only partly filled.
                    partDrawObjectMap[attachmentName] = DrawObjectWithSource().apply {
                        type = DrawObjectType.COLOR
                        val img_url = attachmentDesc.img_url
                        value = IntColor(Color.parseColor(img_url))
                        sourceUrl = img_url
                    }
                }
                else -> Unit /*empty*/
            }

        }

    }

    /**
     * Yields a bitmap only when the first part for the slot has exactly one attachment and that
     * attachment is IMG. In that case the bitmap comes fresh from the resolver rather than from
     * the cache. With zero or two attachments the result is null.
     */
    public fun queryBitmapOnPart(slotName: String, imageResolver: ImageResolver): Bitmap? {
        return skinList.firstOrNull { skinPart -> SkinPartDescUtil.getSlotName(skinPart) == slotName }
            ?.let { skinPart ->
                val skinAttachmentsMap = SkinPartDescUtil.getAttachmentMap(skinPart)
                // Together these two tests mean the size is exactly one.
                if (skinAttachmentsMap.size <= 1 && skinAttachmentsMap.isNotEmpty()) {
                    SkinPartDescUtil.getSlotName(skinPart)
                    skinAttachmentsMap.entries.first().let { entries ->
                        val _attachmentName = entries.key
                        val _skinAttachmentDesc = entries.value
                        when (_skinAttachmentDesc.resource_type) {
                            SkinPartResourceType.IMG -> {
                                imageResolver.resolve(_skinAttachmentDesc.img_url)
                            }
                            else -> {
                                null
                            }
                        }

                    }
                } else null
            }
    }

    /**
     * Returns the first installed part whose slot name matches; the let passes the part through
     * unchanged.
     */
    public fun querySkinPart(slotName: String): SkinPartDesc? {
        return skinList.firstOrNull { skinPart -> SkinPartDescUtil.getSlotName(skinPart) == slotName }
            ?.let { skinPart ->
                skinPart
            }
    }

    /**
     * Takes only a part with exactly one attachment and returns 300 otherwise. The given bitmap is
     * used directly without the resolver, so sourceUrl is null for bitmap and mesh objects. 200 is
     * returned whether or not a draw object was stored, for example for an IMG attachment with
     * neither relation nor mesh data.
     */
    public fun changeSkinPartByBitmapOnly(
        skinPart: SkinPartDesc,
        bitmapParam: Bitmap
    ): Int {

        /**
         * 防御性逻辑 请求参数验证
         */
        val optAtt = SkinPartDescUtil.getAttachmentMap(skinPart)
        if (optAtt.size > 1 || optAtt.isEmpty()) {
            return 300
        }
        val slotName = SkinPartDescUtil.getSlotName(skinPart)

        /**
         * 原子逻辑:生成最新的slotMap
         */
        optAtt.entries.first().let { entries ->

            val attachmentName = entries.key
            val attachmentDesc = entries.value

            // The draw object is replaced, and the description is recorded only for a relation
            // draw object. skinList is left as it is.
            val slotMap: MutableMap<String, DrawObject> = KotlinCollections.ensureMapValueForMap(skinDrawObjectMap, slotName)
            // There is no else branch, so other resource types leave the slot map as it was.
            when (attachmentDesc.resource_type) {
                //资源为图片
                SkinPartResourceType.IMG -> {
                    val relation = attachmentDesc.relation
                    val meshData = attachmentDesc.mesh_data
                    if (relation != null) {
                        // The description is needed so drawBoneSkin can read its relation. The
                        // mesh branch below keeps whatever description the slot already had; if
                        // the slot was never installed, doDrawHuoChaiRen finds no description and
                        // never reaches the new mesh object.
                        KotlinCollections.ensureMapValueForMap(skinAttachmentMap, slotName)[attachmentName] =
                            attachmentDesc
                        slotMap[attachmentName] = DrawObjectWithSource().apply {
                            type = DrawObjectType.BITMAP
                            value = bitmapParam
                            sourceUrl = null
                        }
                    } else if (meshData != null) {
                        slotMap[attachmentName] = DrawObjectWithSource().apply {
                            type = DrawObjectType.MESH
                            value = MeshDrawValue().apply {
                                MeshDrawValueInstaller.install(this, meshData, bitmapParam)
                            }
                            sourceUrl = null
                        }
                    }

                }
                //资源为色值
                SkinPartResourceType.COLOR -> {
                    val img_url = attachmentDesc.img_url
                    slotMap[attachmentName] = DrawObjectWithSource().apply {
                        type = DrawObjectType.COLOR
                        value = IntColor(Color.parseColor(img_url))
                        sourceUrl = img_url
                    }
                }
            }

        }

        /**
         * 返回200
         */
        return 200
    }

    /**
     * Same exactly-one-attachment check as changeSkinPartByBitmapOnly. The difference is that the
     * description is stored before the URL is resolved. If the resolver returns null, the method
     * returns 300 with the new description kept and the old draw object still in place.
     */
    public fun changeSkinPartByUrl(
        skinPart: SkinPartDesc,
        bitmapUrl: String,
        imageResolver: ImageResolver
    ): Int {

        /**
         * 防御性逻辑 请求参数验证
         */
        val optAtt = SkinPartDescUtil.getAttachmentMap(skinPart)
        if (optAtt.size > 1 || optAtt.isEmpty()) {
            return 300
        }
        val slotName = SkinPartDescUtil.getSlotName(skinPart)

        /**
         * 原子逻辑:生成最新的slotMap
         */
        optAtt.entries.first().let { entries ->

            val attachmentName = entries.key
            val attachmentDesc = entries.value

            KotlinCollections.ensureMapValueForMap(skinAttachmentMap, slotName)[attachmentName] =
                attachmentDesc

            val slotMap = KotlinCollections.ensureMapValueForMap(skinDrawObjectMap, slotName)
            // Resolution must succeed even for COLOR, although the color value comes from the
            // description's img_url and not from bitmapUrl.
            val drawObject = imageResolver.resolve(bitmapUrl)
            if (drawObject != null) {
                when (attachmentDesc.resource_type) {
                    //资源为图片
                    SkinPartResourceType.IMG -> {
                        val relation = attachmentDesc.relation
                        val meshData = attachmentDesc.mesh_data
                        if (relation != null) {
                            slotMap.put(attachmentName, DrawObjectWithSource().apply {
                                type = DrawObjectType.BITMAP
                                value = drawObject
                                sourceUrl = bitmapUrl
                            })
                        } else if (meshData != null) {
                            slotMap.put(attachmentName, DrawObjectWithSource().apply {
                                type = DrawObjectType.MESH
                                value = MeshDrawValue().apply {
                                    MeshDrawValueInstaller.install(
                                        this,
                                        meshData,
                                        drawObject
                                    )
                                }
                                sourceUrl = bitmapUrl
                            })
                        }

                    }
                    //资源为色值
                    SkinPartResourceType.COLOR -> {
                        val img_url = attachmentDesc.img_url
                        slotMap.put(attachmentName, DrawObjectWithSource().apply {
                            type = DrawObjectType.COLOR
                            value = IntColor(Color.parseColor(img_url))
                            sourceUrl = img_url
                        })
                    }
                }

                // Matching is by slot name, so querySkinPart and queryBitmapOnPart see the new
                // part afterwards.
                MutableListSupport.replaceOrAdd(skinList, skinPart) { i, j ->
                    SkinPartDescUtil.getSlotName(i) == SkinPartDescUtil.getSlotName(j)
                }

                return 200
            } else {
                return 300
            }


        }
    }

    /**
     * The argument is treated as a slot name and removed from all three structures, so that slot
     * draws nothing until it is installed or changed again.
     */
    public fun removeSkinPart(skinName: String) {

        val slotName = skinName
        MutableListSupport.removeIfAccept(skinList) { i ->
            SkinPartDescUtil.getSlotName(i) == slotName
        }

        skinDrawObjectMap.remove(slotName)
        skinAttachmentMap.remove(slotName)

    }

    public fun drawRealTime(
        canvas: Canvas,
        paint: Paint,
        skeleton: Skeleton,
        cacheBones: List<Bone>,
        boneMap: Map<String, Bone>,
        boneIndexMap: Map<String, Bone>,
        ikConstraints: List<IkConstraint>?,
        showIk: Boolean,
        defaultDirect: Int,
        rootWindow: RootWindow
    ) {
        // Clears any shadow left on the shared paint by earlier drawing before the skin is
        // painted.
        paint.clearShadowLayer()
        doDrawHuoChaiRen(
            canvas,
            paint,
            skeleton,
            cacheBones,
            boneMap,
            boneIndexMap,
            ikConstraints,
            showIk,
            defaultDirect,
            rootWindow
        )

    }

    /**
     * Slots are drawn in skeletonRuntimeData.slots order, so later slots paint over earlier ones.
     * A missing bone is only warned about, and drawing goes on with a null bone, so only a mesh
     * attachment can still paint. An empty attachment or a missing description skips the slot.
     */
    private fun doDrawHuoChaiRen(
        canvas: Canvas,
        mPaint: Paint,
        skeleton: Skeleton,
        mCacheBones: List<Bone>,
        boneMap: Map<String, Bone>,
        boneIndexMap: Map<String, Bone>,
        mIkConstraints: List<IkConstraint>?,
        f_show_ik: Boolean,
        bone_direct: Int,
        rootWindow: RootWindow
    ) {
        mPaint.style = Paint.Style.FILL
        val skeletonRuntimeData: SkeletonRuntimeData = skeleton.skeletonRuntimeData
        skeletonRuntimeData.slots.forEach { slot: RuntimeSlot ->
            if (slot.attachment.isNullOrEmpty()) {
                logger.warn("attachment.isNullOrEmpty() at slot:${slot.name}")
            } else {
                val bone = boneMap[slot.bone]
                val slotName = slot.name
                val attachmentName = slot.attachment
                val skinAttachmentDesc = skinAttachmentMap[slotName]?.get(attachmentName)
                if (bone == null) {
                        logger.warn( "bone not found at slot:${slot.name}" )
                }
                if (skinAttachmentDesc == null) {
                    logger.error(
                        "attachment not found at slot:${slot.name} attachmentName:$attachmentName"
                    )
                } else {
                    // Zero mirror distance is passed unchanged to the matrix, mesh and color
                    // helpers.
                    val mirrorF = 0f
                    drawBoneSkin(
                        bone,
                        slotName,
                        attachmentName,
                        slot,
                        skinAttachmentDesc,
                        skeleton,
                        boneMap,
                        boneIndexMap,
                        canvas,
                        mPaint,
                        bone_direct,
                        mirrorF,
                        rootWindow
                    )

                }
            }

        }

    }

    private fun drawBoneSkin(
        bone: Bone?,
        slotName: String,
        attachmentName: String,
        runtimeSlot: RuntimeSlot,
        skinAttachmentDesc: SkinAttachmentDesc,
        skeleton: Skeleton,
        boneMap: Map<String, Bone>,
        boneIndexMap: Map<String, Bone>,
        canvas: Canvas,
        mPaint: Paint,
        bone_direct: Int,
        mirrorDistance: Float,
        rootWindow: RootWindow
    ) {
        matrix.reset()
        // Runs before the bone-to-window conversions below, which use the same utility.
        BoneWindowUtil.attachWindow(rootWindow)


        mPaint.clearShadowLayer()
        val skinDrawObject: DrawObject? = skinDrawObjectMap[slotName].let { map ->
            map?.get(attachmentName)
        }
        if (skinDrawObject != null) {
            // The relation!! below holds because every place that creates a BITMAP object does so
            // only when relation is non-null, and stores that description alongside it.
            if (skinDrawObject.type == DrawObjectType.BITMAP && bone != null) {
                val xFrom = BoneWindowUtil.getXFromBone(bone.worldx)
                val yFrom = BoneWindowUtil.getYFromBone(bone.worldy)
                val bitmap = skinDrawObject.value as? Bitmap

                val relation: RealisticRelation = skinAttachmentDesc.relation!!
                // Example: relation.scaleX 0.5 and bone.wScaleX 2 give 1.0.
                val scaleX = relation.scaleX * bone.wScaleX
                val scaleY = relation.scaleY * bone.wScaleY
                // Kotlin's % keeps the sign of the dividend. With worldAngle 30 and offsetAngle
                // 350, -380 % 360 gives -20.
                val rotate = (-bone.worldAngle - relation.offsetAngle) % 360
                if (bitmap != null) {

                    MatrixComputeUtil.computeMatrixWithRelation(
                        bone_direct,
                        bone,
                        xFrom,
                        yFrom,
                        relation,
                        mirrorDistance,
                        rotate,
                        bitmap,
                        scaleX,
                        scaleY,
                        matrix
                    )
                    canvas.drawBitmap(bitmap, matrix, mPaint)
                }
            }
            // Separate ifs are used, but a draw object has one type, so at most one branch runs.
            if (
                skinDrawObject.type == DrawObjectType.MESH
            ) {
                // The cast is unchecked. MeshComputeUtil.compute receives this same mesh value
                // with scale fixed at 1, before drawVertices reads its param.
                val meshDrawValue: MeshDrawValue = skinDrawObject.value as MeshDrawValue
                val meshDrawValueParam = meshDrawValue.param
                // Mesh vertices are drawn with the mesh's own paint, not the caller's paint.
                val mPoint: Paint = meshDrawValue.paint
                MeshComputeUtil.compute(
                    bone_direct,
                    mirrorDistance,
                    meshDrawValue,
                    boneIndexMap,
                    skeleton,
                    bone,
                    attachmentName,
                    runtimeSlot, 1f, 1f
                )
                canvas.drawVertices(
                    meshDrawValueParam.mode,
                    meshDrawValueParam.vertexCount,
                    meshDrawValueParam.verts,
                    meshDrawValueParam.vertOffset,
                    meshDrawValueParam.texs,
                    meshDrawValueParam.texOffset,
                    meshDrawValueParam.colors,
                    meshDrawValueParam.colorOffset,
                    meshDrawValueParam.indices,
                    meshDrawValueParam.indexOffset,
                    meshDrawValueParam.indexCount,
                    mPoint
                )
            }
            // Unlike the mesh branch, the color branch needs a bone, and it draws with the
            // caller's paint.
            if (
                skinDrawObject.type == DrawObjectType.COLOR
                && bone != null
            ) {
                mPaint.clearShadowLayer()
                val value = skinDrawObject.value as IntColor
                ColorBoneDrawUtil.draw(
                    bone_direct,
                    canvas,
                    mPaint,
                    mirrorDistance,
                    value,
                    bone,
                    false
                )

            }
        }

    }

    /**
     * For LEFT, x is mirrored across viewWidth and then shifted by mirrorDistance. Any other
     * direction returns origin unchanged.
     */
    private fun computePositionX(origin: Float, direct: Int, viewWidth: Float, mirrorDistance: Float): Float {
        return if (direct == BoneDirect.LEFT)
            ViewPointUtil.mirrorOfX(origin, viewWidth) + mirrorDistance
        else origin

    }

}
