/*
 * Holds a list of child stage elements and passes prepare, draw, layout, reset and hit-test calls
 * down to them. Most methods that read or change childList are synchronized on the group, and the
 * add and remove helpers re-sort the list by layerLevel. In timed drawing the canvas state is
 * saved, the first group-effect child is drawn, then visible ordinary children, then the state is
 * restored and fixed children are drawn last. Realtime drawing skips group-effect children and
 * also draws fixed ones after the rest.
 */
package com.alnedex.android.play.stage.core.common.element

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.draw.state.IStatefulDrawElement
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.element.always.AlwaysShowElement
import com.alnedex.android.play.stage.core.common.element.draw.CanvasStageElement
import com.alnedex.android.play.stage.core.common.element.fixed.IFixedElement
import com.alnedex.android.play.stage.core.common.element.group.effect.IGroupEffectElement
import com.alnedex.android.play.stage.core.common.support.ClearBgElementUtil
import com.alnedex.android.play.stage.core.common.util.StatefulCanvasUtil
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 舞台组类，继承自{@link StageElement}，支持元素的层级管理和状态绘制。
 */
open class StageElementGroup : StageElement(),IStatefulDrawElement{
    /**日志记录器*/
    companion object{
        private val logger: Logger = LoggerFactory.getLogger(StageElementGroup::class.java)
    }

    /**序列化时排除，是否是段落中的最后一页*/
    @JSONField(serialize = false, deserialize = false)
    var isEndStageParagraph = false

    @JSONField(serialize = false, deserialize = false)
    var isInstall = false
    /**序列化时排除，根窗口对象*/
    @JSONField(serialize = false, deserialize = false)
    var rootWindow = RootWindow()

    /**序列化时排除，根舞台对象*/
    @JSONField(serialize = false, deserialize = false)
    var rootStage: com.callevex.android.inner.RootStage? = null

    /**子元素列表，序列化时字段名为 child_list*/
    @JSONField(name = "child_list")
    var childList: MutableList<StageElement> = mutableListOf()

    /**
     * Delegates to the synchronized traversal, so the group lock is held for the whole walk over
     * the children.
     */
    override fun onPrepareDrawRealTime() {
        traversalPrepareDrawRealTime()
    }

    @Synchronized
    private fun traversalPrepareDrawRealTime() {
        // Every child is prepared here, including group-effect and fixed ones, although realtime
        // drawing later skips group-effect children.
        childList.forEach {
            it.prepareDrawRealTime()
        }
    }

    @Synchronized
    override fun resetPositionIfNeed() {
        // The group resets its own position first and only then each child.
        super.resetPositionIfNeed()
        childList.forEach {
            it.resetPositionIfNeed()
        }
    }
    /**
     * 按实时状态遍历绘制所有子元素。
     */
    @Synchronized
    private fun traversalDrawWithState(
        paintArg: Map<String, Any>,
        state: RealtimeDrawState
    ) {
        // First pass: group-effect children are never drawn in realtime mode, and fixed children
        // are left for the second pass.
        childList.forEach {
            //跳过组特效元素，固定元素排到最后绘制
            if (it is IGroupEffectElement || it is IFixedElement) return@forEach
            // The paint built from paintArg is assigned to each child just before it draws.
            it.setPaintProperty(PaintArgUtil.getPaint(paintArg))
            it.drawRealTimeWithState(paintArg, state)
        }

        // Second pass over the same list draws only fixed children, in list order, after every
        // other child.
        childList.forEach {
            //固定元素最后绘制
            if (it !is IFixedElement) return@forEach
            it.setPaintProperty(PaintArgUtil.getPaint(paintArg))
            it.drawRealTimeWithState(paintArg, state)
        }

    }

