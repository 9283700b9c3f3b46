/*
 * Abstract base for editing the path of one bone animation action, which installs itself as the
 * board's action interceptor and forwards board gestures to the edited element's animation event
 * helper. startEdit stores the element, action, index and listener, prepares the low-level and
 * animation helpers, hooks interception and the snap listener, posts the setup of an empty snap
 * list, then asks the subclass to draw snapshot 0. finishEdit reverses this: it clears
 * interception, adjusts and saves the action, releases the helpers, redraws the board and resets
 * all edit state. setEnvironment must run before either call, because boardSurfaceView is
 * lateinit.
 */
package com.alnedex.android.play.stage.board.common.state.anim.bone

import com.alnedex.android.play.stage.board.common.state.anim.BoardEventStateListener
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BoardActionInterceptor
import com.alnedex.android.play.stage.board.widget.controller.listener.BoardEventListener
import com.alnedex.android.play.stage.core.common.anim.AnimationElementHelper
import com.alnedex.android.play.stage.core.draw.common.board.event.BoardEventHelper
import com.alnedex.android.play.stage.core.draw.common.board.event.BoardSnapOperateListener
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.huochairen.HuoChaiRenLowLevelAnimationHelper
import com.alnedex.android.play.stage.core.draw.huochairen.action.movement.HuoChaiRenAnimationHelper
import com.alnedex.android.play.stage.core.draw.huochairen.util.movement.ActionMovementUtil
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

/**
 * 骨骼动画(骨骼动画编辑器)动画路径组件(多个)UI工具类
 */
abstract class BaseBoneActionPathUiHelper :BoardSnapOperateListener,BoardActionInterceptor{

    /**
     * Assigned only by setEnvironment; startEdit or finishEdit before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var boardSurfaceView:BoardSurfaceView

    /**
     * Set by startEdit and cleared by finishEdit; while null, requestAnimationHelper returns null
     * and every forwarded gesture is dropped.
     */
    @JvmField var workStageElement: HuoChaiRenElement? = null
    protected fun getWorkStageElement() :HuoChaiRenElement?{
        return workStageElement
    }
    protected fun setWorkStageElement(workStageElement: HuoChaiRenElement?){
        this.workStageElement = workStageElement
    }

    //要编辑的动画动作
    @JvmField var boneAnimationAction:BoneAnimationAction? = null
    protected fun getBoneAnimationAction():BoneAnimationAction?{
        return boneAnimationAction
    }
    protected fun setBoneAnimationAction(boneAnimationAction: BoneAnimationAction?){
        this.boneAnimationAction = boneAnimationAction
    }
    //要编辑的动画的动作索引
    private var boneAnimationActionIndex:Int = -1
    protected fun getBoneAnimationActionIndex():Int{
        return boneAnimationActionIndex
    }
    protected fun setBoneAnimationActionIndex(boneAnimationActionIndex: Int){
        this.boneAnimationActionIndex = boneAnimationActionIndex
    }

    //画板宽高
    @JvmField var boardWidth:Float = 0f
    protected fun getBoardWidth() :Float{
        return boardWidth
    }
    protected fun setBoardWidth(boardWidth: Float){
        this.boardWidth = boardWidth
    }
    @JvmField var boardHeight:Float = 0f
    protected fun getBoardHeight() :Float{
        return boardHeight
    }
    protected fun setBoardHeight(boardHeight: Float){
        this.boardHeight = boardHeight
    }

    /**
     * Stored by startEdit and cleared by finishEdit; nothing in this class calls it.
     */
    @JvmField var stateListener: BoardEventStateListener? = null
    protected fun getStateListener( ): BoardEventStateListener?{
        return stateListener
    }
    protected fun setStateListener(stateListener: BoardEventStateListener?){
        this.stateListener = stateListener
    }

    fun setEnvironment(boardSurfaceView: BoardSurfaceView,boardWidth:Float,boardHeight:Float){
        this.boardSurfaceView = boardSurfaceView
        this.boardWidth = boardWidth
        this.boardHeight = boardHeight
    }

