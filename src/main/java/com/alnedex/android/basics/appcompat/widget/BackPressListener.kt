/*
 * Contract letting a widget report whether it consumed a back press.
 */
package com.alnedex.android.basics.appcompat.widget

interface BackPressListener {
    /**
     * 先内部控件是否响应back操作，有响应就执行对应动作
     */
    fun onBackPress():Boolean
}
