/*
 * Gives pages a bare RecyclerView as their root view after calling pageConfig first. The method is
 * final, so subclasses configure only through pageConfig.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 页面列表片段
 */
abstract class RecyclerPageFragment : BaseFragment() {

    abstract fun pageConfig(): ComposeStateFactoryConfig

    final override fun doCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pageConfig()
        return RecyclerView(inflater.context, null)
    }
}