    /**
     * Each gesture looks up the event helper again, so it always goes to the element being edited
     * at that moment; onUp drops the coordinates, onRotate drops the pivot, and double clicks are
     * ignored.
     */
    private val boardEventListener = object:BoardEventListener {
        override fun onDown(x: Float, y: Float) {
            requestBoardEventHelper()?.onDown(x,y)
        }

        override fun onSingleClick(x: Float, y: Float) {
            requestBoardEventHelper()?.onSingleTap(x,y)
        }

        override fun onDoubleClick(x: Float, y: Float) {
            //do nothing
        }

        override fun onMove(distanceX: Float, distanceY: Float) {
            requestBoardEventHelper()?.onScroll(distanceX,distanceY)
        }

        override fun onLongPress(x: Float, y: Float) {
            requestBoardEventHelper()?.onLongPress(x,y)
        }

        override fun onUp(x: Float, y: Float) {
            requestBoardEventHelper()?.onUp()
        }

        override fun onRotate(px: Float, py: Float, angleOffset: Float) {
            requestBoardEventHelper()?.onRotate(angleOffset)
        }

        override fun onScale(px: Float, py: Float, scaleFactor: Float) {
            requestBoardEventHelper()?.onScale(px,py,scaleFactor)
        }

        // Reports every single click as consumed, whatever its position.
        override fun onSingleClickConsumed(x: Float, y: Float): Boolean {
            return true;
        }

    }
    /**
     * The same listener instance is returned on every call.
     */
    override fun eventListener(): BoardEventListener {
       return boardEventListener
    }


    /**
     * 开始编辑动作动画的动作路径
     *
     * @param element                  功能图元
     * @param boneAnimationAction      动画动作
     * @param boneAnimationActionIndex 动画动作索引
     * @param stateListener            事件状态监听
     */
    fun startEdit(element: HuoChaiRenElement,
                  boneAnimationAction: BoneAnimationAction,
                  boneAnimationActionIndex:Int,
                  stateListener: BoardEventStateListener
    ) {
        workStageElement = element
        this.boneAnimationAction = boneAnimationAction
        this.boneAnimationActionIndex = boneAnimationActionIndex
        this.stateListener = stateListener

        // workStageElement was just set to the non-null element, so this block runs and uses
        // element directly.
        workStageElement?.let {
            element.requestHelper().lowLevelDrawHelper.animationLowHelper.statefulController.prepareSetMovement(boneAnimationActionIndex,boneAnimationAction)
            val huoChaiRenAnimationHelper: HuoChaiRenAnimationHelper = element.requestHelper().queryHuoChaiRenAnimationHelper()
            huoChaiRenAnimationHelper.prepareAtIndex(boneAnimationActionIndex)
            //1、设置编辑事件助手监听，用于编辑位置
            val animationElementHelper: AnimationElementHelper? = huoChaiRenAnimationHelper.requestAnimationHelper()
            // Without an animation helper nothing below happens: no interception, no snap list
            // setup and no drawing.
            if (animationElementHelper != null){
                animationElementHelper.prepareEdit();
                val boardEventHelper: BoardEventHelper = animationElementHelper.queryEventHelper()
                //1、拦截正常的画板事件操作
                boardSurfaceView.actionController().setBoardActionInterceptor(this)
                //2、接收的事件解析，然后发送给编辑事件分发器处理
                boardEventHelper.setListener(this)
                //2、初始化快照列表
                element.postAction {
                    if (boneAnimationAction.snap_list.isEmpty()){
                        val actionList: MutableList<BoneAnimationAction> = element.queryAnimationActionList().toMutableList()
                        //进行动画位置转换
                        if (boneAnimationActionIndex > 0) {
                            //从后往前查找是非存在2个及以上的快照实体（首次查找）
                            var model2 : BoneAnimationAction? = null
                            // Walks backward from the previous action; for index 3 it checks 2, 1
                            // and 0, and the first one with two or more snapshots is used as the
                            // reference.
                            for (index in boneAnimationActionIndex - 1 downTo 0) {
                                val boneAnimationSnap = actionList[index]
                                if (boneAnimationSnap.snap_list.size >= 2){
                                    model2 = boneAnimationSnap
                                    break
                                }
                            }

                            // No earlier action has two or more snapshots, so positions start from
                            // freshly generated snapshot data.
                            if (model2 == null){
                                //寻找不到，则以新生成的快照实例位置作为默认数据
                                ActionMovementUtil.adjustActionOnSetMovementStart(boneAnimationAction,
                                    animationElementHelper.editor(),
                                    element,
                                    boardWidth,
                                    boardHeight
                                )
                                animationElementHelper.executeAfterInitSnapList()
                                // Each branch calls executeAfterInitSnapList after adjusting and
                                // then returns, so the fall-through start adjustment below runs
                                // only when the index is 0 or less.
                                return@postAction;
                            }

                            //如果已经存在历史快照实体，则参照该实体调整位置
                            ActionMovementUtil.adjustActionOnSetMovementFromAnother(boneAnimationAction,
                                model2,
                                animationElementHelper.editor(),
                                element,
                                boardWidth,
                                boardHeight
                            )
                            animationElementHelper.executeAfterInitSnapList()

                            return@postAction;
                        }
                        //新创建的动画，更新一下快照
                        ActionMovementUtil.adjustActionOnSetMovementStart(boneAnimationAction,
                            animationElementHelper.editor(),
                            element,
                            boardWidth,
                            boardHeight
                        )
                        animationElementHelper.executeAfterInitSnapList()
                    }
                }
                //刷新要编辑的快照索引为0
                drawElementAtSnapIndex(0)
            }
        }
    }

