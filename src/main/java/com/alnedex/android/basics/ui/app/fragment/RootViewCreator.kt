/*
 * Strategy for building a fragment's root view from the standard onCreateView arguments;
 * BasicsViewFragment delegates to it.
 */
package com.alnedex.android.basics.ui.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface RootViewCreator {
    fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
}
