/*
 * Sentinel values held in DelayToMainProxy.prepareTime before a real timestamp.
 */
package com.syneren.android.page.launcher.ui.proxy

/**
 * 示差环境就绪特殊安排标记
 */
object SpecialTime {
    const val CREATE_APP = -1L
    const val RELAUNCH = -2L
}
