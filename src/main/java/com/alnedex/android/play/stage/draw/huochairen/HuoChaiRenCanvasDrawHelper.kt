/*
 * Turns skin descriptions into ready-to-draw objects per slot and attachment (decoded bitmaps,
 * meshes or colors), then paints a skeleton's slots from them. installSkinResourceMap must run
 * first: it rebuilds skinAttachmentMap and skinAttachmentDrawObjectMap, which the draw path only
 * reads. drawAtTime and drawRealTime both clear the paint's shadow and delegate to
 * doDrawHuoChaiRen. That method gives a Runnable to attachElement.postAction to loop over the
 * slots, and it draws IK target circles itself when asked. drawBoneSkin picks the rendering by
 * object type, and facing LEFT mirrors x with an offset. The matrix and runtimeSlotList are
 * shared, reused state.
 */
package com.alnedex.android.play.stage.draw.huochairen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint

import com.alnedex.android.play.stage.core.common.draw.window.BoneWindowUtil
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.GdxPointUtil
import com.alnedex.android.play.stage.core.common.util.ViewPointUtil
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.draw.common.element.bone.movement.MovementEventHelper
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinAttachmentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDescUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartResourceType
import com.alnedex.android.play.stage.draw.huochairen.bean.DrawObject
import com.alnedex.android.play.stage.draw.huochairen.bean.DrawObjectType
import com.alnedex.android.play.stage.draw.huochairen.bean.MeshDrawValue
import com.alnedex.android.play.stage.draw.huochairen.support.ColorBoneDrawUtil
import com.alnedex.android.play.stage.draw.huochairen.support.MatrixComputeUtil
import com.alnedex.android.play.stage.draw.huochairen.support.MeshComputeUtil
import com.alnedex.android.play.stage.draw.huochairen.support.MeshDrawValueInstaller
import com.alnedex.android.play.stage.draw.resource.OperateBitmapProvider
import com.syneren.kotlin.collections.KotlinCollections
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.IkConstraint
import com.alnovik.piecesbone.entity.RuntimeSlot
import com.alnovik.piecesbone.entity.Skeleton
import com.callevex.android.play.resources.PlayResourceResolver
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder
import com.callevex.android.stage.common.graphics.IntColor
import com.callevex.android.stage.common.graphics.Point

import org.slf4j.LoggerFactory

/**
 * 火柴人Canvas绘制辅助
 */
