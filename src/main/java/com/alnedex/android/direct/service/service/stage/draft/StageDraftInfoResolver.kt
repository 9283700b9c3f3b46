/*
 * Fills in missing timestamps on drafts whose createTime is 0 by reading the date back out of a
 * default title: the localized not-set name, a space, then a date without its year. The drafts in
 * the list are changed in place.
 */
package com.alnedex.android.direct.service.service.stage.draft

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.direct.service.R
import com.alnedex.android.direct.service.bean.StageDraftInfo
import java.text.SimpleDateFormat
import java.util.Calendar

class StageDraftInfoResolver {

    companion object {

        /**
         * 创建时间为0的草稿，从默认标题中解析出时间
         */
        fun resolveTimeInfo(stageDraftInfoList: List<StageDraftInfo>) {
            for (stageDraftInfo in stageDraftInfoList) {
                if (stageDraftInfo.createTime == 0L) {
                    val defaultName: String = ContextHolder.getAppContext().resources.getString(R.string.name_not_set) + " "

                    if (stageDraftInfo.title.startsWith(defaultName)) {
                        try {
                            val defaultTitle: String = stageDraftInfo.title.substring(defaultName.length)
                            // The title has no year, so the current year and a dash are put in
                            // front. For example, "05-01 12:00:00" becomes "2024-05-01 12:00:00"
                            // in 2024.
                            val year: String = Calendar.getInstance().get(Calendar.YEAR).toString() + "-"
                            val addFullYear: String = year + defaultTitle

                            // With "yy", SimpleDateFormat reads a year that is not exactly two
                            // digits literally, so the four-digit year stays as it is. A title
                            // that does not match throws, is caught below, and leaves both times
                            // at 0.
                            val time = SimpleDateFormat("yy-MM-dd HH:mm:ss").parse(addFullYear)?.time
                            if (time != null) {
                                stageDraftInfo.createTime = time
                                stageDraftInfo.updateTime = time
                            }
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }
            }
        }

    }

}