    /**
     * 按实时状态根据时间遍历绘制所有子元素。
     */
    @Synchronized
    private fun traversalDrawAtTimeWithState(paintArg: Map<String, Any>, relativeTime: Int, state: AtTimeDrawState) {
        // If no operator is returned, neither this save nor the later restore happens, and the
        // children draw anyway.
        StatefulCanvasUtil.getOperator()?.save(paintArg)

        //先绘制第一个组内特效元素
        for (child in childList) {
            // Only the first group-effect child in list order is drawn; the break skips any later
            // ones. Its time is local, so with relativeTime 1500 and startTime 1000 it gets 500.
            if (child is IGroupEffectElement) {
                child.setPaintProperty(PaintArgUtil.getPaint(paintArg))
                child.drawAtTimeWithState(paintArg, relativeTime - child.startTime, state)
                break
            }
        }

        childList.forEach {
            //组特效元素已绘制，固定元素排到最后绘制
            if (it is IGroupEffectElement|| it is IFixedElement) return@forEach

            // The time window is inclusive at both ends: with startTime 1000 and endTime 2000,
            // relativeTime 2000 draws but 2001 does not, unless one of the other conditions holds.
            val needDraw = it.startTime <= relativeTime && it.endTime >= relativeTime ||
                    it is CanvasStageElement ||
                    //背景元素无条件绘制
                    StageElementLayerLevelUtil.isBackgroundElement(it) ||
                    it.avoidTimeRangeCheck || it is AlwaysShowElement

            if (!needDraw) return@forEach

            //根背景元素且与待清除背景元素名称不同时，额外按组内时间绘制
            if (StageElementLayerLevelUtil.isRootBackgroundElement(it)) {
                val clearBgElement = ClearBgElementUtil.getClearBgElement()
                if (clearBgElement != null && clearBgElement.name != it.name) {
                    it.drawAtTime(paintArg, relativeTime)
                }
            }

            it.setPaintProperty(PaintArgUtil.getPaint(paintArg))
            // Passes child-local time, relativeTime minus the child's startTime.
            it.drawAtTimeWithState(paintArg, relativeTime - it.startTime, state)
        }

        //恢复画布状态
        StatefulCanvasUtil.getOperator()?.restore(paintArg)

        // This runs after the canvas restore, so fixed children are drawn outside the state saved
        // before the effect and ordinary children.
        childList.forEach {
            //固定元素要排在组特效元素之后绘制

            if (it !is IFixedElement) return@forEach

            val needDraw = it.startTime <= relativeTime && it.endTime >= relativeTime || it is CanvasStageElement ||
                    //背景元素无条件绘制
                    StageElementLayerLevelUtil.isBackgroundElement(it) ||
                    it.avoidTimeRangeCheck || it is AlwaysShowElement

            if (needDraw) {
                //背景元素且与待清除背景元素名称不同时，额外按组内时间绘制
                if (StageElementLayerLevelUtil.isBackgroundElement(it)) {
                    val clearBgElement = ClearBgElementUtil.getClearBgElement()
                    if (clearBgElement != null && clearBgElement.name != it.name) {
                        it.drawAtTime(paintArg, relativeTime)
                    }
                }

                it.setPaintProperty(PaintArgUtil.getPaint(paintArg))
                it.drawAtTimeWithState(paintArg, relativeTime - it.startTime, state)
            }


        }
    }

    /**
     * The base class prepares first, then the visible children are prepared.
     */
    override fun onPrepareDrawAtTime(relativeTime: Int) {
        super.onPrepareDrawAtTime(relativeTime)
        logger.info("onPrepareDrawAtTime relativeTime:${relativeTime}")
        traversalPrepareDrawAtTime(relativeTime)
    }

    @Synchronized
    private fun traversalPrepareDrawAtTime(relativeTime: Int) {
        childList.forEach {
            // Uses the same visibility test as timed drawing, but group-effect and fixed children
            // are not skipped here.
            val needDraw = it.startTime <= relativeTime && it.endTime >= relativeTime ||
                    it is CanvasStageElement ||
                    //背景元素无条件绘制
                    StageElementLayerLevelUtil.isBackgroundElement(it) ||
                    it.avoidTimeRangeCheck || it is AlwaysShowElement
            if (needDraw) {
                //背景元素且与待清除背景元素名称不同时，额外按组内时间准备
                if (StageElementLayerLevelUtil.isBackgroundElement(it)) {
                    val clearBgElement = ClearBgElementUtil.getClearBgElement()
                    if (clearBgElement != null && clearBgElement.name != it.name) {
                        // Background children under the condition below get an extra prepare with
                        // group time before the local-time prepare.
                        it.prepareDrawAtTime(relativeTime)
                    }
                }
                it.prepareDrawAtTime(relativeTime - it.startTime)
            }
        }
    }
    /**
     * 添加子元素，并根据层级排序。
     */
    @Synchronized
    fun addChild(stageElement: StageElement) {
        // Kotlin's sortBy is stable, so children with equal layerLevel keep insertion order.
        // Sorting also moves elements placed by addOrReplaceEffect or exchangeChild back into
        // layer order.
        stageElement.parent = this
        childList.add(stageElement)
        childList.sortBy { it.layerLevel }
    }

