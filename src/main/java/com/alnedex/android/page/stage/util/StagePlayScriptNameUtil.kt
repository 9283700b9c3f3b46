/*
 * Builds a default script name from the localized name_not_set text, a space, and the current time
 * formatted as month-day hour:minute:second.
 */
package com.alnedex.android.page.stage.util

import android.text.format.DateFormat
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.R
import java.util.Date

class StagePlayScriptNameUtil {

    companion object {

        fun createDefault(): String {
            return ContextHolder.appContext.resources.getString(R.string.name_not_set) + " " + DateFormat.format("MM-dd HH:mm:ss", Date().time).toString()
        }
    }
}
