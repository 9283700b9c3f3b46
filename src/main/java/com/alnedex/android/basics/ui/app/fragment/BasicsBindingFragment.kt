/*
 * Fragment base whose root view comes from a subclass binding method, called with the fragment's
 * own layoutInflater rather than the inflater passed to onCreateView.
 */
package com.alnedex.android.basics.ui.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BasicsBindingFragment : BasicsFragment() {
    override fun doCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createViewByBinding(layoutInflater)
    }

    abstract fun createViewByBinding(layoutInflater: LayoutInflater): View

}
