/*
 * No-op TimeStepperListener used as the default and after stop, so TimeStepperHelper never checks
 * for null.
 */
@file:JvmName("TimeStepperHelperKt")

package com.alnedex.android.basics.ui.helper

internal val EMPTY_LISTENER = object : TimeStepperListener {
    override fun onTimeMoveStart() {}

    override fun onTimeUpdate(nowTime: Long, allTime: Long) {}

    override fun onTimeMoveToEnd(isTimeout: Boolean) {}
}
