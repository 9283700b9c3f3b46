/*
 * Defines the base element that is drawn on the stage and saved through fastjson; fields marked
 * serialize = false, such as parent and linearAnalogHelper, exist only at runtime. Each drawing
 * entry point checks whether the instance also implements IStatefulDrawElement and routes to its
 * state-aware hooks, or otherwise to the protected onDraw hooks that subclasses override. Drawing
 * at a time first advances linearAnalogHelper to the relative time, and realtime drawing ends with
 * the selection overlay. Touch handlers adjust left, top and scale, and the postAction helpers run
 * work under the parent group's monitor, or under the element's own monitor when it has no parent.
 */
package com.alnedex.android.play.stage.core.common.element

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.draw.state.IStatefulDrawElement
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.element.comon.AttachmentDrawGlobalCaller
import com.alnedex.android.play.stage.core.common.element.comon.StageDrawCommonCaller
import com.alnedex.android.play.stage.core.common.element.support.linear.analog.LinearAnalogHelper
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.debug.StageElementDrawDebug
import com.alnedex.android.play.stage.core.draw.common.event.ElementScaleOperator
import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute
import org.slf4j.LoggerFactory

/**
 * Description: 舞台元素
 */
open class StageElement: DrawableElement() {

    companion object {

        private val logger = LoggerFactory.getLogger(StageElement::class.java)
    }

    // id 一般用户和服务区对接口
    var catId : Long = 0L

    /**
     * copyFrom copies main_type but not element_type, catId, uri, roleName or userOperateInfo.
     */
    var element_type : Int = 0

    var main_type : Int = 0

    // 元素名字
    var name: String = "element"

    // 元素在舞台内的开始时间
    @JSONField(name = "start_time")
    var startTime : Int = 0

    // 元素在舞台内的结束时间
    @JSONField(name = "end_time")
    var endTime : Int = 0

    // 图层级别
    @JSONField(name = "layer_level")
    var layerLevel : Int = 0

    /**
     * 不参与序列化和反序列化
     */
    @JSONField(serialize = false,deserialize = false)
    var parent : StageElementGroup? = null


    /**
     * 自定义属性值
     */
    @JSONField(name = "user_operate_info")
    var userOperateInfo : MutableMap<String,String>? = null

    // 角色id，资源id
    @JSONField(name = "role_id")
    var roleId: Int = -1

    // 角色名字
    @JSONField(name = "role_name")
    var roleName: String = ""

    // 资源的URI，代表资源的摘要信息
    var uri: String = ""

    /**
     * 是否避免在from  to计算当中进行  start  end 时间检测
     */
    @JSONField(deserialize = false,serialize = false)
    var avoidTimeRangeCheck : Boolean = false

    /**
     * Serialized under linear_analog_map; the LinkedHashMap keeps keys in insertion order across
     * save and load.
     */
    @JSONField(name = "linear_analog_map")
    val linearAnalogMap: MutableMap<String, Array<Float>> = LinkedHashMap()

    /**
     * Runtime only; when it is null, time-based drawing skips computeForTime and draws with
     * current values.
     */
    @JSONField(serialize = false,deserialize = false)
    var linearAnalogHelper: LinearAnalogHelper? = null

    // 在全局布局当中左边位置的锁定值
    @JSONField(serialize = false,deserialize = false)
    var fullViewWidthDistance : Float = -1000f