    @Synchronized
    fun replaceLayerChild(layerLevel: Int, stageElement: StageElement) {
        // Removes every child of that layer, whether there are none or several, then adds the new
        // one with a re-sort.
        childList.removeAll(predicate = { it.layerLevel == layerLevel })
        addChild(stageElement)
    }

    @Synchronized
    fun removeChildByName(name: String, stageElement: StageElement) {
        // Removes all children with that name and then adds stageElement through addChild, so the
        // list is re-sorted.
        childList.removeAll(predicate = { it.name == name })
        addChild(stageElement)
    }

    @Synchronized
    fun removeChildByName(name: String) {
        // Removal keeps the relative order, so no re-sort is done here.
        childList.removeAll(predicate = { it.name == name })
    }

    /**
     * 移除指定子元素。
     */
    @Synchronized
    fun removeChild(stageElement: StageElement) {
        logger.info("===== remove role ==== type : {} roleId {} roleName {} ",stageElement.element_type,stageElement.roleId,stageElement.roleName)
        // The parent is cleared before removal. remove matches by equals and drops only the first
        // equal element.
        stageElement.parent = null
        childList.remove(stageElement)
        childList.sortBy { it.layerLevel }
    }

    /**
     * 移除指定索引的子元素。
     */
    @Synchronized
    fun removeChildAt(index: Int) {
        // An index at or past the end is ignored, though the list is still re-sorted. A negative
        // index throws at childList[index].
        if (index < childList.size) {
            childList[index].parent = null
            childList.removeAt(index)
        }
        childList.sortBy { it.layerLevel }
    }

    @Synchronized
    fun hasChild(): Boolean {
        return childList.isNotEmpty()
    }

    @Synchronized
    fun clear() {
        // Empties the list without changing the parent of the removed children.
        childList.clear()
    }

    /**
     * 根据层级重新排序子元素。
     */
    @Synchronized
    fun orderChildren() {
        childList.sortBy { it.layerLevel }
    }

    /**
     * 根据条件查询带索引的子元素。
     */
    @Synchronized
    fun queryChildWithIndex(test: StageElement.() -> Boolean): List<IndexedStageElement> {

        // The indices are positions at query time; any later sort or insert can change them.
        val resultList = mutableListOf<IndexedStageElement>()
        childList.forEachIndexed { index, stageElement ->
            if (stageElement.test()) {
                resultList.add(IndexedStageElement(index, stageElement))
            }
        }
        return resultList
    }
    @Synchronized
    fun queryChildIndex(element: StageElement):Int{
        // Logs every child before the lookup. indexOf compares by equals and returns -1 when the
        // element is absent.
        childList.forEachIndexed { index, stageElement ->
            logger.info(" forEachIndexed index:${index}  id:${stageElement.roleId} name:${stageElement.name}")
        }
        return childList.indexOf(element)
    }
    @Synchronized
    fun exchangeChild(aIndex:Int,bIndex:Int){
        // Swaps in place without re-sorting, so the next addChild, removeChild or orderChildren
        // puts children of different layerLevel back into layer order. Out-of-range indices throw.
        val temp = childList[bIndex]
        childList[bIndex] = childList[aIndex]
        childList[aIndex] = temp
    }

    /**
     * 根据层级查询子元素。
     */
    @Synchronized
    fun queryChildWithLayerLevel(layerLevel: Int): List<StageElement> {
        return childList.filter { stageElement ->
            stageElement.layerLevel == layerLevel
        }
    }

