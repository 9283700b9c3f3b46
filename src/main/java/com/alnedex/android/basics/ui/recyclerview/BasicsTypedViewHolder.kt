/*
 * Base RecyclerView holder that inflates its layout with no parent. drawDataWithIndex drops the
 * index and calls drawData unless overridden. bindActivityProvider stores the provider, then calls
 * onActivityProviderBind so subclasses can use it at once, and returns this for chaining.
 */
package com.alnedex.android.basics.ui.recyclerview

import android.app.Activity
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider

/**
 * 通用的 ViewHolder
 */
abstract class BasicsTypedViewHolder<T>(layoutInflater: LayoutInflater, layoutId: Int) :
    RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, null)) {

    lateinit var mActivityProvider: ComponentProvider<Activity>

    abstract fun drawData(t: T)

    open fun drawDataWithIndex(t: T, index: Int) {
        drawData(t)
    }

    fun bindActivityProvider(activityProvider: ComponentProvider<Activity>): BasicsTypedViewHolder<T> {
        mActivityProvider = activityProvider
        onActivityProviderBind()
        return this
    }

    protected open fun onActivityProviderBind() {

    }

}
