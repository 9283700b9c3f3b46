/*
 * init registers one anonymous FragmentReportCaller that forwards each resumed or paused fragment
 * id to UMobUtils page start and page end calls, so analytics page tracking follows fragment
 * reports.
 */
package com.alnedex.android.basics.ui

import com.alnedex.android.basics.ui.report.FragmentReportAgent
import com.alnedex.android.basics.ui.report.FragmentReportCaller
import com.callevex.android.library.umeng.UMobUtils

class BasicsUiModules {
    companion object {
        fun init() {
            FragmentReportAgent.registerCaller(object : FragmentReportCaller {
                override fun onFragmentResume(id: String) {
                    UMobUtils.onPageStart(id)
                }

                override fun onFragmentPause(id: String) {
                    UMobUtils.onPageEnd(id)
                }
            })
        }
    }
}
