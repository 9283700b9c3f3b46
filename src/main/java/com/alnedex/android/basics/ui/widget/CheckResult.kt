/*
 * Outcome of checking a value: an accept flag plus tip text.
 */
package com.alnedex.android.basics.ui.widget

class CheckResult(val accept: Boolean, val tip: String)
