package com.alnedex.android.basics.ui.widget

/**
 * Receives the new on/off value each time ImageSwitchHelper.setSwitch runs.
 */
interface ImageSwitchListener {
    fun onSwitchChange(enable: Boolean)
}
