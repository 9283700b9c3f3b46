/*
 * Static relay that forwards fragment resume and pause reports to one registered
 * FragmentReportCaller. Each registration replaces the previous caller.
 */
package com.alnedex.android.basics.ui.report

class FragmentReportAgent {

    companion object {

        /**
         * A no-op default, so reports made before registerCaller are dropped instead of reaching
         * an unset reference.
         */
        private var sReportCaller: FragmentReportCaller = object :
            FragmentReportCaller {
            override fun onFragmentResume(id: String) {}

            override fun onFragmentPause(id: String) {}
        }

        fun registerCaller(reportCaller: FragmentReportCaller) {
            sReportCaller = reportCaller
        }

        /**
         * 开始一个 Fragment 的显示上报
         */
        fun onFragmentResume(id: String) {
            sReportCaller.onFragmentResume(id)
        }

        /**
         * 结束 一个 Fragment 的显示上报
         */
        fun onFragmentPause(id: String) {
            sReportCaller.onFragmentPause(id)
        }

    }
}
