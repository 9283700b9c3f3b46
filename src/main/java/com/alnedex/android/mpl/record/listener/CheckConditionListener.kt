/*
 * Callback pair reporting whether a checked condition succeeded or failed.
 */
package com.alnedex.android.mpl.record.listener

interface CheckConditionListener {

    fun onCheckConditionSuccess()

    fun onCheckConditionFail()

}
