/*
 * Base RecyclerView holder that inflates its layout with no parent and leaves drawing an item and
 * its index to subclasses. bindActivityProvider must run before mActivityProvider is read, or the
 * lateinit access throws.
 */
package com.alnedex.android.basics.ui.recyclerview

import android.app.Activity
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider

/**
 * 通用的 ViewHolder
 */
abstract class BasicsIndexedTypedViewHolder<T>(layoutInflater: LayoutInflater, layoutId: Int) :
    RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, null)) {

    lateinit var mActivityProvider: ComponentProvider<Activity>

    abstract fun drawData(t: T, index: Int)

    fun bindActivityProvider(activityProvider: ComponentProvider<Activity>): BasicsIndexedTypedViewHolder<T> {
        mActivityProvider = activityProvider
        return this
    }

}
