/*
 * Declares paragraph cursor operations: adding or selecting an index, and registering or removing
 * watchers that observe changes.
 */
package com.alnedex.android.page.stage.paragraph

interface IStageParagraphManager {

    /**
     * 添加游标位置
     */
    fun add(newIndex: Int)

    /**
     * 选择游标位置
     */
    fun select(index: Int)

    /**
     * 添加侦听
     */
    fun addWatcher(watcher: IStageParagraphWatcher)

    /**
     * 去除侦听
     */
    fun removeWatcher(watcher: IStageParagraphWatcher)
}
