/*
 * Coordinates the bone frame edit screen by owning the board view, frame edit bar and preview
 * skeleton proxies and forwarding lifecycle, intent loading, back presses and UI switches to them.
 * onIntentLoad hands the intent to the board proxy, pushes the board's intent size into DrawBoard,
 * then passes the intent to the preview proxy. changeUiTo remembers the last view name so the
 * board handler gets both the new and the previous name.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.event

import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.edit.bar.FrameEditBarProxy
import com.alnedex.android.page.stage.ui.bone.action.edit.data.BoneFrameEditIntentData
import com.alnedex.android.page.stage.ui.bone.action.edit.data.RouteAction
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard

class EventHandler(val activity: AppCompatActivity, val intentData: BoneFrameEditIntentData) {

  val boardViewProxy = BoardViewProxy(activity)
  private val frameEditBarProxy = FrameEditBarProxy(this.activity)
  /**
   * Shares the same boardViewProxy instance as the rest of this class.
   */
  private val boardEventHandler = BoardEventHandler(boardViewProxy)
  private val userPreviewSkeletonProxy: UserPreviewSkeletonProxy = UserPreviewSkeletonProxy(this.activity)

  /**
   * Starts empty, so the first changeUiTo call reports an empty previous name.
   */
  private var mCurrentViewName = ""

  fun onActivityCreate() {
    boardViewProxy.onActivityCreate(activity)
    frameEditBarProxy.onActivityCreate()

    activity.findViewById<ImageButton>(R.id.back_btn).setOnClickListener { onBackPress() }

  }

  fun onBackPress() {
    // In PREVIEW mode back always finishes; otherwise the edit bar handles it first, and the
    // activity finishes only when the bar returns false.
    when {
      intentData.action == RouteAction.PREVIEW -> activity.finish()
      !frameEditBarProxy.onBackPress() -> activity.finish()
    }
  }

  fun onIntentLoad(mIntentData: BoneFrameEditIntentData) {
    boardViewProxy.onIntentDataLoad(mIntentData)

    val intentSize = boardViewProxy.intentSize
    // The size is read only after the board proxy has received the intent data.
    DrawBoard.updateSizeInfo(intentSize.width.toFloat(), intentSize.height.toFloat())

    userPreviewSkeletonProxy.onIntentLoad(mIntentData)
  }


  fun changeUiTo(viewName: String) {
    boardEventHandler.beforeUiChanged(viewName, mCurrentViewName)
    mCurrentViewName = viewName
  }

  fun onBoneActionReady() {
    // The board handler is initialised before the edit frame bar is shown.
    boardEventHandler.init()
    frameEditBarProxy.showTo(FrameEditBarProxy.EDIT_FRAME_BAR_NAME)
  }


  fun isPreviewMode(): Boolean {
    return userPreviewSkeletonProxy.isEnable
  }


}
