/*
 * Pairs a tab's display name with the Fragment class it shows.
 */
package com.alnedex.android.basics.ui.widget.viewpager.tablayout

import androidx.fragment.app.Fragment

class FragmentTabItem(val name: String, val fragmentClass: Class<out Fragment>)