    /**
     * Interception is cleared first and unconditionally, so it is removed even when no action is
     * being edited.
     */
    fun finishEdit() {

        //解除事件拦截
        boardSurfaceView.actionController().clearBoardActionInterceptor()

        // With no action, only interception is cleared and the fields are reset; helpers are not
        // released and the board is not redrawn.
        boneAnimationAction?.let { action ->
            //结束设置位移时调整动作数据
            ActionMovementUtil.adjustActionOnSetMovementEnd(action);
            workStageElement?.apply {
                //解除动画编辑，保存编辑的动画信息到实体
                val huoChaiRenAnimationHelper: HuoChaiRenAnimationHelper = this.requestHelper().queryHuoChaiRenAnimationHelper()
                val animationElementHelper: AnimationElementHelper? = huoChaiRenAnimationHelper.requestAnimationHelper()
                if (animationElementHelper != null) {
                    val boardEventHelper = animationElementHelper.queryEventHelper()
                    // Undoes the setListener from startEdit before the animation helper finishes
                    // editing.
                    boardEventHelper.unsetListener()
                    animationElementHelper.finishEdit()
                    //保存动作到实体
                    val animationLowHelper: HuoChaiRenLowLevelAnimationHelper =
                        this.requestHelper().lowLevelDrawHelper.animationLowHelper
                    // Reads the same field that is bound to action above.
                    boneAnimationAction?.apply {
                        animationLowHelper.onAnimationPathEditDone(this, boneAnimationActionIndex)
                    }
                    // Ends the set-movement state begun by prepareSetMovement in startEdit, and
                    // only when an animation helper exists.
                    animationLowHelper.statefulController.endSetMovement()
                }
                // Runs even without an animation helper, but is skipped when the index is -1.
                if (boneAnimationActionIndex != -1){
                    huoChaiRenAnimationHelper.releaseHelperForIndex(boneAnimationActionIndex)
                }

                //刷新新动画图元实例
                boardSurfaceView.controller().prepareDrawRealTime()
                boardSurfaceView.controller().refreshDraw()
            }
        }

        // The reset always runs, so a second finishEdit only clears interception again.
        workStageElement = null
        stateListener = null
        boneAnimationAction = null
        boneAnimationActionIndex = -1
    }

    /**
     * Returns null when no element is being edited or it has no animation helper, and the gesture
     * forwarding relies on this to do nothing.
     */
    protected fun requestBoardEventHelper(): BoardEventHelper? {
        val animationElementHelper: AnimationElementHelper? = requestAnimationHelper()
        return animationElementHelper?.queryEventHelper()
    }

    protected fun requestAnimationHelper(): AnimationElementHelper? {
        return if (workStageElement != null) {
            workStageElement!!.requestHelper().queryHuoChaiRenAnimationHelper().requestAnimationHelper()
        } else null
    }

    /**
     * 使用指定的快照索引，把图元绘制到画板
     * @param index Int 快照索引
     */
    abstract fun drawElementAtSnapIndex(index: Int)
}
