/*
 * Pairs a sub view with the id reported when it is clicked.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

import android.view.View

class SubViewItem(val viewId: Int, val view: View)