    /**
     * 查询背景元素。
     */
    @Synchronized
    fun queryBackgroundElement(): StageElement? {
        // Returns the first BACK_GROUND child in list order, or null if there is none.
        return childList.firstOrNull { it.layerLevel == StageElementLayerLevel.BACK_GROUND }
    }

    /**
     * 执行选择操作，查找指定坐标下的顶层元素。
     */
    @Synchronized
    override fun performSelect(x: Int,y: Int): StageElement? {
        // Walks from the end of the list, where the highest layerLevel sits after sorting and is
        // drawn last, so the topmost hit wins. Nested groups recurse through their own
        // performSelect.
        childList.asReversed().forEach {
            val selectElement = it.performSelect(x,y)
            if (selectElement != null) return selectElement
        }
        return null
    }

    /**
     * 布局变化时调整子元素布局。
     */
    @Synchronized
    override fun onLayoutChanged(fromWidth: Float, fromHeight: Float, toWidth: Float, toHeight: Float) {
        // The group adjusts itself first, then each child receives the same from and to sizes.
        super.onLayoutChanged(fromWidth, fromHeight, toWidth, toHeight)
        childList.forEach {
            it.onLayoutChanged(fromWidth,fromHeight,toWidth,toHeight)
        }
    }

    @Synchronized
    fun replaceElement(source: StageElement,target: StageElement) {
        // The parent is set even when source is not found. The list is not re-sorted, so target
        // keeps source's slot whatever its layerLevel.
        target.parent = this
        val index = childList.indexOf(source)
        if(index>=0){
            childList[index] = target
        }else{
            logger.error("replaceElement but source element not found :" + JSON.toJSON(source).toString())
        }
    }

    @Synchronized
    fun drawMixedState(paintArg: Map<String, Any>, stayTime: Int, relativeTime: Int, moveElement: StageElement) {
        // Only moveElement, matched by equals, is drawn at relativeTime; every other child is
        // frozen at stayTime. With stayTime 3000, relativeTime 3500 and startTime 1000, the others
        // get 2000 and the moving child gets 2500.
        childList.forEach {
            if (it == moveElement) {
                // Unlike the timed traversal, this test does not count AlwaysShowElement, and
                // there is no effect or fixed ordering and no canvas save or restore.
                val needDraw = it.startTime <= relativeTime && it.endTime >= relativeTime ||
                        it is CanvasStageElement ||
                        //背景元素无条件绘制
                        StageElementLayerLevelUtil.isBackgroundElement(it) ||
                        it.avoidTimeRangeCheck

                if (needDraw) {

                    //背景元素且与待清除背景元素名称不同时，额外按组内时间绘制
                    if (StageElementLayerLevelUtil.isBackgroundElement(it)) {
                        val clearBgElement = ClearBgElementUtil.getClearBgElement()
                        if (clearBgElement != null && clearBgElement.name != it.name) {
                            it.drawAtTime(paintArg, relativeTime)
                        }
                    }

                    it.setPaintProperty(PaintArgUtil.getPaint(paintArg))
                    it.drawAtTime(paintArg, relativeTime - it.startTime)
                }
            } else {

                val needDraw = it.startTime <= stayTime && it.endTime >= stayTime ||
                        it is CanvasStageElement ||
                        //背景元素无条件绘制
                        StageElementLayerLevelUtil.isBackgroundElement(it) ||
                        it.avoidTimeRangeCheck
                if (needDraw) {
                    //背景元素且与待清除背景元素名称不同时，额外按停留时间绘制
                    if (StageElementLayerLevelUtil.isBackgroundElement(it)) {
                        val clearBgElement = ClearBgElementUtil.getClearBgElement()
                        if (clearBgElement != null && clearBgElement.name != it.name) {
                            it.drawAtTime(paintArg, stayTime)
                        }
                    }

                    it.setPaintProperty(PaintArgUtil.getPaint(paintArg))
                    it.drawAtTime(paintArg, stayTime - it.startTime)
                }
            }
        }
    }

