package com.alnedex.android.basics.ui.provider

/**
 * 部件提供
 */
interface ComponentProvider<T> {

    /**
     * 获取部件
     */
    fun get(): T

}
