/*
 * Connects a stage element to a bone skeleton, keeping the element's rectangle and the skeleton's
 * placement in step and drawing the skeleton on a Canvas. installData must run first: it builds
 * the lateinit skeletons, indexes their bones and installs skins, and any method that reads
 * skeleton before that throws. installLowLevelDrawHelper then creates the canvas draw helper.
 * acceptAttributeFromStageElementToSkeletonAfterInstall pushes the element's position, scale and
 * angle into the skeleton, and fixElementRect pulls the body bone's world position back into the
 * element. The methods share rootPosition, focus, rootWindow, the bone maps and mBoneDirect, and
 * the canvas draw calls read all of them.
 */
package com.alnedex.android.play.stage.core.draw.huochairen

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.draw.window.BoneWindowUtil
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.GdxPointUtil
import com.alnedex.android.play.stage.core.draw.attachment.res.CanvasElementOperateDrawables
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.draw.common.data.bone.LatestBoneDescService
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.SkeletonCaller
import com.alnedex.android.play.stage.core.draw.common.element.bone.movement.MovementEventHelper
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.core.draw.common.size.SizeValues
import com.alnedex.android.play.stage.core.draw.huochairen.action.movement.HuoChaiRenAnimationHelper
import com.alnedex.android.play.stage.core.draw.huochairen.data.BoneResourceResolver
import com.alnedex.android.play.stage.core.draw.huochairen.draw.attime.HuoChaiRenAtTimeDrawHelper
import com.alnedex.android.play.stage.core.draw.huochairen.draw.realtime.HuoChaiRenRealtimeDrawHelper
import com.alnedex.android.play.stage.core.draw.huochairen.skin.SkinResourceProxy
import com.alnedex.android.play.stage.core.draw.huochairen.upgrade.HuoChaiRenAttributeUpgradeUtil
import com.alnedex.android.play.stage.draw.huochairen.HuoChaiRenCanvasDrawHelper
import com.alnovik.piecesbone.entity.Bone
import com.alnovik.piecesbone.entity.Skeleton
import com.alnovik.piecesbone.utils.PiecesSkeletonFactory
import com.callevex.android.stage.common.graphics.Point
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.draw.gdx.huochairen.HuoChaiRenGdxDrawHelper

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * focus and rootPosition are caller-owned objects that this class changes in place:
 * updateFocusPointInfo writes focus, and setRootPosition writes rootPosition.
 */
