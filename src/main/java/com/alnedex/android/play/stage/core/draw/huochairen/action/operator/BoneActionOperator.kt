/*
 * Keeps an ordered list of bone animation actions for one stage element and offers add, remove,
 * visit, reset, merge and timing queries over it. Every list read or change runs as a block handed
 * to the stage element's postAction or postActionFor, and the list itself is always fetched fresh
 * from the data proxy. Each mutating method then calls notifyListChanged, which passes the current
 * list to the subclass's onAnimationActionListChanged hook. Durations come from durationOf, which
 * prefers an action's snapshot times over its animation length.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.operator

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAttributeValues
import com.syneren.kotlin.collections.MutableListSupport
import com.alnovik.piecesbone.entity.PlayAnimation
import com.alnovik.piecesbone.utils.AnimationUtils

/**
 * 骨骼动作操作器基类
 *
 * 该类提供对骨骼动画动作列表的增删改查操作，
 * 相关逻辑都交给舞台元素对象执行。
 *
 * 使用方法：
 * 1. 实现抽象方法 [onAnimationActionListChanged] 监听列表变化
 * 2. 通过实例方法操作动作列表（增删改查）
 *
 * 所有对动作列表的操作都通过 [StageElement] 的 postAction / postActionFor 执行。
 *
 * @property stageElement 关联的舞台元素对象
 * @property dataProxy 骨骼动画相关的数据代理，用于读取和更新动作列表
 */
