package com.alnedex.android.basics.ui.report

/**
 * For each id, resume starts a display report and pause ends it.
 */
interface FragmentReportCaller {

    /**
     * 开始一个 Fragment 的显示上报
     */
    fun onFragmentResume( id: String)

    /**
     * 结束 一个 Fragment 的显示上报
     */
    fun onFragmentPause( id: String)

}
