/*
 * Fragment base that inflates its root view from the layout resource in mLayoutId with no parent;
 * subclasses override mLayoutId because its default is 0.
 */
package com.alnedex.android.basics.ui.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class BasicsFragment : BaseBasicsFragment() {
    @LayoutRes
    protected open var mLayoutId = 0

    override fun doCreateRootView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(mLayoutId, null)
    }
}
