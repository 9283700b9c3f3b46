/*
 * Shows a novice guide dialog for the short-video event six seconds after the activity first
 * resumes, and answers its click by opening the stage board for the loaded drama. The resumed
 * flag, set and cleared by the resume and pause calls, gates the delayed task, and pause removes
 * any pending task. postDialogCalled lets the post happen only once per instance, so a pause
 * before the delay ends cancels the dialog for good.
 */
package com.alnedex.android.page.videodetail.novice.guide

import android.app.Activity
import android.os.Handler
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.createPlayScriptByWork
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.brinotia.android.user.novice.guide.service.NoviceGuideServiceHolder
import com.brinotia.android.user.novice.guide.ui.NoviceGuideUiHelper
import com.brinotia.android.user.novice.guide.ui.NoviceGuideUiHelperFactory
import com.brinotia.android.user.novice.guide.ui.OnGuideUiClickListener
import com.callevex.android.library.report.ReportAgent

class NoviceGuideProxy(val activity: Activity, val handler: Handler): OnGuideUiClickListener {

    private var resumed = false
    private var postDialogCalled = false
    private val uiHelper: NoviceGuideUiHelper = NoviceGuideUiHelperFactory.createUiHelper("WATCH_SHORT_VIDEO", this)
    private var dramaInfo : DramaInfo? = null

    fun onActivityResume() {
        resumed = true
        if(!postDialogCalled) {
            postDialogCalled = true
            // The delay is in milliseconds, so 6000 is six seconds.
            handler.postDelayed(showDialogTask, 6000)
        }
    }

    fun onActivityPause() {
        resumed = false
        if(postDialogCalled) {
            handler.removeCallbacks(showDialogTask)
        }
    }

    fun onNoviceDramaLoad(dramaInfo: DramaInfo) {
        this.dramaInfo = dramaInfo;
    }

    /**
     * The event is marked used even if no drama has been loaded, but routing, reporting and
     * finishing the activity need onNoviceDramaLoad to have run first.
     */
    override fun onClick(eventName: String) {
        if("WATCH_SHORT_VIDEO" == eventName) {
            NoviceGuideServiceHolder.getService().signEventUsed(eventName)
            dramaInfo?.apply {
                StageBoardRouteUtil.routeToStageBoardFromWorkForNoviceGuide(activity, work_id, createPlayScriptByWork(this))
                ReportAgent.adaptClickFromVideo(activity.applicationContext)
                activity.finish()
            }
        }
    }

    /**
     * Initialized during construction, so it exists before any lifecycle call can post or remove
     * it.
     */
    private val showDialogTask = Runnable {
        if(resumed) {
            uiHelper.showImageDialog(activity)
        }
    }
}
