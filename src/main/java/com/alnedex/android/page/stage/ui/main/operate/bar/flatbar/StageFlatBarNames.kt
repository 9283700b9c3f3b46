/*
 * Holds flat-bar names, with NONE marking no open bar, and checks membership in nameSet.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.flatbar

object StageFlatBarNames {

    const val NONE = "none"

    private val nameSet: Set<String> = setOf()

    fun hasName(name: String): Boolean {
        return nameSet.contains(name)
    }

}
