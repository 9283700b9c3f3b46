/*
 * Integer type codes: 0 for the default kind and 1 for the add kind.
 */
package com.alnedex.android.page.main.ui.discovery2.square

object SpineType {
    const val DEFAULT_TYPE = 0
    const val ADD_TYPE = 1
}
