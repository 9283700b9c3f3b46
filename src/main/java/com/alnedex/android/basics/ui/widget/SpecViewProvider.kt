/*
 * Creates a spec view, configures it for a position and selection, then toggles its selection.
 */
package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.view.View

interface SpecViewProvider {
    fun createSpecView(context: Context): View
    fun configSpecView(specView: View, position: Int, setSelected: Boolean)
    fun changeSelectState(specView: View, setSelected: Boolean)
}
