/*
 * Switches a screen between empty, data and network-error states by making one of three given
 * views visible and setting the other two to GONE.
 */
package com.alnedex.android.page.user.user.proxy

import android.app.Activity
import android.view.View

/**
 * Each show method sets all three views, so whichever one runs last decides the state on its own.
 */
class ActivityStatefulViewProxy(
    private val hostActivity: Activity,
    private val emptyView: View,
    private val errorView: View,
    private val dataView: View
) {

    /**
     * 显示空视图
     */
    fun showEmptyView() {
        dataView.visibility = View.GONE
        errorView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    /**
     * 数据加载成功，显示列表
     */
    fun showDataView() {
        dataView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        emptyView.visibility = View.GONE
    }

    /**
     * 网络出错，显示错误视图
     */
    fun showNetworkErrorView() {
        dataView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }
}
