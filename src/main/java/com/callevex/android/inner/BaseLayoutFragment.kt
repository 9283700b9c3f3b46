/*
 * Base fragment whose root view is inflated from mLayoutId without a parent.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseLayoutFragment : BaseFragment() {

    fun checkActivityAlive(): Boolean {
        // False when detached with no activity, and also when the activity is destroyed.
        return activity?.isDestroyed?.not() ?: false
    }

    override fun doCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(mLayoutId, null)
    }
}
