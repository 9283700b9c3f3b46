/*
 * Flattens several lists into one, in the given order, and rebuilds the whole copy on each
 * notifyDataChanged call. Changes to the source lists show in mergeList only after that call.
 */
package com.alnedex.android.page.stage.util

/**
 * 提供不同列表内部未修改数据的前提下，提供一个合并后的列表，并提供 通知
 * 的机制。应用场景例如列表 A1,A2,A3,B1,B2,C1,C2,C3,C4 三层嵌套的MutableList 现需要对外
 * 提供一个数据大小“固定”的列表 L，并且提供通知，修改列表内容。
 */
class VirtualMergeList<E>(proxyList: List<List<E?>>) {

    private val proxyList: List<List<E?>>

    private val innerList: MutableList<E?> = mutableListOf()

    val mergeList: List<E?>
        get() = innerList

    init {
        this@VirtualMergeList.proxyList = proxyList
        notifyDataChanged()
    }

    /**
     * 数据改变时会触发新数据同步到内部合并好的List中
     */
    fun notifyDataChanged() {
        innerList.clear()
        proxyList.forEach {
            innerList.addAll(it)
        }
    }
}