    /**
     *  不要在外部重写此方法，而是重写 onDrawSelfAtTime
     * @param paintArg Map<String, Any> 绘制参数
     */
    @Deprecated("not recommend for no state draw", ReplaceWith("#drawAtTimeWithState"))
    fun drawAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        // Stateful elements get PLAY mode; drawAtTimeWithState runs computeForTime itself, so each
        // branch advances the helper exactly once.
        if (this is IStatefulDrawElement) {
            drawAtTimeWithState(paintArg, relativeTime, AtTimeDrawState.PLAY)
        } else {
            if (StageElementDrawDebug.debug) {
                logger.info("drawAtTime @${this.javaClass.simpleName} relativeTime:" + relativeTime + " id:${hashCode()}")
            }
            // Runs before onDrawSelfAtTime so the subclass draws with values already computed for
            // relativeTime.
            linearAnalogHelper?.computeForTime(relativeTime.toFloat())
            onDrawSelfAtTime(paintArg, relativeTime)
        }
    }

    /**
     * Thin public wrapper so callers trigger the protected hook without overriding it.
     */
    fun prepareDrawRealTime() {
        onPrepareDrawRealTime()
    }

    fun prepareDrawAtTime(relativeTime: Int) {
        onPrepareDrawAtTime(relativeTime)
    }

    /**
     * 子类可以重写此方法用于处理代码逻辑
     */
    protected open fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {

    }

    /**
     * Unlike drawAtTimeWithState, this logs nothing and does not touch linearAnalogHelper, but it
     * always finishes with onDrawSelectState, so selection attachments are drawn over the element.
     */
    fun drawRealTimeWithState(paintArg: Map<String, Any>, realtimeDrawState: RealtimeDrawState) {
        if (this is IStatefulDrawElement) {
            this.onDrawSelfRealTimeWithState(paintArg, realtimeDrawState)
        } else {
            onDrawSelfRealTime(paintArg)
        }
        onDrawSelectState(paintArg)
    }

    /**
     * Does not call onDrawSelectState, so no selection overlay is drawn in any AtTimeDrawState.
     */
    fun drawAtTimeWithState(
        paintArg: Map<String, Any>, relativeTime: Int, atTimeDrawState: AtTimeDrawState
    ) {
        if (StageElementDrawDebug.debug) {
            logger.info("drawAtTimeWithState @${this.javaClass.simpleName} relativeTime:" + relativeTime + " atTimeDrawState:" + atTimeDrawState + " id:${hashCode()}")
        }
        linearAnalogHelper?.computeForTime(relativeTime.toFloat())
        if (this is IStatefulDrawElement) {
            this.onDrawSelfAtTimeWithState(paintArg, relativeTime, atTimeDrawState)
        } else {
            onDrawSelfAtTime(paintArg, relativeTime)
        }
    }

    /**
      * 实时绘制
     */
    @Deprecated("not recommend for no state draw", ReplaceWith("#drawRealTimeWithState"))
    fun drawRealTime(paintArg: Map<String, Any>) {
        // Behaves like drawRealTimeWithState with NORMAL; the only extra is debug logging for
        // elements that are not stateful.
        if (this is IStatefulDrawElement) {
            this.onDrawSelfRealTimeWithState(paintArg, RealtimeDrawState.NORMAL)
            onDrawSelectState(paintArg)
        } else {
            if (StageElementDrawDebug.debug) {
                logger.info("drawRealTime @${this.javaClass.simpleName}")
            }
            onDrawSelfRealTime(paintArg)
            onDrawSelectState(paintArg)
        }
    }

    /**
     * 子类可以重写此方法 用于处理实时绘制的线程内部代码
     */
    protected open fun onDrawSelfRealTime(paintArg: Map<String, Any>) {
    }

    /**
     * 实时绘制之前的准备
     */
    protected open fun onPrepareDrawRealTime() {
    }

    /**
     * 按时间绘制之前的准备
     */
    protected open fun onPrepareDrawAtTime(relativeTime: Int) {

    }

    /**
     * 编辑状态下 选中状态绘制
     * 儿子可以重写这个方法
     */
    protected open fun onDrawSelectState(paintArg: Map<String, Any>) {
        // 全局的 Attachment 绘制
        if (select) {
            // Attachments appear only when the element is selected and the configuration's
            // viewStage flag is false.
            if (!PlayStageConfigurationHolder.getConfiguration().viewStage) {
                AttachmentDrawGlobalCaller.drawAttachment(this, paintArg)
            }
        }
    }

    /**
     * 复制元素，子类应该重写此方法
     * 子类应该优先使用copyFrom/加载数据
     */
    open fun copy() : StageElement {
        // Builds a plain StageElement, so a subclass that does not override this returns a base
        // instance that holds only the fields copied by copyFrom.
        val stageElementCopy = StageElement()
        stageElementCopy.copyFrom(this)
        return stageElementCopy
    }


    /**
     * 子类可以通过get方法重写
     * 元素的持续时间
     * @return  元素的持续时间
     */
    open fun duration() : Int {
        // Plain difference, for example start 1000 and end 3000 give 2000; it is negative if
        // endTime is below startTime.
        return endTime - startTime
    }

    /**
     * 修改paint属性
     * 子类的changePaintAttribute可以添加特殊逻辑
     */
    open fun changePaintAttribute(action: (paint : PaintAttribute) -> Unit) {
        // The action mutates this element's own paintAttribute in place; nothing is replaced.
        action.invoke(paintAttribute)
    }

    /**
     * 选中操作，默认不选中
     */
    open fun performSelect(x: Int, y: Int): StageElement? {
        // Null means no hit; subclasses can return performDefaultSelect(x, y) to get a bounds
        // test.
        return null
    }

    /**
     * 显示矩形
     */
    open fun showRect(): Boolean {
        return true
    }

    /**
     * 一般用于标记元素是否是背景
     */
    open fun belongToScene() : Boolean {
        return false
    }

    /**
     * Defaults are that the element can move and scale, but cannot be deleted and shows no delete,
     * move or scale control.
     */
    open fun canDelete(): Boolean {
        return false
    }

    open fun canScale() : Boolean {
        return true
    }

    open fun canMove() : Boolean {
        return true
    }

    open fun queryRepeatSwitch(): Boolean {
        return false
    }

    open fun showDelete(): Boolean {
        return false
    }

    open fun showMove(): Boolean {
        return false
    }

    open fun showScale(): Boolean {
        return false
    }

    protected fun performDefaultSelect(x: Int, y: Int): StageElement? {
        val xX = x.toFloat()
        val yY = y.toFloat()
        // Both edges are inclusive: with left 10 and displayWidth 100, x from 10 to 110 hits;
        // rotation is not considered.
        if ((xX >= left && xX <= left + displayWidth) && (yY >= top && yY <= top + displayHeight)) {
            return this
        }
        return null
    }

    /**
     * 是否在元素当中
     */
    fun isPointInElement(x: Int, y: Int): Boolean {
        // Same axis-aligned bounds test as performDefaultSelect, returning a Boolean instead of
        // the element.
        val xX = x.toFloat()
        val yY = y.toFloat()
        if ((xX >= left && xX <= left + displayWidth) && (yY >= top && yY <= top + displayHeight)) {
            return true
        }
        return false
    }

    /**
     * 从另外一个stageElement当中
     * 复制必要的值到自己
     */
    fun copyFrom(stageElement: StageElement) {
        // Copies timing, layer, position, sizes, paint and name; catId, uri, roleName,
        // userOperateInfo, linearAnalogMap and select keep their own values.
        roleId = stageElement.roleId
        startTime = stageElement.startTime
        endTime = stageElement.endTime
        layerLevel = stageElement.layerLevel
        top = stageElement.top
        left = stageElement.left
        main_type = stageElement.main_type;
        displayWidth = stageElement.displayWidth
        displayHeight = stageElement.displayHeight
        sourceWidth = stageElement.sourceWidth
        sourceHeight = stageElement.sourceHeight
        // The copy starts detached, so queryRootWindow returns null and postAction locks on the
        // copy until a group sets parent.
        this.parent = null
        // Takes the result of paintAttribute.copy() instead of assigning the source's reference.
        this.paintAttribute = stageElement.paintAttribute.copy()

        name = stageElement.name
    }

    /**
     * 复制背景需要的数据
     */
    fun copyForBg(stageElement: StageElement) {
        // Copies only position and fullViewWidthDistance, leaving time, layer and size untouched.
        top = stageElement.top
        left = stageElement.left
        fullViewWidthDistance = stageElement.fullViewWidthDistance
    }

    open fun resetPositionIfNeed() {
    }

    open fun shouldResetPositionWhenUp(): Boolean {
        return false
    }

    open fun resetPositionWhenUp() {
    }

    open fun onUserMove(distanceX: Int, distanceY: Int) {
        // Subtracts the distances, so left 100 with distanceX 20 becomes 80.
        left -= distanceX
        top -= distanceY
    }

    open fun onUserScale(distanceX: Int, distanceY: Int) {
        // 取两个方向上较大的距离作为缩放量
        val confirmScaleFactor = distanceX.coerceAtLeast(distanceY)
        ElementScaleOperator.scaleElement(this, -confirmScaleFactor.toFloat())
    }

    open fun onUserRotate(rotate: Float) {

    }

    open fun onUserTouchDown(
        x: Int,
        y: Int,
    ) : Boolean {
        return false
    }

    open fun onUserTouchUp(
        x: Int,
        y: Int,
    ) : Boolean {
        return false
    }
    open fun onUserScaleByGesture(
        px: Float,
        py: Float,
        scaleFactor: Float,
    ) {
        // Scales around the gesture point (px, py) by scaleFactor.
        ElementScaleOperator.scaleElement(this,px,py,scaleFactor)
    }

    open fun onUserSelect() {
        // This flag decides whether onDrawSelectState draws attachments.
        select = true
    }

    open fun onUserUnSelect() {
        select = false
    }

    /**
      * 基类对分享出去的paint对象进行设置字体类型等等
     */
    override fun setPaintProperty(paint: Any) {
        // Super runs first, then the global caller, so the global settings are applied last.
        super.setPaintProperty(paint)
        // 调用全局的设置方法
        StageDrawCommonCaller.setPaintProperty(this, paint)
    }

    /**
      * 子类重写 设置属性的时候 才需要重新计算宽高
     */
    open fun onLayoutChanged(
        fromWidth: Float,
        fromHeight: Float,
        toWidth: Float,
        toHeight: Float
    ) {

    }

    fun queryRootWindow(): RootWindow? {
        // Null while the element has no parent group.
        return parent?.rootWindow
    }

    fun postAction(runnable: Runnable) {
        // Reads parent once into a local, so the lock and the null check use the same object even
        // if parent changes during the call.
        val parent = this.parent
        if (parent == null) {
            synchronized(this) {
                runnable.run()
            }
        } else {
            // Locking on the shared parent means actions of all sibling elements in one group run
            // one at a time.
            synchronized(parent) {
                runnable.run()
            }
        }
    }

    /**
     * Same locking as postAction, and the result of the action is returned from inside the lock.
     */
    fun postActionForBoolean(action: () -> Boolean) : Boolean  {
        val parent = this.parent
        if (parent == null) {
            synchronized(this) {
                return action.invoke()
            }
        } else {
            synchronized(parent) {
                return action.invoke()
            }
        }
    }

    /**
     * Generic form of postActionForBoolean with the same lock choice.
     */
    fun <T> postActionFor(action: () -> T) : T  {
        val parent = this.parent
        if (parent == null) {
            synchronized(this) {
                return action.invoke()
            }
        } else {
            synchronized(parent) {
                return action.invoke()
            }
        }
    }
}
