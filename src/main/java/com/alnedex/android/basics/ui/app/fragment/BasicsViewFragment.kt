/*
 * Fragment base that hands root view construction to a RootViewCreator supplied by the subclass,
 * passing the inflater, container and saved state through unchanged.
 */
package com.alnedex.android.basics.ui.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BasicsViewFragment : BaseBasicsFragment() {
    override fun doCreateRootView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mRootViewCreator.createRootView(inflater, container, savedInstanceState);
    }

    abstract protected val mRootViewCreator: RootViewCreator

}
