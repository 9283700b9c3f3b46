/*
 * Pairs a tab's name with the Fragment class that gets instantiated for it.
 */
package com.alnedex.android.page.stage.ui.common.fragment

import androidx.fragment.app.Fragment

data class FragmentSession(val name: String, val cls: Class<out Fragment>)
