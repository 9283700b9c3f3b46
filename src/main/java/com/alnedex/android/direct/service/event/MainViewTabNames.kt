/*
 * Fixed tab name strings for the main view; DISCOVERY's text is discover.
 */
package com.alnedex.android.direct.service.event

object MainViewTabNames {

    const val HOME = "home"
    const val DISCOVERY = "discover"
    const val USER = "user"
}
