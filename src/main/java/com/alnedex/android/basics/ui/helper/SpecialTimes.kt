/*
 * Holds FOREVER, a sentinel total time that TimeStepperHelper treats as never ending.
 */
package com.alnedex.android.basics.ui.helper

object SpecialTimes {

    val FOREVER = -1000L

}
