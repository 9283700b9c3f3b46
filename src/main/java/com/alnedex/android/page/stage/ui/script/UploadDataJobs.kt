package com.alnedex.android.page.stage.ui.script

/**
 * The upload listener of [ScriptCreateActivity] as its step classes see it: they read the activity.
 */
internal class ScriptCreateActivityUploadDataIntoService(val activity: ScriptCreateActivity)

// The UI steps of UploadDataListener, run on the main thread. Loading rises from 0.1 to 1 as the
// work goes through material, play script, video, work info and draft.

internal fun workUploadStartJob(activity: ScriptCreateActivity) {
    activity.initUploadDialog()
    activity.updateLoadingData(0f)
}

internal fun scriptMaterialStartJob(activity: ScriptCreateActivity) =
    ScriptCreateActivityUploadDataIntoServiceOnScriptMaterialStart(ScriptCreateActivityUploadDataIntoService(activity)).execute()

internal fun scriptMaterialEndJob(activity: ScriptCreateActivity) =
    ScriptCreateActivityUploadDataIntoServiceOnScriptMaterialEnd(ScriptCreateActivityUploadDataIntoService(activity)).execute()

internal fun playScriptStartJob(activity: ScriptCreateActivity) =
    ScriptCreateActivityUploadDataIntoServiceOnPlayScriptStart(ScriptCreateActivityUploadDataIntoService(activity)).execute()

internal fun playScriptEndJob(activity: ScriptCreateActivity) =
    ScriptCreateActivityUploadDataIntoServiceOnPlayScriptEnd(ScriptCreateActivityUploadDataIntoService(activity)).execute()

internal fun videoMaterialStartJob(activity: ScriptCreateActivity) = activity.updateLoadingData(0.5f)

internal fun videoMaterialEndJob(activity: ScriptCreateActivity, link: String) = OnVideoMaterialEnd(activity, link).execute()

internal fun workInfoStartJob(activity: ScriptCreateActivity) = activity.updateLoadingData(0.7f)

internal fun workInfoEndJob(activity: ScriptCreateActivity) = activity.updateLoadingData(0.8f)

internal fun workDraftStartJob(activity: ScriptCreateActivity) = activity.updateLoadingData(0.85f)

internal fun workDraftEndJob(activity: ScriptCreateActivity) = activity.updateLoadingData(0.9f)

/**
 * The work is published: the share page opens for it.
 */
internal fun workUploadFinishJob(activity: ScriptCreateActivity) = OnWorkUploadFinish(activity).execute()

internal fun workUploadingJob(activity: ScriptCreateActivity) = OnWorkUploading(activity).execute()

internal fun workUploadFailJob(activity: ScriptCreateActivity, message: String) = OnWorkUploadFail(activity, message).execute()
