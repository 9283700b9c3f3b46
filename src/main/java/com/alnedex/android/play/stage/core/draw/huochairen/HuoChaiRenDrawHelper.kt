/*
 * Drives the drawing and editing of one bone-animated stage element. The class builds a low-level
 * draw helper and a controller around one animation data proxy. It also shares one skin resource
 * proxy and one animation helper between them, then forwards install, layout, scale, skin, pose
 * and draw calls to the low-level helper. Installation runs in a fixed order: load data, install
 * the low-level helper, then copy element attributes onto the skeleton. Only the Canvas draw paths
 * do anything, since the GDX overrides have empty bodies.
 */
package com.alnedex.android.play.stage.core.draw.huochairen

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.comon.AttachmentDrawGlobalCaller
import com.alnedex.android.play.stage.core.draw.AbstractStatefulElementDrawHelper
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinPartDesc
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.core.draw.huochairen.action.movement.HuoChaiRenAnimationHelper
import com.alnedex.android.play.stage.core.draw.huochairen.action.special.BoneSpecialActionHelper
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.HuoChaiRenActionEditManager
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.HuoChaiRenDrawStateProxy
import com.alnedex.android.play.stage.core.draw.huochairen.rollback.RollBackManager
import com.alnedex.android.play.stage.core.draw.huochairen.skin.SkinResourceProxy
import com.alnedex.android.play.stage.draw.huochairen.HuoChaiRenCanvasDrawHelper
import com.alnovik.piecesbone.entity.Skeleton
import com.callevex.android.stage.common.graphics.Point
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

import org.slf4j.LoggerFactory

