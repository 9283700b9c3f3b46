/*
 * Tracks which of three extraction panels is showing (finished, wait with a progress bar, or fail)
 * and the wait progress, and pushes that state onto item views. Each show and hide method launches
 * a coroutine on the main dispatcher, updates every view in the given list, and then records the
 * same state in the fields. putStateToView later copies the recorded state onto one root view,
 * such as a view bound after the update. resetAllState clears the fields at once and does not
 * touch any view.
 */
package com.alnedex.android.page.stage.ui.bone.action.extraction

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alnedex.android.page.stage.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneExtractionContentUiState {

    /**
     * Each visibility field holds View.GONE or View.VISIBLE and is written straight into its
     * layout; waitProgress is the value given to content_progress_bar.
     */
    private var waitLayoutVisibility = View.GONE
    private var waitProgress = 0
    private var finishLayoutVisibility = View.GONE
    private var failLayoutVisibility = View.GONE


    /**
     * Runs on the calling thread and writes only recorded values, so it shows only updates whose
     * coroutines have already run; rootView must contain all three layouts.
     */
    fun putStateToView(rootView: View) {
        rootView.findViewById<FrameLayout>(R.id.finished_layout).visibility = finishLayoutVisibility
        rootView.findViewById<FrameLayout>(R.id.wait_layout).findViewById<ProgressBar>(R.id.content_progress_bar).progress = waitProgress
        rootView.findViewById<FrameLayout>(R.id.wait_layout).visibility = waitLayoutVisibility
        rootView.findViewById<FrameLayout>(R.id.fail_layout).visibility = failLayoutVisibility
    }

    /**
     * Unlike hideAll, this runs synchronously and changes no view, so views that already show a
     * panel keep showing it.
     */
    fun resetAllState() {
        waitLayoutVisibility =  View.GONE
        waitProgress = 0
        finishLayoutVisibility = View.GONE
        failLayoutVisibility = View.GONE
    }

    /**
     * Hides every panel on each view, then records every panel as hidden with progress 0.
     */
    fun hideAll(viewList: List<View>) { GlobalScope.launch(Dispatchers.Main) {
        viewList.forEach {
            it.findViewById<FrameLayout>(R.id.finished_layout).visibility = View.GONE
            it.findViewById<FrameLayout>(R.id.wait_layout).visibility = View.GONE
            it.findViewById<FrameLayout>(R.id.fail_layout).visibility = View.GONE
        }
        finishLayoutVisibility = View.GONE
        waitLayoutVisibility = View.GONE
        waitProgress = 0
        failLayoutVisibility = View.GONE
    } }

    /**
     * Clears the bar to 0 so a later wait starts empty, and sets message as the fail tip text.
     */
    fun showFail(viewList: List<View>, message: String) { GlobalScope.launch(Dispatchers.Main) {

        viewList.forEach {
            it.findViewById<FrameLayout>(R.id.finished_layout).visibility = View.GONE
            it.findViewById<FrameLayout>(R.id.wait_layout).findViewById<ProgressBar>(
                R.id.content_progress_bar
            ).progress = 0
            it.findViewById<FrameLayout>(R.id.wait_layout).visibility = View.GONE
            it.findViewById<FrameLayout>(R.id.fail_layout).findViewById<TextView>(R.id.fail_tip_text_view).text = message
            it.findViewById<FrameLayout>(R.id.fail_layout).visibility = View.VISIBLE
        }

        finishLayoutVisibility = View.GONE
        waitLayoutVisibility = View.GONE
        waitProgress = 0
        failLayoutVisibility = View.VISIBLE
    } }

    fun showProgress(viewList: List<View>, percent: Int) {
        // Zero starts a wait: the other panels are hidden and the wait panel shows with an empty
        // bar.
        if (percent == 0) {
            GlobalScope.launch(Dispatchers.Main) {
                viewList.forEach {
                    it.findViewById<FrameLayout>(R.id.finished_layout).visibility = View.GONE
                    it.findViewById<FrameLayout>(R.id.fail_layout).visibility = View.GONE
                    it.findViewById<FrameLayout>(R.id.wait_layout).visibility = View.VISIBLE
                    it.findViewById<FrameLayout>(R.id.wait_layout).findViewById<ProgressBar>(
                        R.id.content_progress_bar
                    ).progress = 0
                }
                waitLayoutVisibility = View.VISIBLE
                waitProgress = 0
                failLayoutVisibility = View.GONE
                finishLayoutVisibility = View.GONE
            }
        } else {

            // For a nonzero value the fields still record the wait panel as showing: after
            // showProgress(list, 40), a view showing the fail panel keeps it, but putStateToView
            // on a freshly bound view shows the wait panel at 40.
            GlobalScope.launch(Dispatchers.Main) {

                // only views whose wait layout is already shown get the new progress
                viewList.forEach {
                    if (it.findViewById<FrameLayout>(R.id.wait_layout).visibility == View.VISIBLE) {
                        it.findViewById<FrameLayout>(R.id.wait_layout).findViewById<ProgressBar>(R.id.content_progress_bar).progress = percent
                    }
                }
                waitLayoutVisibility = View.VISIBLE
                waitProgress = percent
                failLayoutVisibility = View.GONE
                finishLayoutVisibility = View.GONE
            }
        }
    }

    /**
     * Shows the finished panel and clears the bar to 0 so the next wait starts empty.
     */
    fun showFinish(viewList: List<View>) { GlobalScope.launch(Dispatchers.Main) {

        viewList.forEach {
            it.findViewById<FrameLayout>(R.id.finished_layout).visibility = View.VISIBLE
            it.findViewById<FrameLayout>(R.id.wait_layout).findViewById<ProgressBar>(
                R.id.content_progress_bar
            ).progress = 0
            it.findViewById<FrameLayout>(R.id.wait_layout).visibility = View.GONE
            it.findViewById<FrameLayout>(R.id.fail_layout).visibility = View.GONE
        }

        finishLayoutVisibility = View.VISIBLE
        waitLayoutVisibility = View.GONE
        waitProgress = 0
        failLayoutVisibility = View.GONE
    } }

}
