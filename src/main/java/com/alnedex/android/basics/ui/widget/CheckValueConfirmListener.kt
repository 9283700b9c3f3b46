/*
 * Confirm listener that also checks the entered text, returning a CheckResult.
 */
package com.alnedex.android.basics.ui.widget

abstract class CheckValueConfirmListener : InputValueConfirmListener {
    abstract fun checkValue(text: String): CheckResult
}
