/*
 * Fragment base that reports page starts and pauses to FragmentReportAgent, named by the
 * fragment's class name, and logs each transition. Reports come from two paths: lifecycle resume
 * and pause report only while the stored visibility counts as shown, and visibility changes report
 * only while the fragment is resumed. Together a start fires when a fragment is both resumed and
 * shown.
 */
package com.alnedex.android.basics.ui.app.fragment

import android.view.View
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.basics.ui.report.FragmentReportAgent
import org.slf4j.LoggerFactory

abstract class ReportFragment : BasicsFragment() {
    companion object {
        private val logger = LoggerFactory.getLogger(ReportFragment::class.java);
    }

    override fun onVisibilityChanged(visibility: Int) {
        // super stores the new value first, so mVisibility below is the value just passed in.
        super.onVisibilityChanged(visibility)
        logger.info(
            "****onVisibilityChanged " + javaClass.simpleName + " Visibility=" +
                    ViewValues.getVisibleStringValue(mVisibility)+" isResume:"+isResume
        );
        // VISIBLE reports a start; VISIBLE_AGAIN keeps the page shown and reports nothing; any
        // other value reports a pause.
        if (mVisibility == View.VISIBLE) {
            // While paused nothing is reported here; onResume reports later if the stored value
            // then counts as shown.
            if (isResume) {
                logger.info("****onVISIBLE 上报umeng统计fragment:" + javaClass.name)
                FragmentReportAgent.onFragmentResume(javaClass.name)
            }
        } else if (mVisibility != ViewValues.VISIBLE_AGAIN) {
            if (isResume) {
                logger.info("****onGONE 上报umeng统计fragment:" + javaClass.name)
                FragmentReportAgent.onFragmentPause(javaClass.name)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logger.info("****onResume :" + javaClass.name + " mVisibility:" + mVisibility)
        // The report depends only on stored visibility, and both VISIBLE and VISIBLE_AGAIN count
        // as shown.
        if (isFragmentVisible()) {
            logger.info("****onResume 上报umeng统计fragment:" + javaClass.name)
            FragmentReportAgent.onFragmentResume(javaClass.name)
        }
    }

    override fun onPause() {
        super.onPause()
        logger.info("****onPause :" + javaClass.name + " mVisibility:" + mVisibility)
        if (isFragmentVisible()) {
            logger.info("****onPause 上报umeng统计fragment:" + javaClass.name)
            FragmentReportAgent.onFragmentPause(javaClass.name)
        }
    }
}
