/*
 * Once content is set, gives an optional placeholder view the status bar height so content under
 * the translucent status bar is pushed down; subclasses supply the view.
 */
package com.alnedex.android.basics.ui.app

import android.view.View
import android.view.ViewGroup
import com.callevex.android.inner.StatusBarHeight

/**
 * 通用Activity基类，定义一些通用方式
 */
open class AppCommonActivity : TranslucentActivity() {

    override fun onContentChanged() {
        super.onContentChanged()
        val placeHolder = getStatusBarPlaceHolderView()
        placeHolder?.apply {
            // Assigning the params back makes the view request a layout with the new height.
            val layoutParams = layoutParams
            layoutParams.height = StatusBarHeight.get()
            this.layoutParams = layoutParams
        }
    }

    /**
     * 显示透明状态栏时，状态栏和内容重合的情况下，可以用占位空View进行填充
     */
    open fun getStatusBarPlaceHolderView(): View? {
        return null
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }
}
