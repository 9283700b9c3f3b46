/*
 * Shows a tip banner for bone action extraction in every global activity and updates it from the
 * extraction service's task callbacks. onCreate registers this object as a task listener. Each
 * global activity gets its own inflated banner, stored in contentViewMap, and every progress,
 * finish or fail update goes to all banners at once through the shared viewState. On success the
 * task id and result are stored, so the go-view button can hand the result to the stage, directly
 * in a StageActivity or by routing to a new stage board, and then clear the task.
 */
package com.alnedex.android.page.stage.ui.bone.action.extraction

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.bone.action.extraction.BoneActionExtractionTaskListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.alnedex.android.page.stage.util.StagePlayScriptNameUtil
import com.syneren.android.ui.global.content.GlobalUiContentItem
import com.syneren.android.ui.global.contract.GlobalActivity
import com.callevex.android.stage.common.size.BoardSize

import org.slf4j.LoggerFactory

class BoneActionExtractionContentUi : GlobalUiContentItem(), BoneActionExtractionTaskListener {

  @Suppress("MemberVisibilityCanBePrivate")
  companion object {
    const val ID = "bone_action_extraction"

    private val logger = LoggerFactory.getLogger(BoneActionExtractionContentUi::class.java)
  }

  /**
   * Result of the last successful task; null until onTaskSuccess, and goView opens nothing while
   * it is null.
   */
  private var mResult: BoneActionExtractionResult? = null

  /**
   * Set by onTopActivityChange; goView acts on this activity's host.
   */
  private var topActivity: GlobalActivity? = null
  /**
   * One banner view per global activity, removed again when that activity is destroyed.
   */
  internal var contentViewMap: MutableMap<GlobalActivity, View> = mutableMapOf()

  /**
   * Empty until a task succeeds; goView clears the service task only when it is non-empty.
   */
  private var mTaskId: String = ""

  internal val viewState = BoneExtractionContentUiState()


  override fun onCreate() {
    ServiceContext.boneActionExtraction().addTaskListener(this)
  }


  override fun onGlobalActivityCreate(globalActivity: GlobalActivity) {
    val globalView = globalActivity.queryGlobalView()

    val view = View.inflate(
      globalView.context,
      R.layout.layout_bone_action_extraction_tip,
      null
    )

    // The banner spans the full width at the top and wraps its content in height.
    globalView.addView(
      view, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.TOP
      )
    )

    view.findViewById<TextView>(R.id.goto_view_text_view).setOnClickListener {
      goView()
      // The banners are hidden 500 ms after goView, on the UI thread.
      ThreadUtil.execDelayOnUi({
        viewState.hideAll(contentViewMap.values.toList())
      }, 500)
    }

    view.findViewById<TextView>(R.id.try_again_text_view).setOnClickListener {
      viewState.hideAll(contentViewMap.values.toList())
    }

    // The new banner receives the shared viewState before it is stored, so a later activity gets
    // the same state as the others.
    viewState.putStateToView(view)

    contentViewMap[globalActivity] = view
  }


  override fun onGlobalActivityDestroy(globalActivity: GlobalActivity) {
    val globalView = globalActivity.queryGlobalView()
    // Removes every view in the global view, not only this banner.
    globalView.removeAllViews()

    contentViewMap.remove(globalActivity)

    // topActivity is cleared only when it is the activity being destroyed and its host is a
    // StageActivity.
    val current = topActivity
    if (current != null && current === globalActivity) {
      val host = current.queryHost()
      if (host is StageActivity) {
        topActivity = null
      }
    }

  }

  override fun onTopActivityChange(globalActivity: GlobalActivity) {
    topActivity = globalActivity
  }


  /**
   * Resets the shared state and drops the top activity; contentViewMap is left unchanged.
   */
  override fun onMainActivityDestroy() {
    viewState.resetAllState()

    topActivity = null
  }


  /**
   * Id and result are stored before the banners switch to finished, so a go-view click can use
   * them.
   */
  private fun showFinish(taskId: String, result: BoneActionExtractionResult) {
    mTaskId = taskId
    this.mResult = result

    viewState.showFinish(contentViewMap.values.toList())
  }

  /**
   * Opens the extraction result on the stage, then clears the finished task.
   */
  internal fun goView() {
    topActivity?.run {
      val activity = queryHost()

      if (activity is StageActivity) {
        activity.componentProvider?.run {
          mResult?.run {
            provideStageEventHandler().onBoneExtractionReady(this)
          }
        }
      } else {
        // Outside a StageActivity a fixed 720p horizontal board is used, and the result travels as
        // JSON tagged with ID.
        val boardSize = BoardSize.SIZE_720P_HORIZONTAL
        mResult?.run {
          StageBoardRouteUtil.prepareAndRouteToStageBoard(
            activity,
            StagePlayScriptNameUtil.createDefault(),
            boardSize,
            ID,
            JsonUtil.toJson(this)
          )
        }
      }
    }

    // Runs even when nothing was opened because topActivity or mResult was null.
    if (mTaskId.isNotEmpty()) {
      ServiceContext.boneActionExtraction().clearTheOldTask(mTaskId)
    }

  }


  override fun onTaskStart(taskId: String) {
    logger.info("onTaskStart taskId:$taskId")
    // A new task always starts at progress 0.
    viewState.showProgress(contentViewMap.values.toList(), 0)
  }

  override fun onTaskProgressUpdate(taskId: String, progress: Int) {
    logger.info("onTaskProgressUpdate taskId:$taskId")
    viewState.showProgress(contentViewMap.values.toList(), progress)
  }

  override fun onTaskSuccess(taskId: String, result: BoneActionExtractionResult) {
    logger.info("onTaskSuccess taskId:$taskId")
    showFinish(taskId, result)
  }

  override fun onTaskFail(taskId: String, message: String?) {
    logger.info("onTaskFail taskId:$taskId")
    // A null message becomes an empty string, and the failed task is cleared at once; mResult and
    // mTaskId are not touched.
    viewState.showFail(contentViewMap.values.toList(), message ?: "")
    ServiceContext.boneActionExtraction().clearTheOldTask(taskId)

    // Only global activities that are themselves StageActivity instances are notified.
    contentViewMap.keys.forEach {
      if (it is StageActivity) {
        it.onBoneExtractionTaskFail()
      }
    }
  }


  override val id: String get() {
    return ID
  }
}