class HuoChaiRenDrawHelper(
        val attachElement: StageElement,
        var boneAnimationDataProxy: BoneAnimationDataProxy,
        val focus: Point,
        val rootPosition: PointF
) : AbstractStatefulElementDrawHelper() {
    companion object {
        private val logger = LoggerFactory.getLogger(HuoChaiRenDrawHelper::class.java)
    }

    /**
     * The same instance is handed to the low-level helper and later refilled by changeSkin, so
     * skin changes reach drawing without rebuilding the helper.
     */
    private val skinResourceProxy = SkinResourceProxy()
    /**
     * Declared before lowLevelDrawHelper because Kotlin runs property initializers in order, and
     * the low-level helper's constructor takes this value.
     */
    private val animationHelper: HuoChaiRenAnimationHelper = HuoChaiRenAnimationHelper(attachElement, boneAnimationDataProxy)
    @JvmField val lowLevelDrawHelper: HuoChaiRenLowLevelDrawHelper = HuoChaiRenLowLevelDrawHelper(
            attachElement, boneAnimationDataProxy, focus, rootPosition, skinResourceProxy, animationHelper)
    /**
     * Must follow lowLevelDrawHelper for the same initialization-order reason, since the
     * controller receives that helper.
     */
    val boneController: HuoChaiRenLowLevelController = HuoChaiRenLowLevelController(
            attachElement, boneAnimationDataProxy, lowLevelDrawHelper
    )

    /**
     * Returns false if either install step fails, leaving the caller to decide what to do with an
     * uninstalled element.
     */
    fun install(): Boolean {
        return doInstall(null)
    }

    /**
     * Same as install, but the low-level helper receives a center point to place the skeleton at
     * install time instead of null.
     */
    fun installWithCenterPosition(installTimeCenterPosition: PointF): Boolean {
        return doInstall(installTimeCenterPosition)
    }

    fun drawAttachment(paintArg: Map<String, Any>) {
        // While the state proxy reports editing, no attachment is drawn. Otherwise only Canvas
        // mode forwards to the global caller.
        if (!getStateProxy().isEditing()) {
            if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
                AttachmentDrawGlobalCaller.drawAttachment(attachElement, paintArg)
            } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
                // attachments are not drawn in GDX mode
            }
        }
    }

    /**
     * Throws IllegalStateException with an empty message when the key is missing or maps to null.
     * The cast is unchecked, so a wrong type surfaces only where the result is used.
     */
    private fun <T> requireValue(name: String, paintArg: Map<String, *>): T {
        val value = checkNotNull(paintArg[name]) { "" }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Both edges are inclusive, e.g. left 10 and displayWidth 50 accept x from 10 to 60.
     */
    fun isPointInElementRect(x: Int, y: Int): Boolean {
        return x >= attachElement.left && x <= attachElement.left + attachElement.displayWidth &&
                y >= attachElement.top && y <= attachElement.top + attachElement.displayHeight
    }

    /**
     * Stores the new description, reads it back from the proxy and installs its part list. It then
     * builds the resource map only if a canvas draw helper already exists. The result is true in
     * every case.
     */
    fun changeSkin(skinContentDesc: SkinContentDesc): Boolean {
        boneAnimationDataProxy.updateSkinContentDesc(skinContentDesc)
        boneAnimationDataProxy.querySkinContentDesc()?.let {
            skinResourceProxy.install(it.skinPartDescList)
        }
        lowLevelDrawHelper.canvasDrawHelper?.let {
            skinResourceProxy.installSkinResourceMap(it, attachElement)
        }
        return true
    }

    fun getSkinPartList(): List<SkinPartDesc> {
        return skinResourceProxy.querySkinPartList()
    }

    fun updateSkeletonPositionForLayoutChanged(
            originWidth: Float,
            originHeight: Float,
            nowWidth: Float,
            nowHeight: Float
    ) {
        lowLevelDrawHelper.updateSkeletonPositionForLayoutChanged(
                originWidth, originHeight, nowWidth, nowHeight
        )
    }

    fun onLayoutChanged(
            originWidth: Float,
            originHeight: Float,
            nowWidth: Float,
            nowHeight: Float
    ) {
        lowLevelDrawHelper.onLayoutChanged(originWidth, originHeight, nowWidth, nowHeight)
    }

    fun fixLayout() {
        lowLevelDrawHelper.fixLayout()
    }

    fun querySkeleton(): Skeleton {
        return lowLevelDrawHelper.skeleton
    }

    /**
     * Poses the skeleton at the given time so a following at-time draw shows that frame.
     */
    fun onPrepareDrawAtTime(relativeTime: Int) {
        lowLevelDrawHelper.animationLowHelper.setPoseToTime(relativeTime)
    }

    fun prepareDrawBoneAnimationActionAtIndex(action: BoneAnimationAction, index: Int) {
    }

    /**
     * A reset is wanted exactly when some action describes a move path.
     */
    fun shouldResetPositionWhenUp(): Boolean {
        return hasMovePathAction()
    }

    /**
     * An action counts as a path when it has two or more snaps. For example, snap counts [1, 3]
     * give true, while [1] or an empty list give false.
     */
    private fun hasMovePathAction(): Boolean {
        for (action in boneAnimationDataProxy.queryAnimationActionList()) {
            if (action.snap_list.size >= 2)
                return true
        }
        return false
    }

    fun resetPositionWhenUp() {
        lowLevelDrawHelper.resetPositionWhenUp()
    }

    fun moveCenterToPositionAfterInstall(centerX: Float, centerY: Float) {
        lowLevelDrawHelper.moveCenterToPositionAfterInstall(centerX, centerY)
    }

    fun querySpecialActionHelper(): BoneSpecialActionHelper {
        return lowLevelDrawHelper.animationLowHelper.boneSpecialActionHelper
    }

    fun onDisplayParamReady() {
        lowLevelDrawHelper.animationLowHelper.onDisplayParamReady()
    }

    fun getLowLevelDrawHelper() = lowLevelDrawHelper

    fun queryHuoChaiRenAnimationHelper(): HuoChaiRenAnimationHelper {
        return animationHelper
    }

    fun updateRootPosition(x: Float, y: Float) {
        lowLevelDrawHelper.updateRootPosition(x, y)
    }

    /**
     * The distances are not read. Scale is recomputed from the low-level helper first, and the
     * element rect after it.
     */
    fun onUserScale(distanceX: Int, distanceY: Int) {
        lowLevelDrawHelper.fixScale()
        lowLevelDrawHelper.fixElementRect()
    }

    /**
     * Same recompute as onUserScale, and the pivot and factor are not read.
     */
    fun onUserScaleByGesture(px: Float, py: Float, scaleFactor: Float) {
        lowLevelDrawHelper.fixScale()
        lowLevelDrawHelper.fixElementRect()
    }

    /**
     * Attributes are copied onto the skeleton only after both data and low-level helper installed
     * successfully. A failure in either step returns false before that copy runs.
     */
    private fun doInstall(installTimeCenterPosition: PointF?): Boolean {
        if (!lowLevelDrawHelper.installData(installTimeCenterPosition))
            return false
        if (lowLevelDrawHelper.installLowLevelDrawHelper()) {
            lowLevelDrawHelper.acceptAttributeFromStageElementToSkeletonAfterInstall()
            return true
        } else {
            return false
        }
    }

    /**
     * Repositions the element by re-deriving its rect from the skeleton's current state.
     */
    fun recomputeSelfPosition() {
        lowLevelDrawHelper.fixElementRect()
    }

    override fun drawAtTimeByCanvasWithState(
        canvas: Canvas,
        paint: Paint,
        relativeTime: Int,
        state: AtTimeDrawState
    ) {
        lowLevelDrawHelper.drawAtTimeByCanvasWithState(canvas, paint, relativeTime, state)
    }

    override fun drawRealTimeByCanvasWithState(
        canvas: Canvas,
        paint: Paint,
        state: RealtimeDrawState
    ) {
        // After each real-time draw, the bone name and the element rect are logged at info level.
        lowLevelDrawHelper.drawRealTimeWithState(canvas, paint, state)

        logger.info(
            "${boneAnimationDataProxy.queryBoneDesc().name} rect:[${attachElement.left}," +
                    "${attachElement.top},${attachElement.displayWidth},${attachElement.displayHeight}]"
        )
    }

    fun prepareDrawRealTime() {
        lowLevelDrawHelper.prepareDrawRealTime()
    }

    /**
     * This and the edit, state and duration accessors all reach through the same
     * animationLowHelper.statefulController. The state proxy returned by getStateProxy is what
     * drawAttachment checks for editing.
     */
    fun animationController(): HuoChaiRenLowLevelAnimationStatefulController {
        return lowLevelDrawHelper.animationLowHelper.statefulController

    }

    fun rollbackController(): RollBackManager {
        // The rollback manager belongs to boneController, not to the low-level helper.
        return boneController.rollBackManager
    }

    fun queryAnimationDuration(): Long {
        return lowLevelDrawHelper.animationLowHelper.getPlayAnimationDuration()
    }

    fun getEditActionManger(): HuoChaiRenActionEditManager {
        return lowLevelDrawHelper.animationLowHelper.statefulController.editManager
    }

    fun getStateProxy(): HuoChaiRenDrawStateProxy {
        return lowLevelDrawHelper.animationLowHelper.statefulController.drawStateProxy
    }

    private fun drawAttachmentByGdx(canvas: GdxCanvas, paint: GdxPaint) {

    }

    /**
     * Has an empty body, so an at-time draw in GDX mode paints nothing for this element.
     */
    override fun drawAtTimeByGdxWithState(
        canvas: GdxCanvas,
        paint: GdxPaint,
        relativeTime: Int,
        state: AtTimeDrawState
    ) {

    }

    /**
     * Also empty, so real-time drawing in GDX mode paints nothing either.
     */
    override fun drawRealTimeByGdxWithState(
        canvas: GdxCanvas,
        paint: GdxPaint,
        state: RealtimeDrawState
    ) {

    }
}