    override fun onDrawSelfAtTimeWithState(
        paintArg: Map<String, Any>,
        relativeTime: Int,
        state: AtTimeDrawState
    ) {
        // The base class's timed stateful draw hook is routed to the ordered child traversal.
        traversalDrawAtTimeWithState(paintArg, relativeTime, state)
    }
    override fun onDrawSelfRealTimeWithState(
        paintArg: Map<String, Any>,state: RealtimeDrawState
    ) {
        // The base class's realtime stateful draw hook is routed to the two-pass child traversal.
        traversalDrawWithState(paintArg, state)
    }

    @Synchronized
    fun queryEffectElement():StageElement?{
        // Returns the first group-effect child in list order; getEffectElement gives the same
        // result.
        return childList.firstOrNull { it is IGroupEffectElement }
    }
    @Synchronized
    fun addOrReplaceEffect(effectElement:StageElement){
        // Replaces the first group-effect child in place, or inserts at index 0 when there is
        // none. Neither the parent is set nor the list sorted.
        val index = childList.indexOfFirst { it is IGroupEffectElement }
        if(index == -1){
            childList.add(0,effectElement)
        }else{
            childList[index] = effectElement
        }

    }
    @Synchronized
    fun removeEffect(){
        // Only the first group-effect child is removed; nothing happens when there is none.
        val index = childList.indexOfFirst { it is IGroupEffectElement }
        if(index>=0){
            childList.removeAt(index)
        }
    }
    @Synchronized
    fun getEffectElement():StageElement?{
        val index = childList.indexOfFirst { it is IGroupEffectElement }
        return if(index == -1){
            null
        }else{
            childList[index]
        }
    }
    @Synchronized
    fun queryChildByName(name:String):StageElement?{
        // Returns the first match in list order; queryAllChildByName returns every match.
        val index = childList.indexOfFirst { it.name == name }
        return if(index == -1){
            null
        }else{
            childList[index]
        }
    }

    @Synchronized
    fun queryAllChildByName(name:String):List<StageElement>{
        return childList.filter { stageElement ->
            stageElement.name == name
        }
    }

    @Synchronized
    fun queryChildByRoleId(roleId:Int):StageElement?{
        // Returns the first child with this roleId in list order, or null.
        val index = childList.indexOfFirst { it.roleId == roleId }
        return if(index == -1){
            null
        }else{
            childList[index]
        }
    }

    @Synchronized
    fun queryChildByRoleIdAndName(roleId:Int,name:String):StageElement?{
        // Both roleId and name must match; the first such child in list order wins.
        val index = childList.indexOfFirst { it.roleId == roleId && it.name == name }
        return if(index == -1){
            null
        }else{
            childList[index]
        }

    }

    /**
     * 检查是否存在满足指定条件的子元素。
     *
     * @param operation 对每个子元素执行的判断函数。
     * @return 只要有一个子元素满足条件即返回 true。
     */
    @Synchronized
    fun removeDefaultTextElement(operation:(StageElement) -> Boolean ): Boolean {
        // Only reports whether any child matches; the list is left unchanged. An empty list gives
        // false.
        return childList.any(operation)
    }

    @Synchronized
    fun addOrReplaceSceneElementList(sceneElementList:List<StageElement>) {
        // A background child is kept in this group even if it also belongs to a scene, because the
        // other two filters exclude it.
        val childBg = childList.filter {
            it.layerLevel == StageElementLayerLevel.BACK_GROUND
        }

        val childSceneElementList = childList.filter {
            it.belongToScene()
        }

        val otherList = childList.filter {
            it.layerLevel != StageElementLayerLevel.BACK_GROUND
                    &&!it.belongToScene()
        }

        // The list is rebuilt as backgrounds, then the given scene elements, then the rest, so the
        // old scene children are dropped. For example, [bg, sceneA, text] with [sceneB] becomes
        // [bg, sceneB, text]. New elements get no parent and no sort.
        childList.clear()
        //背景元素要插入到队列的最前面
        childList.addAll(childBg)
        childList.addAll(sceneElementList)
        childList.addAll(otherList)

    }

    /**
     * Returns this same instance, not a copy; subclasses can override it.
     */
    open fun copyGroup():StageElementGroup{
        return this
    }
}
