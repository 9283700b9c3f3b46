/*
 * Displays a fixed tutorial-list web page in a web-view fragment. It reports to
 * FragmentReportAgent as resumed or paused only while it is both visible and resumed. Visibility
 * changes and lifecycle callbacks each check the other condition, so whichever of the two changes
 * second sends the report. Links meant for a new page are routed to the in-app web screen.
 */
package com.alnedex.android.page.main.ui.discovery2.lesson

import android.os.Bundle
import android.view.View

import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.ui.report.FragmentReportAgent
import com.alnedex.android.basics.ui.webview.fragment.WebViewFragment
import com.callevex.android.library.router.RouterHolder

class LessonFragment : WebViewFragment() {

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        if (mVisibility == View.VISIBLE) {
            if (isResume) {
                FragmentReportAgent.onFragmentResume(javaClass.name)
            }
        } else {
            if (isResume) {
                FragmentReportAgent.onFragmentPause(javaClass.name)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (mVisibility == View.VISIBLE) {
            FragmentReportAgent.onFragmentResume(javaClass.name)
        }
    }

    override fun onPause() {
        super.onPause()

        if (mVisibility == View.VISIBLE) {
            FragmentReportAgent.onFragmentPause(javaClass.name)
        }
    }

    /**
     * Runs the base handling first, then opens the url on the "/inner/web" route, passed as a JSON
     * map under "url".
     */
    override fun viewUrlAtNewPage(url: String) {
        super.viewUrlAtNewPage(url)

        RouterHolder.ROUTER.goWithParams(requireActivity(), "/inner/web", JsonMapUtil.jsonMapOf("url" to url))
    }

    companion object {

        const val HOME_URL = "https://h5.app.example/tutorial_list.html"

        /**
         * The page address travels in the "home_url" argument, so it is kept in the fragment's
         * arguments across recreation.
         */
        fun newInstance(): LessonFragment {
            val args = Bundle()
            args.putString("home_url", HOME_URL)
            val fragment = LessonFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
