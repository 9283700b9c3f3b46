/*
 * Integer codes for the workbench mode tracked by StageWorkBenchActionProxy.
 */
package com.alnedex.android.page.stage.ui.main.workbench.action

// 是个面板的操作
object WorkBenchAction {
    val NO_WORK = 0
    val PREVIEWING = 1
    val CAPTURING = 2
}