class HuoChaiRenCanvasDrawHelper(val attachElement: StageElement,
                                 private val operateBitmapProvider: OperateBitmapProvider,
                                 private val movementEventHelper: MovementEventHelper) {
    companion object {
        private val logger = LoggerFactory.getLogger(HuoChaiRenCanvasDrawHelper::class.java)
    }

    /**
     * 运动点背景图标
     */
    private var movementBackgroundBitmap: Bitmap? = null

    /**
     * One matrix is shared by every bitmap draw and is reset at the start of each drawBoneSkin
     * call.
     */
    private val matrix = Matrix()

    private val rect = RectF()

    private val textPaint = TextPaint()

    /**
     * Map<slotName, Map<attachmentName, DrawObject>>
     */
    private val skinAttachmentDrawObjectMap: MutableMap<String, MutableMap<String, DrawObject>> = LinkedHashMap()

    /**
     * Map<slotName, Map<attachmentName, SkinAttachmentDesc>>
     */
    private val skinAttachmentMap: MutableMap<String, MutableMap<String, SkinAttachmentDesc>> = LinkedHashMap<String, MutableMap<String, SkinAttachmentDesc>>()

    /**
     * Refilled from the skeleton's slots each time the posted slot loop runs, so it only holds the
     * slots of the latest draw.
     */
    private val runtimeSlotList: MutableList<RuntimeSlot> = ArrayList()

    fun installSkinResourceMap(skinList: MutableList<SkinPartDesc>,
                               resourceMap: Map<String, Map<String, BaseResource>>): Boolean {
        // Both maps are emptied first, so each call fully replaces the previous skin set; slots
        // missing from skinList have no entries afterwards.
        skinAttachmentMap.clear()
        skinAttachmentDrawObjectMap.clear()
        for (it in skinList) {
            val slotName = SkinPartDescUtil.getSlotName(it)
            for ((k, v) in SkinPartDescUtil.getAttachmentMap(it)) {
                // The descriptor is stored before the resource checks below. An attachment whose
                // resource is missing therefore still has a descriptor, but it has no draw object.
                KotlinCollections
                        .ensureMapValueForMap(skinAttachmentMap, slotName)
                        .put(k, v)
                // This local name shadows the field: it is the inner map for the current slot, and
                // every draw object in this loop iteration goes into it.
                val skinAttachmentDrawObjectMap = KotlinCollections.ensureMapValueForMap(skinAttachmentDrawObjectMap, slotName)
                // Resources are looked up by slot name and then by attachment name; the result is
                // null if either level is absent.
                val resource = (resourceMap.get(slotName))?.get(k)

                // 开始读取对应的图片信息
                when (v.resource_type) {
                    // 图片资源
                    SkinPartResourceType.IMG -> {
                        // Without a resource the attachment gets no draw object, so drawBoneSkin
                        // later finds nothing and draws nothing for it.
                        if (null == resource) {
                            continue
                        }
                        // When the reader returns null, no draw object is stored for the
                        // attachment; the loop carries on.
                        val inputStream = PlayResourceReaderHolder.readResource(resource)
                        if (null != inputStream) {
                            // use closes the stream. If decoding yields null, the method returns
                            // false at once: the maps stay partly filled and the background icon
                            // is not reloaded.
                            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                                    ?: return false
                            val relation = v.relation
                            val meshData = v.mesh_data
                            // relation takes precedence over mesh_data when both are set. With
                            // neither set, the bitmap is decoded but not stored.
                            if (null != relation) {
                                val drawObject = DrawObject()
                                // 按骨骼关系绘制的位图
                                drawObject.type = DrawObjectType.BITMAP
                                drawObject.value = bitmap
                                skinAttachmentDrawObjectMap.put(k, drawObject)
                            } else if (null != meshData) {
                                val meshDrawValue = MeshDrawValue()
                                // The installer fills meshDrawValue from the mesh data and the
                                // bitmap; drawBoneSkin later reads its param and paint.
                                MeshDrawValueInstaller.install(meshDrawValue, meshData, bitmap)
                                val drawObject = DrawObject()
                                // 网格
                                drawObject.type = DrawObjectType.MESH
                                drawObject.value = meshDrawValue
                                skinAttachmentDrawObjectMap.put(k, drawObject)
                            }
                        }
                    }
                    // 颜色资源
                    SkinPartResourceType.COLOR -> {
                        if (null == resource) {
                            continue
                        }
                        // Only resources whose format is exactly "color" produce an object. The
                        // resource path holds the color text, and text that cannot be parsed
                        // throws out of this method.
                        if (resource.format == "color") {
                            val drawObject = DrawObject()
                            // 颜色
                            drawObject.type = DrawObjectType.COLOR
                            // ARGB
                            val color = Color.parseColor(resource.path)
                            drawObject.value = IntColor(color)
                            skinAttachmentDrawObjectMap.put(k, drawObject)
                        }
                    }
                }
            }
        }
        // The background icon is reloaded on every call that reaches this point. The !! throws if
        // no internal resource is created, and a null stream leaves the field null.
        movementBackgroundBitmap = PlayResourceReaderHolder.readResource(PlayResourceResolver.createInternalFileResource("icons/movement/ic_movement_point_bg.png", "png")!!)?.use { BitmapFactory.decodeStream(it) }
        // true means that no image resource failed to decode; attachments skipped for missing
        // resources still count as success.
        return true
    }

    /**
     * 根据时间绘制火柴人
     * @param canvas Canvas
     * @param paint Paint
     * @param relativeTime Int
     * @param skeleton Skeleton
     * @param cacheBones List<Bone>
     * @param boneMap Map<String, Bone>
     * @param boneIndexMap Map<String, Bone>
     * @param ikConstraints List<IkConstraint>?
     * @param boneDirect Int
     */
    fun drawAtTime(canvas: Canvas, paint: Paint, relativeTime: Int,
                   skeleton: Skeleton,
                   cacheBones: List<Bone>,
                   boneMap: Map<String, Bone>,
                   boneIndexMap: Map<String, Bone>,
                   ikConstraints: List<IkConstraint>?,
                   boneDirect: Int,
                   rootWindow: RootWindow) {
        // The shared paint may still carry the black shadow set for the IK circles in a real-time
        // draw, so it is removed before drawing slots.
        paint.clearShadowLayer()
        // Timed drawing always passes showIk as false, so IK target markers never appear here.
        doDrawHuoChaiRen(canvas, paint, skeleton, cacheBones, boneMap, boneIndexMap,
                ikConstraints, false, boneDirect, rootWindow)
    }

    /**
     * 绘制
     * @param canvas Canvas
     * @param paint Paint
     * @param skeleton Skeleton
     * @param cacheBones List<Bone>
     * @param boneMap Map<String, Bone>
     * @param boneIndexMap Map<String, Bone>
     * @param ikConstraints List<IkConstraint>?
     * @param showIk Boolean
     * @param defaultDirect Int
     */
    fun drawRealTime(canvas: Canvas,
                     paint: Paint,
                     skeleton: Skeleton,
                     cacheBones: List<Bone>,
                     boneMap: Map<String, Bone>,
                     boneIndexMap: Map<String, Bone>,
                     ikConstraints: List<IkConstraint>?,
                     focus: Point,
                     showIk: Boolean,
                     defaultDirect: Int,
                     rootWindow: RootWindow) {
        paint.clearShadowLayer()
        // Unlike drawAtTime, the caller's showIk flag is passed through, so IK targets can be
        // marked.
        doDrawHuoChaiRen(canvas, paint, skeleton, cacheBones, boneMap, boneIndexMap,
                ikConstraints, showIk, defaultDirect, rootWindow)
    }

    /**
     * 执行火柴人绘制
     * @param canvas Canvas
     * @param paint Paint
     * @param skeleton Skeleton
     * @param cacheBones List<Bone>
     * @param boneMap Map<String, Bone>
     * @param boneIndexMap Map<String, Bone>
     * @param ikConstraints List<IkConstraint>?
     * @param showIk Boolean
     * @param boneDirect Int
     */
    private fun doDrawHuoChaiRen(canvas: Canvas,
                                 paint: Paint,
                                 skeleton: Skeleton,
                                 cacheBones: List<Bone>,
                                 boneMap: Map<String, Bone>,
                                 boneIndexMap: Map<String, Bone>,
                                 ikConstraints: List<IkConstraint>?,
                                 showIk: Boolean,
                                 boneDirect: Int,
                                 rootWindow: RootWindow) {
        if (DrawDebug.debug) logger.info("draw bone scaleX:${skeleton.scaleX}, scaleY:${skeleton.scaleY}")
        // FILL is set once here; bitmap and color drawing below use this paint, while meshes use
        // their own paint.
        paint.style = Paint.Style.FILL
        val mirrorDistance: Float
        val defaultOriginX: Float
        // Facing LEFT, mirrorDistance is minus twice the gap from the window's center to the
        // element's center. In a window 1000 wide, an element with left 100 and displayWidth 200
        // has its center at 200, so the value is -(500 - 200) * 2 = -600.
        if (boneDirect == BoneDirect.LEFT) {
            val centerX = rootWindow.width / 2F
            mirrorDistance = -(centerX - (attachElement.left + attachElement.displayWidth / 2F)) * 2
            defaultOriginX = rootWindow.width.toFloat()
        } else {
            // In any other direction, x positions are used as they are, so the offset and origin
            // are zero.
            mirrorDistance = 0F
            defaultOriginX = 0F
        }

        // run in attach element post action
        attachElement.postAction(Runnable {
            runtimeSlotList.clear()
            // Slots are drawn in list order, so a later slot paints over an earlier one.
            runtimeSlotList.addAll(skeleton.skeletonRuntimeData.slots)

            var slot: RuntimeSlot? = null
            for (rsl in runtimeSlotList) {
                slot = rsl
                // 1. check valid
                if (null != slot && !slot.attachment.isNullOrEmpty()) {
                    // 2. get related bone
                    val bone = boneMap[slot.bone]
                    // 3. get skin desc
                    val slotName = slot.name
                    val attachmentName = slot.attachment
                    val attachmentMap = skinAttachmentMap[slotName]
                    val skinAttachmentDesc = attachmentMap?.get(attachmentName)

                    // A missing bone is only logged and drawing goes on. With a null bone the
                    // bitmap and color branches draw nothing, while the mesh branch passes null to
                    // the mesh computation.
                    if (null == bone) {
                        logger.warn("bone not found at slot:${slot.name}")
                    }
                    // With no descriptor for this slot and attachment, the slot is skipped
                    // entirely.
                    if (null == skinAttachmentDesc) {
                        logger.error("attachment not found at slot:${slot.name} attachmentName:${attachmentName}")
                    } else {
                        // 4. launch draw
                        drawBoneSkin(bone,
                                slotName,
                                attachmentName,
                                slot,
                                skinAttachmentDesc,
                                skeleton,
                                boneMap,
                                boneIndexMap,
                                canvas,
                                paint,
                                boneDirect,
                                mirrorDistance,
                                rootWindow)
                    }
                } else {
                    logger.warn("attachment.isNullOrEmpty() at slot:${slot?.name ?: "unknown"}")
                }
            }
        })

        if (showIk) {
            // IK targets are drawn in semi-transparent red with a black shadow. The paint keeps
            // both settings after this method returns.
            paint.color = Color.parseColor("#80ff0000")
            paint.setShadowLayer(2f, 2f, 2f, Color.BLACK)
            val currentSelectBone = skeleton.currentSelectBone
            // The circle's radius is 40 when the IK's targetBoneId equals the selected bone's id,
            // and 20 otherwise. Only x goes through computePositionX, so y is never mirrored.
            ikConstraints?.takeUnless { it.isNullOrEmpty() }?.forEach { ik ->
                canvas.drawCircle(computePositionX(GdxPointUtil.transGdxPointXToCanvas(ik.target.worldx), boneDirect,
                        defaultOriginX, mirrorDistance),
                        GdxPointUtil.transGdxPointYToCanvas(ik.target.worldy),
                        if (null != currentSelectBone && currentSelectBone.id == ik.targetBoneId) 40F else 20F,
                        paint)
            }
        }
    }

    /**
     * 绘制骨骼皮肤
     * @param bone Bone?
     * @param slotName String
     * @param attachmentName String
     * @param runtimeSlot RuntimeSlot
     * @param skinAttachmentDesc SkinAttachmentDesc
     * @param skeleton Skeleton
     * @param boneMap Map<String, Bone>
     * @param boneIndexMap Map<String, Bone>
     * @param canvas Canvas
     * @param paint Paint
     * @param boneDirect Int
     * @param mirrorDistance Float
     * @param rootWindow RootWindow
     */
    private fun drawBoneSkin(bone: Bone?,
                             slotName: String,
                             attachmentName: String,
                             runtimeSlot: RuntimeSlot,
                             skinAttachmentDesc: SkinAttachmentDesc,
                             skeleton: Skeleton,
                             boneMap: Map<String, Bone>,
                             boneIndexMap: Map<String, Bone>,
                             canvas: Canvas,
                             paint: Paint,
                             boneDirect: Int,
                             mirrorDistance: Float,
                             rootWindow: RootWindow) {
        // Without this reset, one slot's transform would carry over into the next bitmap drawn
        // through the shared matrix.
        matrix.reset()

        // Attaching the root window comes before the BoneWindowUtil coordinate conversions in the
        // bitmap branch.
        BoneWindowUtil.attachWindow(rootWindow)

        paint.clearShadowLayer()

        // When install stored no object for this slot and attachment, drawObject is null and
        // nothing is drawn.
        val drawObject = skinAttachmentDrawObjectMap[slotName]?.get(attachmentName)
        drawObject?.apply {
            when (type) {
                // 按骨骼关系绘制的位图
                DrawObjectType.BITMAP -> {
                    // A bitmap needs both a bone and a relation; if either is missing, nothing is
                    // drawn.
                    if (bone != null) {
                        val originX = BoneWindowUtil.getXFromBone(bone.worldx)
                        val originY = BoneWindowUtil.getYFromBone(bone.worldy)
                        val bitmap = value as? Bitmap
                        val relation = skinAttachmentDesc.relation

                        if (relation != null) {
                            // Bone world scale is multiplied by the relation's scale: a bone scale
                            // of 2 with a relation scale of 0.5 gives 1.
                            val scaleX = bone.wScaleX * relation.scaleX
                            val scaleY = bone.wScaleY * relation.scaleY
                            // Kotlin's % keeps the sign of the dividend. A worldAngle of 30 with
                            // offsetAngle 350 gives -380 % 360 = -20.
                            val rotation = (-bone.worldAngle - relation.offsetAngle) % 360
                            if (bitmap != null) {
                                // draw bitmap
                                MatrixComputeUtil.computeMatrixWithRelation(boneDirect, bone,
                                        originX, originY,
                                        relation, mirrorDistance,
                                        rotation, bitmap, scaleX, scaleY, matrix)
                                canvas.drawBitmap(bitmap, matrix, paint)
                            }
                        } else {
                            logger.error("relation not found at slot:${slotName},attachmentName:${attachmentName}")
                        }
                    }
                }
                // 网格
                DrawObjectType.MESH -> {
                    // The cast holds because install stores only MeshDrawValue under type MESH.
                    val meshDrawValue = value as MeshDrawValue
                    val drawParam = meshDrawValue.param
                    // This local shadows the parameter, so meshes are drawn with the paint held in
                    // meshDrawValue rather than the caller's paint.
                    val paint = meshDrawValue.paint
                    // A failed computation is logged and only this attachment is skipped; the
                    // caller's loop goes on with the next slot.
                    try {
                        MeshComputeUtil.compute(boneDirect, mirrorDistance, meshDrawValue,
                                boneIndexMap, skeleton, bone, attachmentName, runtimeSlot, 1F, 1F)
                    } catch (t: Throwable) {
                        logger.error("drawBoneSkin MeshComputeUtil.compute fail " +
                                "skeleton:${skeleton.name} " +
                                "skin:${skinAttachmentDesc.name}", t)
                        return
                    }
                    // drawVertices reads the arrays, offsets and counts held in drawParam, which
                    // the computation above has just updated.
                    canvas.drawVertices(drawParam.mode,
                            drawParam.vertexCount,
                            drawParam.verts,
                            drawParam.vertOffset,
                            drawParam.texs,
                            drawParam.texOffset,
                            drawParam.colors,
                            drawParam.colorOffset,
                            drawParam.indices,
                            drawParam.indexOffset,
                            drawParam.indexCount,
                            paint)
                }
                // 颜色
                DrawObjectType.COLOR -> {
                    // A color attachment is drawn only when its bone exists, and the element's
                    // select flag is passed along with it.
                    bone?.let {
                        paint.clearShadowLayer()
                        ColorBoneDrawUtil.draw(boneDirect, canvas, paint, mirrorDistance, value as IntColor, it, attachElement.select)
                    }
                }
            }
        }
    }

    /**
     * 根据朝向计算 X 坐标，朝左时取镜像并加上镜像偏移
     */
    private fun computePositionX(origin: Float, direct: Int,
                                 viewWidth: Float, mirrorDistance: Float): Float {
        // Only LEFT takes the mirrored x plus the offset; every other direction returns origin
        // unchanged.
        return if (direct == BoneDirect.LEFT) {
            ViewPointUtil.mirrorOfX(origin, viewWidth) + mirrorDistance
        } else origin
    }
}
