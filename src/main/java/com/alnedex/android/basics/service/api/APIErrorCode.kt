/*
 * Turns API error codes into user-facing messages read from string resources.
 */
package com.alnedex.android.basics.service.api

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.R

object APIErrorCode{
    const val NET_ERROR=900

    fun getCodeMessage(code:Int):String{
        return when(code){
            // Both branches give the same retry-later string, so any code, known or not, returns
            // that message.
            NET_ERROR->ResourcesUtil.getString(R.string.error_happen_try_later)
            else->ResourcesUtil.getString(R.string.error_happen_try_later)
        }
    }
}
