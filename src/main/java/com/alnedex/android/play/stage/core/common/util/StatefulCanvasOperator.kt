/*
 * Sets the contract for a save/restore pair of canvas-state calls, each of which receives a
 * string-keyed argument map.
 */
package com.alnedex.android.play.stage.core.common.util

/**
 * Canvas状态操作器
 */
interface StatefulCanvasOperator {

    fun save(paintArg : Map<String, Any>)

    fun restore(paintArg : Map<String, Any>)

}
