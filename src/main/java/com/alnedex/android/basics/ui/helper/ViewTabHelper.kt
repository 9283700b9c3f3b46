/*
 * Shows one registered group of views at a time and hides every other group. Hidden views become
 * GONE, or INVISIBLE in TAB_MODE_INVISIBLE mode. Groups are keyed by id, and registering an id
 * again replaces its views.
 */
package com.alnedex.android.basics.ui.helper

import android.view.View

class ViewTabHelper(private val mode: Int = TAB_MODE_GONE) {

    companion object {
        const val TAB_MODE_GONE = 0x00
        const val TAB_MODE_INVISIBLE = 0x01
    }


    private val tabViewMap = mutableMapOf<String, List<View>>()

    private var mCurrentId = ""

    fun registerTab(id: String, vararg views: View) {
        tabViewMap[id] = views.toList()
    }

    fun tabTo(id: String) {
        mCurrentId = id

        val list = tabViewMap[id]
        tabViewMap.onEach { entry ->
            if (entry.value == list) {
                entry.value.forEach {
                    it.visibility = View.VISIBLE
                }
            } else {
                entry.value.forEach {
                    if (mode == TAB_MODE_INVISIBLE) {
                        it.visibility = View.INVISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun getCurrentId() = mCurrentId

}
