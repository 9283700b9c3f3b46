package com.alnedex.android.page.stage.ui.main.operate.bar

import android.view.ViewGroup

import com.alnedex.android.page.stage.ui.main.operate.bar.transparent.BottomTransparentBar
import com.alnedex.android.page.stage.ui.main.operate.bar.transparent.TopTransparentBar

/**
 * 和舞台相关的操作bar应该继承此接口
 *
 */
interface IStageOperateBar {

    /**
     * 获取舞台背景透明Bar
     */
    val boardTransparentBar: BottomTransparentBar

    /**
     * 获取顶部背景透明bar
     */
    val topTransparentBar: TopTransparentBar

    /**
     * 获取舞台的根布局view
     */
    fun getContentRootView(): ViewGroup

    /**
     * 获取可以放第二层bottom bar的容器
     */
    fun getSecondBottomContainer(): ViewGroup

}