abstract class BoneActionOperator(
    private val stageElement: StageElement,
    private val dataProxy: BoneAnimationDataProxy
) {

    /**
     * 获取动作列表大小
     * @return 列表中元素的数量
     */
    fun getSize(): Int = stageElement.postActionFor { dataProxy.queryAnimationActionList().size }

    /**
     * 添加一个骨骼动画动作
     * @param boneAnimationAction 要添加的骨骼动画动作
     */
    fun addBoneAnimationAction(boneAnimationAction: BoneAnimationAction) {
        stageElement.postAction {
            // The list from the proxy is changed in place, so no write-back to the proxy is
            // needed.
            dataProxy.queryAnimationActionList().add(boneAnimationAction)
            // Runs inside the same posted block, so the subclass sees the list after the change.
            notifyListChanged()
        }
    }

    /**
     * 添加一个骨骼动画动作(用于骨骼提取后的动作)
     * 先移除 add_type 为 1 的动作，再将来源类型设为 3 后加入列表
     * @param boneAnimationAction 要添加的骨骼动画动作
     */
    fun addBoneAnimationActionForBoneExtraction(boneAnimationAction: BoneAnimationAction) {
        stageElement.postAction {
            dataProxy.queryAnimationActionList().apply {
                // Drops every auto-added action before adding the extracted one, so for [A(auto),
                // B, A2(auto)] plus C the list becomes [B, C].
                MutableListSupport.removeIfAccept(this) {
                    it.add_type == BoneAnimationAttributeValues.ADD_TYPE_AUTO
                }
                // The source type is written onto the caller's object before it is stored, so the
                // caller's reference also shows the new value.
                boneAnimationAction.animation_from_type = BoneAnimationAttributeValues.FROM_TYPE_ACTION_EXTRACTION
                add(boneAnimationAction)
            }
            notifyListChanged()
        }
    }

    /**
     * 移除一个骨骼动画动作
     * @param boneAnimationAction 要移除的骨骼动画动作
     */
    fun removeBoneAnimationAction(boneAnimationAction: BoneAnimationAction) {
        stageElement.postAction {
            dataProxy.queryAnimationActionList().remove(boneAnimationAction)
            notifyListChanged()
        }
    }

    /**
     * 移除指定位置的骨骼动画动作
     * @param index 要移除的动作索引
     */
    fun removeBoneAnimationActionAt(index: Int) {
        stageElement.postAction {
            dataProxy.queryAnimationActionList().apply {
                // An index at or past the end is ignored, but the listener is still notified.
                if (this.size > index) {
                    removeAt(index)
                }
            }
            notifyListChanged()
        }
    }

    /**
     * 访问第一个骨骼动画动作
     * @param firstVisitor 第一个动作的访问者函数
     */
    fun visitFirst(firstVisitor: (BoneAnimationAction) -> Unit) {
        stageElement.postAction {
            // On an empty list the visitor is not called.
            dataProxy.queryAnimationActionList().firstOrNull()?.let { firstVisitor.invoke(it) }
        }
    }

    /**
     * 访问指定索引位置的骨骼动画动作
     * @param index 要访问的动作索引
     * @param visitor 动作的访问者函数
     */
    fun visitIndex(index: Int, visitor: (BoneAnimationAction) -> Unit) {
        stageElement.postAction {
            val actionList = dataProxy.queryAnimationActionList()
            // Out-of-range indexes, including negative ones, are skipped silently.
            if (index in actionList.indices) {
                visitor.invoke(actionList[index])
            }
        }
    }

    /**
     * 反向遍历所有骨骼动画动作
     * @param visitor 动作的访问者函数，返回true继续遍历，false停止
     */
    fun visitReverseIndex(visitor: (Int, BoneAnimationAction) -> Boolean) {
        stageElement.postAction {
            val actionList = dataProxy.queryAnimationActionList()
            // Pre-decrementing from size visits size-1 down to 0, so a list of 3 visits 2, 1 and
            // then 0, and an empty list visits nothing.
            var index = actionList.size
            while (--index >= 0) {
                if (!visitor.invoke(index, actionList[index])) {
                    break
                }
            }
        }
    }

    /**
     * 遍历所有骨骼动画动作
     * @param visitor 动作的访问者函数，返回true继续遍历，false停止
     */
    fun visitAll(visitor: (Int, BoneAnimationAction) -> Boolean) {
        stageElement.postAction {
            dataProxy.queryAnimationActionList().apply {
                forEachIndexed { index, boneAnimationAction ->
                    if (!visitor.invoke(index, boneAnimationAction)) {
                        // Returning from the apply label leaves the whole block, which stops
                        // forEachIndexed at the first false.
                        return@apply
                    }
                }
            }
        }
    }

    /**
     * 重置动作列表
     * @param actionList 新的动作列表
     */
    fun reset(actionList: List<BoneAnimationAction>) {
        stageElement.postAction {
            // The copy means later changes to the caller's list do not reach the stored list, and
            // the reverse also holds.
            dataProxy.updateAnimationActionList(actionList.toMutableList())
            notifyListChanged()
        }
    }

    /**
     * 获取所有动画动作的合并动画
     * @return 合并后的动画，如果列表为空则返回null
     */
    fun mergeToAnimation(): PlayAnimation? {
        return stageElement.postActionFor {
            var playAnimation: PlayAnimation? = null
            dataProxy.queryAnimationActionList().also {
                // An empty list keeps the result null instead of joining zero animations.
                if (it.isNotEmpty()) {
                    playAnimation = AnimationUtils.joinAnim(it.map { action -> action.animation },
                        "joinAnim")
                }
            }
            playAnimation
        }
    }

    /**
     * 通知动作列表已更改
     * 调用 [onAnimationActionListChanged] 回调方法
     */
    fun notifyListChanged() {
        stageElement.postActionFor {
            // The listener receives the proxy's live list rather than a snapshot.
            onAnimationActionListChanged(dataProxy.queryAnimationActionList())
        }
    }

    /**
     * 获取指定动作在列表中的索引
     * @param currentAction 要查找的动作对象
     * @return 动作的索引，如果不存在则返回-1
     */
    fun indexOf(currentAction: BoneAnimationAction): Int {
        return stageElement.postActionFor {
            dataProxy.queryAnimationActionList().indexOf(currentAction)
        }
    }

    /**
     * 查询指定索引动画动作的起始时间
     * @param index 动作的索引
     * @return 该动作之前所有动画时长之和
     */
    fun queryAnimationStartTimeFor(index: Int) = stageElement.postActionFor {
        var startTime = 0f
        dataProxy.queryAnimationActionList().run {
            // Adds the raw animation durations of all actions before index, so durations 1.5, 2
            // and 3 with index 2 give 3.5. An index past the end sums the whole list, and this sum
            // ignores snapshot times, unlike durationBeforeIndex.
            for (i in indices) {
                if (i == index) {
                    break
                }
                startTime += this[i].animation.duration
            }
        }
        startTime
    }

    /**
     * 获取最后一个动作
     * @return 最后一个动作对象，如果列表为空则返回null
     */
    fun last(): BoneAnimationAction? = stageElement.postActionFor {
        dataProxy.queryAnimationActionList().lastOrNull()
    }

    /**
     * 计算指定动作的持续时间
     * 有快照时取最后一个快照的时间，否则取动画时长
     * @param boneAnimationAction 要计算持续时间的动作
     * @return 动作的持续时间
     */
    fun durationOf(boneAnimationAction: BoneAnimationAction): Int {
        // Reads only the given action, so unlike the other queries it is not run through the stage
        // element.
        if (boneAnimationAction.snap_list.isNotEmpty()) {
            // The last snapshot's time is taken as the end time, which assumes snapshots are
            // stored in time order.
            return boneAnimationAction.snap_list.last().time
        }
        // A fractional duration is truncated, so 2.9 becomes 2.
        return boneAnimationAction.animation.duration.toInt()
    }

    /**
     * 计算所有动作的总持续时间
     * @return 总持续时间
     */
    fun durationOfAll() = stageElement.postActionFor {
        durationOfAll(dataProxy.queryAnimationActionList())
    }

    /**
     * 计算动作列表的总持续时间
     * @param actionList 动作列表
     * @return 总持续时间
     */
    private fun durationOfAll(actionList: List<BoneAnimationAction>): Int {
        var total = 0
        actionList.forEach {
            total += durationOf(it)
        }
        return total
    }

    /**
     * 计算指定位置之前所有动作的总持续时间
     * @param index 指定的动作索引
     * @return 该位置之前所有动作的总持续时间
     */
    fun durationBeforeIndex(index: Int): Int = stageElement.postActionFor {
        dataProxy.queryAnimationActionList().run {
            // For durations 100, 200 and 300, index 2 gives 300 and any index of 3 or more gives
            // the full 600. A negative index gives 0 because the range is empty.
            val sizeResult = if (index >= size) {
                durationOfAll(dataProxy.queryAnimationActionList())
            } else {
                var total = 0
                for (i in 0 until index) {
                    total += durationOf(this[i])
                }
                total
            }
            sizeResult
        }
    }

    /**
     * 获取第一个包含路径的动作索引
     * @return 第一个包含路径的动作索引，如果没有则返回-1
     */
    fun firstActionIndexHasPath(): Int = stageElement.postActionFor {
        dataProxy.queryAnimationActionList().run {
            for (i in 0 until size) {
                // An action counts as having a path once it holds at least two snapshots.
                if (this[i].snap_list.size >= 2) {
                    // The labelled return leaves the posted block with i as its result, which
                    // skips the -1 fallback.
                    return@postActionFor i
                }
            }
        }
        -1
    }
    /**
     * 动作列表发生变化时的回调方法
     * @param actionList 变化后的新动作列表
     */
    protected abstract fun onAnimationActionListChanged(actionList: List<BoneAnimationAction>)

}
