/*
 * Shows a novice-guide image dialog when a video finishes, and turns the guide's click into a
 * publish on ScriptCreateActivity. The activity must forward its resume and pause calls so the
 * foreground flag stays current. The flag starts false, so no dialog appears before the first
 * resume.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alnedex.android.page.stage.ui.script.ScriptCreateActivity
import com.brinotia.android.user.novice.guide.ui.NoviceGuideUiHelper
import com.brinotia.android.user.novice.guide.ui.NoviceGuideUiHelperFactory
import com.brinotia.android.user.novice.guide.ui.OnGuideUiClickListener

/**
 * ScriptCreateActivity新手引导管理
 */
class NoviceGuideProxy : OnGuideUiClickListener {

    private val scriptCreateActivity: ScriptCreateActivity

    private var mActivityResumed = false

    private val noviceGuideUiHelper: NoviceGuideUiHelper

    constructor(scriptCreateActivity: ScriptCreateActivity) {
        this.scriptCreateActivity = scriptCreateActivity
        // The helper is registered with the same event name that onClick matches.
        noviceGuideUiHelper = NoviceGuideUiHelperFactory.createUiHelper(
            "FINISH_IN_PUBLISH_PAGE",
            this
        )
    }

    override fun onClick(eventName: String) {
        // Any other event name is ignored.
        when (eventName) {
            "FINISH_IN_PUBLISH_PAGE" -> {
                scriptCreateActivity.doPublish()
            }
        }
    }

    fun onActivityResume() {
        mActivityResumed = true
    }

    fun onActivityPause() {
        mActivityResumed = false
    }

    fun onVideoFinished() {
        // 只有在前台时显示
        if (mActivityResumed) {
            noviceGuideUiHelper.showImageDialog(scriptCreateActivity)
        }
    }
}