class HuoChaiRenLowLevelDrawHelper(
    private val attachElement: StageElement,
    var boneAnimationDataProxy: BoneAnimationDataProxy,
    private val focus: Point,
    val rootPosition: PointF, private val skinResourceProxy: SkinResourceProxy,
    private val animationHelper: HuoChaiRenAnimationHelper
) {
    companion object {
        /**
         * Shared by every instance, because it lives in the companion object.
         */
        private val logger: Logger = LoggerFactory.getLogger(HuoChaiRenLowLevelDrawHelper::class.java)
    }

    /**
     * Assigned only in installData, after the bone data has been read and found non-empty.
     */
    lateinit var skeleton: Skeleton
    /**
     * Built from the same bone data as skeleton, but IK is switched on only for skeleton.
     */
    lateinit var skeletonOrigin: Skeleton
    /**
     * Bone id to bone; when ids repeat, the bone that comes later in allBones wins.
     */
    private val boneMap: MutableMap<String, Bone> = mutableMapOf()
    /**
     * Position in allBones, as a decimal string, to bone id; for example, bones [root, body] give
     * "0"->"root" and "1"->"body".
     */
    private val boneIndexIdMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Position string to bone, resolved through boneMap; with a repeated id, both positions point
     * to the later bone.
     */
    private val boneIndexMap: MutableMap<String, Bone> = mutableMapOf()
    /**
     * Starts as the proxy's default direction in installData; executeDrawAtTime replaces it, and
     * later realtime draws then use the new value.
     */
    var mBoneDirect: Int = BoneDirect.RIGHT

    /**
     * Stays null until installLowLevelDrawHelper runs in canvas mode; every draw call goes through
     * ?. and does nothing while it is null.
     */
    var canvasDrawHelper: HuoChaiRenCanvasDrawHelper? = null //画布模式的绘制助手
    private var gdxDrawHelper: HuoChaiRenGdxDrawHelper? = null //OpenGL模式的绘制助手

    /**
     * Sized from the element's own root window when that has positive dimensions, otherwise from
     * DrawBoard's canvas size.
     */
    private val rootWindow = RootWindow()

    /**
     * These helpers receive the proxy value held at construction, so a later reassignment of
     * boneAnimationDataProxy does not reach them.
     */
    val animationLowHelper = HuoChaiRenLowLevelAnimationHelper(
        attachElement, boneAnimationDataProxy, animationHelper, this
    )
    val movementEventHelper: MovementEventHelper = MovementEventHelper()

    private val movementDrawHelper =
        HuoChaiRenAtTimeDrawHelper(attachElement, animationHelper, this)

    private val stillDrawHelper =
        HuoChaiRenRealtimeDrawHelper(attachElement, boneAnimationDataProxy, this)

    /**
     * Must stay declared after the three helpers it is given, because property initializers run in
     * declaration order.
     */
    val atTimeDrawDistributionHelper = HuoChaiRenLowLevelAtTimeDrawDistributionHelper(
        this, animationLowHelper, movementDrawHelper, stillDrawHelper
    )

    /**
     * Returns false when the bone data is null or empty, when skeleton creation throws, or when
     * there is no skin content description; returns true only after the animation helper has
     * installed its data.
     */
    fun installData(expectCenterPosition: PointF?): Boolean {
        HuoChaiRenAttributeUpgradeUtil.upgrade(attachElement, boneAnimationDataProxy)
        mBoneDirect = boneAnimationDataProxy.queryDefaultDirect()
        val boneDesc = boneAnimationDataProxy.queryBoneDesc()
        LatestBoneDescService.updateAttrToLatest(boneDesc)
        val boneData = BoneResourceResolver.readBoneData(boneDesc)
        // Returning here leaves skeleton uninitialized, so the draw and fix methods must not be
        // called after a false result from this point.
        if ((boneData == null) || (boneData.isEmpty())) return false
        val skinContentDesc = boneAnimationDataProxy.querySkinContentDesc()
        try {
            skeleton = PiecesSkeletonFactory.createSkeleton(boneData)
            skeletonOrigin = PiecesSkeletonFactory.createSkeleton(boneData)
            SkeletonCaller.setAliveIk(skeleton, true)
            installBoneMap()
            // An empty slot list is only logged; installation continues.
            if (skeleton.slots.isEmpty()) {
                logger.error("skeleton.slots.isEmpty() id:" + boneDesc.id)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }

        // Checked after the skeletons are built, so a false result here still leaves skeleton and
        // the bone maps populated.
        if (skinContentDesc == null) return false
        skinResourceProxy.install(skinContentDesc.skinPartDescList)
        refreshRootWindow()
        //如果给定了中心点坐标，根据中心点坐标设置root点的坐标
        if (expectCenterPosition != null) {
            // Runs before setRootPosition, so the display size used for the offset comes from the
            // skeleton and not from values the element held earlier.
            installSizeInfoFromSkeletonToStageElement()
            this.setRootPosition(
                expectCenterPosition.x - attachElement.displayWidth / 2,
                expectCenterPosition.y + attachElement.displayHeight / 2
            )
        }
        this.animationLowHelper.installData()
        return true
    }

    /**
     * Only stores the coordinates. The skeleton moves only when acceptRootPositionChange runs,
     * which updateRootPosition does next.
     */
    internal fun setRootPosition(x: Float, y: Float) {
        rootPosition.x = x
        rootPosition.y = y
    }

    /**
     * All three maps are cleared first, so reinstalling does not keep bones from an earlier
     * skeleton.
     */
    private fun installBoneMap() {
        //install boneIndexIdMap
        boneIndexIdMap.clear()
        boneMap.clear()
        boneIndexMap.clear()
        val paramBones: List<Bone> = skeleton.allBones
        for (i in paramBones.indices) {
            boneIndexIdMap[i.toString()] = paramBones[i].id
        }
        for (bone in skeleton.allBones) {
            //install boneMap
            boneMap[bone.id] = bone
        }
        for ((key, value) in boneIndexIdMap.entries) {
            val bone = boneMap[value]
            if (bone != null) {
                boneIndexMap[key] = bone
            }
        }
    }

    /**
     * Sizes the window, applies the animation at relativeTime, draws, then moves focus to the
     * posed body bone. Without a canvas helper, the pose and focus still update but nothing is
     * drawn.
     */
    fun drawAtTimeByCanvasWithAnimation(canvas: Canvas, paint: Paint, relativeTime: Int) {
        this.prepareBoneValuesForDraw(skeleton, rootWindow)
        this.animationLowHelper.acceptAnimation(relativeTime.toFloat())
        canvasDrawHelper
            ?.drawAtTime(
                canvas,
                paint,
                relativeTime,
                skeleton,
                skeleton.allBones,
                boneMap,
                boneIndexMap,
                skeleton.ikConstraints,
                mBoneDirect,
                rootWindow
            )
        updateFocusPointInfo(skeleton)
    }

    /**
     * Uses the element's root window only when both sides are positive, otherwise the canvas size;
     * this is the same fallback as refreshRootWindow, but without logging.
     */
    private fun prepareBoneValuesForDraw(skeleton: Skeleton?, rootWindow: RootWindow) {
        val element = this.attachElement
        val rw = element.queryRootWindow()
        if ((rw != null) && (rw.width > 0) && (rw.height > 0)) {
            rootWindow.width = rw.width
            rootWindow.height = rw.height
            return
        }
        rootWindow.width = DrawBoard.canvasDrawWidth
        rootWindow.height = DrawBoard.canvasDrawHeight
    }

    private fun getDirectValueForAnimation(direct: Int): Float {
        // Only RIGHT maps to 1; any other direction value maps to -1.
        return if (direct == BoneDirect.RIGHT) 1f else -1f
    }

    /**
     * Uses the first bone whose id is "body"; when there is none, focus keeps its previous value.
     * World coordinates are converted to canvas coordinates and truncated by toInt.
     */
    private fun updateFocusPointInfo(paramSkeleton: Skeleton) {
        for (bone in paramSkeleton.allBones) {
            if ("body" == bone.id) {
                focus.x = GdxPointUtil.transGdxPointXToCanvas(bone.worldx).toInt()
                focus.y = GdxPointUtil.transGdxPointYToCanvas(bone.worldy).toInt()
                if (DrawDebug.debug) logger.info("updateElementInfo focus.x:" + focus.x + ",focus.y:" + focus.y)
                return
            }
        }
    }

    private fun acceptRootPositionChange() {
        // The canvas-to-bone conversion depends on the window last given to
        // BoneWindowUtil.attachWindow, so that window must be attached before this runs.
        SkeletonCaller.moveTo(
            skeleton,
            BoneWindowUtil.getXFromCanvasToBone(rootPosition.x),
            BoneWindowUtil.getYFromCanvasToBone(rootPosition.y)
        )
    }

    private fun acceptScaleChange() {
        // The scale is the display size over the source size; for example, a display width of 200
        // over a source width of 100 gives an x scale of 2.
        val scaleX = attachElement.displayWidth / attachElement.sourceWidth
        val scaleY = attachElement.displayHeight / attachElement.sourceHeight
        SkeletonCaller.setScaleTo(skeleton, scaleX, scaleY)
    }

    fun updateRootPosition(x: Float, y: Float) {
        this.setRootPosition(x, y)
        this.acceptRootPositionChange()
    }

    fun getRootBonePositionY(): Float {
        val boneList = skeleton.allBones
        // Reads the world y of the bone with id "root", in skeleton coordinates. It returns 0 when
        // there is no such bone, which cannot be told apart from a real 0.
        val boneRoot = boneList.firstOrNull { it.id == "root" }
        if (boneRoot != null) {
            return boneRoot.worldy
        }
        return 0F
    }

    fun executeDrawAtTime(
        canvas: Canvas, paint: Paint, relativeTime: Int, boneDirect: Int
    ) {
        // Unlike drawAtTimeByCanvasWithAnimation, this applies no animation and refreshes neither
        // the window nor focus; it draws the skeleton's current pose.
        mBoneDirect = boneDirect
        canvasDrawHelper
            ?.drawAtTime(
                canvas, paint, relativeTime,
                skeleton, skeleton.allBones, boneMap, boneIndexMap, skeleton.ikConstraints,
                mBoneDirect, rootWindow
            )
    }

    fun executeRealTimeForEdit(canvas: Canvas, paint: Paint, showIK: Boolean) {
        // IK is shown only when the element is selected and showIK is true.
        canvasDrawHelper
            ?.drawRealTime(
                canvas, paint,
                skeleton, skeleton.allBones, boneMap,
                boneIndexMap, skeleton.ikConstraints,
                focus, attachElement.select && showIK,
                mBoneDirect, rootWindow
            )
    }

    fun executeDrawRealTime(canvas: Canvas, paint: Paint) {
        // Same as executeRealTimeForEdit, except that IK is never shown.
        canvasDrawHelper
            ?.drawRealTime(
                canvas, paint,
                skeleton, skeleton.allBones, boneMap,
                boneIndexMap, skeleton.ikConstraints,
                focus, false,
                mBoneDirect, rootWindow
            )
    }

    //骨骼绘制助手初始化
    fun installLowLevelDrawHelper(): Boolean {
        // Only canvas mode can produce true. In GDX mode nothing is created and the result stays
        // false.
        var success = false
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            //创建画布模式骨骼绘制助手
            this.canvasDrawHelper =
                HuoChaiRenCanvasDrawHelper(
                    attachElement,
                    CanvasElementOperateDrawables.queryProvider(),
                    this.movementEventHelper
                )
            success = true
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            //OpenGL模式不创建绘制助手
        }
        //安装图片资源
        if (success && this.canvasDrawHelper != null) {
            // The final result is whatever the skin resource install reports.
            success = skinResourceProxy.installSkinResourceMap(
                this.canvasDrawHelper!!,
                attachElement
            )
        }
        return success
    }

    fun acceptAttributeFromStageElementToSkeletonAfterInstall() {
        // Attaches the current rootWindow without refreshing it, so the conversions use whatever
        // size it last held.
        BoneWindowUtil.attachWindow(rootWindow)
        // Both branches are the same, except that with animation actions the install pose is set
        // first and the element's position, scale and angle are then applied on top of it.
        if (boneAnimationDataProxy.queryAnimationActionList().isEmpty()) {
            this.acceptRootPositionChange()
            this.acceptScaleChange() //修改缩放宽高
            this.acceptRotateChange()
            // The world transform has to be updated before fixElementRect, because that method
            // reads the body bone's world position.
            SkeletonCaller.updateWorldTransform(skeleton)
            this.fixElementRect()
        } else {
            this.animationLowHelper.setPoseAfterInstall()
            this.acceptRootPositionChange()
            this.acceptScaleChange() //修改缩放宽高
            this.acceptRotateChange()
            SkeletonCaller.updateWorldTransform(skeleton)
            this.fixElementRect()
        }
    }

    private fun acceptRotateChange() {
        SkeletonCaller.setAngleTo(skeleton, attachElement.angle)
    }

    fun prepareDrawRealTime() {
        val animationAction =
            boneAnimationDataProxy.queryAnimationActionList().firstOrNull { it.snap_list.size >= 2 }
        if (animationAction != null) {
            //用第一帧的中心点做第一起始点
            val snapshot = animationAction.snap_list.get(0)
            SkeletonCaller.moveTo(
                skeleton,
                GdxPointUtil.transCanvasPointXToGdx(snapshot.center_x),
                GdxPointUtil.transCanvasPointYToGdx(snapshot.center_y)
            )
        }
        this.resetPoseForPrepareDrawRealtime()
        this.animationLowHelper.resetPoseForStart()
        // Resetting the pose leaves world positions stale until this update; the rect and focus
        // below read those world positions.
        SkeletonCaller.updateWorldTransform(skeleton)
        this.fixElementRect()
        this.updateFocusPointInfo(skeleton)
    }

    fun fixElementRect() {
        // Does nothing while the source size is unset or when there is no body bone.
        if (attachElement.sourceWidth == SizeValues.SIZE_UNSET) return
        val slotBone: Bone? = boneMap["body"]
        if (slotBone == null) return
        //以body骨骼的位置作为元素中心
        this.refreshRootWindow()
        BoneWindowUtil.attachWindow(this.rootWindow)
        // Centers the element on the body bone; for example, a body that maps to x 300 with a
        // display width of 200 gives left 200.
        this.attachElement.left = BoneWindowUtil.getXFromBone(slotBone.worldx) - attachElement.displayWidth / 2
        this.attachElement.top =
            BoneWindowUtil.getYFromBone(slotBone.worldy) - attachElement.displayHeight / 2
        if (DrawDebug.debug) {
            logger.info(
                "fixElementRect body worldx:" + slotBone.worldx
                        + ", worldy:" + slotBone.worldy
            )
            logger.info(
                "fixElementRect attachmentElement.left:" + attachElement.left
                        + ",attachmentElement.top:" + attachElement.top
            )
            logger.info(
                "fixElementRect attachmentElement.displayWidth:" + attachElement.displayWidth
                        + ",attachmentElement.displayHeight:" + attachElement.displayHeight
            )
        }
    }

    fun fixScale() {
        // Uses the same display-over-source ratio as acceptScaleChange, but calls skeleton.scale
        // directly.
        if (attachElement.sourceWidth == SizeValues.SIZE_UNSET) return
        val scaleX = attachElement.displayWidth / attachElement.sourceWidth
        val scaleY = attachElement.displayHeight / attachElement.sourceHeight
        logger.info("fixScale skeleton scale x:$scaleX, y:$scaleY")
        skeleton.scale(scaleX, scaleY)
    }

    fun fixSourceAndDisplayAfterInstall() {
        SkeletonCaller.updateWorldTransform(skeleton)
        // Runs only while the source size is still unset; the world transform update above happens
        // in every case.
        if (attachElement.sourceWidth != SizeValues.SIZE_UNSET) return
        val scaleX = skeleton.scaleX
        val scaleY = skeleton.scaleY
        logger.info("fixSourceAndDisplayAfterInstall skeleton scale x:$scaleX, y:$scaleY")
        // For version 1 and above, the source is the skeleton size divided by the scale, and the
        // display comes back to the skeleton size; for example, width 300 at scale 1.5 gives a
        // source of 200 and a display of 300. In this branch the sizes are set even when the body
        // bone is missing, but left and top are not.
        if (skeleton.versionCode >= 1) {
            attachElement.sourceWidth = skeleton.width / scaleX
            attachElement.sourceHeight = skeleton.height / scaleY
            attachElement.displayWidth = attachElement.sourceWidth * scaleX
            attachElement.displayHeight = attachElement.sourceHeight * scaleY
            val bodyBone: Bone? = boneMap["body"]
            if (bodyBone == null) return
            attachElement.left =
                GdxPointUtil.transGdxPointXToCanvas(bodyBone.worldx) - attachElement.displayWidth / 2
            attachElement.top =
                GdxPointUtil.transGdxPointYToCanvas(bodyBone.worldy) - attachElement.displayHeight / 2
        } else {
            val bodyBone: Bone? = boneMap["body"]
            if (bodyBone == null) return
            // Older skeletons size from the body bone's length; for example, a length of 50 gives
            // a source of 100x150, which is then multiplied by the scale for display.
            attachElement.sourceWidth = bodyBone.worldLength * 2
            attachElement.sourceHeight = bodyBone.worldLength * 3
            attachElement.displayWidth = attachElement.sourceWidth * scaleX
            attachElement.displayHeight = attachElement.sourceHeight * scaleY
            attachElement.left =
                GdxPointUtil.transGdxPointXToCanvas(bodyBone.worldx) - attachElement.displayWidth / 2
            attachElement.top =
                GdxPointUtil.transGdxPointYToCanvas(bodyBone.worldy) - attachElement.displayHeight / 2
        }
    }

    /**
     * Unlike fixSourceAndDisplayAfterInstall, this overwrites any sizes already set. In the older
     * branch, a missing body bone leaves the sizes unchanged.
     */
    private fun installSizeInfoFromSkeletonToStageElement() {
        val scaleX = skeleton.scaleX
        val scaleY = skeleton.scaleY
        logger.info("installSizeInfoFromSkeletonToStageElement skeleton scale x:$scaleX, y:$scaleY")
        if (skeleton.versionCode >= 1) {
            attachElement.sourceWidth = skeleton.width / scaleX
            attachElement.sourceHeight = skeleton.height / scaleY
            attachElement.displayWidth = skeleton.width
            attachElement.displayHeight = skeleton.height
        } else {
            val bodyBone: Bone? = boneMap["body"]
            if (bodyBone == null) return
            attachElement.sourceWidth = bodyBone.worldLength * 2
            attachElement.sourceHeight = bodyBone.worldLength * 3
            attachElement.displayWidth = attachElement.sourceWidth * scaleX
            attachElement.displayHeight = attachElement.sourceHeight * scaleY
        }
    }

    //当画布宽度高度窗口改变时被调用
    fun updateSkeletonPositionForLayoutChanged(
        originWidth: Float, originHeight: Float,
        nowWidth: Float, nowHeight: Float
    ) {
        // Flips y against originHeight and scales both axes by the size ratio; for example, origin
        // 1000x2000, now 500x1000 and world (400, 500) give y 1500, nx 200 and ny 750.
        SkeletonCaller.updateWorldTransform(skeleton)
        val x = skeleton.worldX
        val y = originHeight - skeleton.worldY
        val nx = x * nowWidth / originWidth
        val ny = y * nowHeight / originHeight
        SkeletonCaller.moveTo(
            skeleton,
            GdxPointUtil.transGdxPointXToCanvas(nx),
            GdxPointUtil.transGdxPointYToCanvas(ny)
        )
        logger.info("updateSkeletonPositionForLayoutChanged skeleton.moveTo (" + GdxPointUtil.transGdxPointXToCanvas(nx) + "," + GdxPointUtil.transGdxPointYToCanvas(ny) + ") id:" + attachElement.hashCode())
        // The world transform is updated again, so that fixElementRect reads the moved body
        // position.
        SkeletonCaller.updateWorldTransform(skeleton)
        this.fixElementRect()
    }


    fun onLayoutChanged(
        originWidth: Float, originHeight: Float,
        nowWidth: Float, nowHeight: Float
    ) {
        // Takes the same two steps as fixLayout: rescale first, then re-center the element on the
        // body bone.
        this.fixScale()
        this.fixElementRect()
    }

    fun fixLayout() {
        this.fixScale()
        this.fixElementRect()
    }


    fun setIkBend(id: String, bend: Boolean) {
        // Changes only the first IK constraint whose target bone id matches; when none matches,
        // nothing happens.
        val ikConstraint = skeleton.ikConstraints.firstOrNull { it.targetBoneId == id }
        ikConstraint?.setBend(bend)
    }

    fun moveTheBoneTo(id: String, x: Float, y: Float) {
        // The canvas coordinates are converted to skeleton coordinates before the bone is moved.
        skeleton.moveTheBoneTo(
            id,
            GdxPointUtil.transCanvasPointXToGdx(x),
            GdxPointUtil.transCanvasPointYToGdx(y)
        )
    }


    fun getAllBone(): List<Bone> {
        // Returns the skeleton's own list, not a copy made here.
        return skeleton.allBones
    }


    fun resetPositionAfterInstall() {
        this.animationLowHelper.resetPoseForStart()
    }

    fun resetPositionWhenUp() {
        // Resets the pose, updates world transforms, and then refreshes the element rect and focus
        // from the new body position.
        this.animationLowHelper.resetPoseForStart()
        SkeletonCaller.updateWorldTransform(skeleton)
        this.fixElementRect()
        this.updateFocusPointInfo(skeleton)
    }

    fun moveCenterToPositionAfterInstall(centerX: Float, centerY: Float) {
        // Example: a center of (500, 400) with a display height of 300 gives a root of (500, 550);
        // only y is offset.
        this.updateRootPosition(centerX, centerY + attachElement.displayHeight / 2)
        SkeletonCaller.updateWorldTransform(skeleton)
        this.fixElementRect()
    }

    private fun resetPoseForPrepareDrawRealtime() {
    }

    private fun refreshRootWindow() {
        // A missing window and a window with a non-positive side both fall back to the canvas
        // size, and each logs its own error.
        val rw = attachElement.queryRootWindow()
        if (rw == null) {
            logger.error("root_window not found")
            rootWindow.width = DrawBoard.canvasDrawWidth
            rootWindow.height = DrawBoard.canvasDrawHeight
            return
        }
        if ((rw.width <= 0) || (rw.height <= 0)) {
            logger.error("root_window is invalid")
            rootWindow.width = DrawBoard.canvasDrawWidth
            rootWindow.height = DrawBoard.canvasDrawHeight
            return
        }
        rootWindow.width = rw.width
        rootWindow.height = rw.height
    }

    /**
     * Does the opposite of acceptRootPositionChange: it reads the skeleton's world position and
     * stores it as canvas coordinates in rootPosition.
     */
    fun fixRootPosition() {
        this.refreshRootWindow()
        BoneWindowUtil.attachWindow(this.rootWindow)
        this.setRootPosition(
            BoneWindowUtil.getXFromBone(skeleton.worldX),
            BoneWindowUtil.getYFromBone(skeleton.worldY)
        )
        logger.info("fixRootPosition bone:(${skeleton.worldX},${skeleton.worldY}), canvas:(${rootPosition.x},${rootPosition.y})")
    }

///////////////////////new architecture///////////////////////////////////

    fun drawAtTimeByCanvasWithState(
        canvas: Canvas,
        paint: Paint,
        relativeTime: Int,
        state: AtTimeDrawState,
    ) {
        // Any throwable from the distributed draw is logged and swallowed, so a failing frame does
        // not reach the caller.
        try {
            atTimeDrawDistributionHelper.distributionDrawAtTime(
                canvas,
                paint,
                relativeTime,
                state
            )
        } catch (e: Throwable) {
            logger.error("drawAtTimeByCanvasWithState", e)
        }
    }

    fun drawRealTimeWithState(
        canvas: Canvas,
        paint: Paint,
        state: RealtimeDrawState,
    ) {
        // Whether IK is shown comes from the edit manager; unlike the at-time path, failures here
        // are not caught.
        stillDrawHelper.drawRealTime(
            canvas,
            paint,
            state,
            animationLowHelper.statefulController.editManager.isNeedShowIk()
        )
    }
}
