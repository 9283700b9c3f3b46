/*
 * Picker interceptor that keeps the picker's continuation when choosing finishes and hands only
 * the first chosen file to the subclass's handleFile. The continuation runs only when the subclass
 * later calls notifyAllWorkDone, so the subclass decides when the picker flow resumes.
 */
package com.alnedex.android.page.stage.ui.tool.action.extraction

import android.app.Activity

import com.lcw.library.imagepicker.listener.ChooseActionInterceptor
import com.syneren.android.util.LocalMediaFileDesc

/**
 * 骨骼动画提取任务数据文件选择处理器
 */

abstract class BoneActionExtractionVideoFileChooseInterceptor :
    ChooseActionInterceptor {

    private var thenAction: Runnable? = null

    override fun onClickFinishChoose(
        activity: Activity,
        files: List<LocalMediaFileDesc>,
        thenAction: Runnable
    ) {
        this.thenAction = thenAction
        // An empty selection calls no handler, but the continuation is still stored.
        files.firstOrNull()?.let {
            handleFile(activity, it)
        }
    }

    protected abstract fun handleFile(activity: Activity, fileDesc: LocalMediaFileDesc)

    /**
     * 通知所有处理都已经完成的情况
     */
    fun notifyAllWorkDone(){
        // Does nothing if no selection has finished yet.
        thenAction?.run()
    }
}
