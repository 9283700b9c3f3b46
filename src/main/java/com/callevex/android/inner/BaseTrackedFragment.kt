/*
 * Reports each fragment to Umeng as a page that starts and ends, and counts it as shown only while
 * it is both resumed and visible. onResume and onPause send the start and end when
 * isFragmentVisible() holds, and onVisibilityChanged sends them when the fragment is resumed.
 * Either kind of event can therefore open or close the page. The page name is the runtime class's
 * full name, so each subclass is reported as its own page.
 */
package com.callevex.android.inner

import android.view.View
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.brinotia.android.third.umeng.proxy.agent.UmengMobclickAgent
import org.slf4j.LoggerFactory

/**
 * Fragment曝光,消失等生命周期回调
 */
abstract class BaseTrackedFragment : BaseLayoutFragment() {
    companion object {
        private val logger = LoggerFactory.getLogger(BaseTrackedFragment::class.java)
    }

    override fun onPause() {
        super.onPause()
        val name = javaClass.name
        logger.info("****onPause :$name mVisibility:$mVisibility")

        if (isFragmentVisible()) {
            logger.info("****onPause 上报umeng统计fragment:$name")
            UmengMobclickAgent.onPageEnd(name)
        }
    }

    override fun onResume() {
        super.onResume()
        val name = javaClass.name
        logger.info("****onResume :$name mVisibility:$mVisibility")

        if (isFragmentVisible()) {
            logger.info("****onResume 上报umeng统计fragment:$name")
            UmengMobclickAgent.onPageStart(name)
        }
    }


    override fun onVisibilityChanged(visibility: Int) {
        // The checks below read mVisibility, not the visibility argument.
        super.onVisibilityChanged(visibility)
        val displayName = javaClass.simpleName
        val statusStr: String
        // The status string is used only for the log. Values other than the three named ones print
        // as UNKNOWN followed by the number.
        if (mVisibility == View.VISIBLE) {
            statusStr = "VISIBLE"
        } else if (mVisibility == View.GONE) {
            statusStr = "GONE"
        } else if (mVisibility == ViewValues.VISIBLE_AGAIN) {
            statusStr = "VISIBLE_AGAIN"
        } else {
            statusStr = "UNKNOWN value:$mVisibility"
        }

        logger.info("****onVisibilityChanged $displayName Visibility=$statusStr isResume:$isResume")
        // Changes are reported only while resumed. While paused, onPause and onResume already
        // handle the report. VISIBLE_AGAIN keeps the page shown, so it reports nothing.
        if (mVisibility == View.VISIBLE) {
            if (isResume) {
                val fName = javaClass.name
                logger.info("****onVISIBLE 上报umeng统计fragment:$fName")
                UmengMobclickAgent.onPageStart(fName)
            }
        } else if (isResume && mVisibility != ViewValues.VISIBLE_AGAIN) {
            val fName = javaClass.name
            logger.info("****onGONE 上报umeng统计fragment:$fName")
            UmengMobclickAgent.onPageEnd(fName)
        }
    }
}
