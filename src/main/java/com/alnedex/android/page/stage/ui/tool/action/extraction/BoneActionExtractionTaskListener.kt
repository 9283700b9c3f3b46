/*
 * Callbacks that tell a component whether its task submission succeeded or failed.
 */
package com.alnedex.android.page.stage.ui.tool.action.extraction

interface BoneActionExtractionTaskListener {

    /**
     * 用于通知相应组件任务结果，方便组件展示相应 UI
     */
    fun onTaskSubmitSuccess()
    fun onTaskSubmitFail()
}
