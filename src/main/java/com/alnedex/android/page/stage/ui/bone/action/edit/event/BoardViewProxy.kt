/*
 * Wraps the activity's board surface and its fixed-ratio container, switching the container
 * between the intent size ratio and 9:16, and owns a non-cancelable loading dialog.
 * onActivityCreate has to run before any ratio change or dialog call, because the container and
 * dialog are lateinit and throw until assigned.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.event

import android.app.Activity
import android.app.Dialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.edit.data.BoneFrameEditIntentData
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.callevex.android.stage.common.size.BoardSize

class BoardViewProxy(private val activity: Activity) {

    /**
     * Looked up when the proxy is constructed, so the activity's content view must already contain
     * it.
     */
    var boardSurfaceView = activity.findViewById<BoardSurfaceView>(R.id.board_surface_view)

    private lateinit var mBoardViewContainer: FixedRadioFrameLayout

    private var mIntentBoardSize: BoardSize = BoardSize.SIZE_720P_VERTICAL

    private val MAX_RATIO = "9:16"

    private lateinit var mLoadingDialog: Dialog

    val intentSize: BoardSize
        get() {
            return mIntentBoardSize
        }

    fun onActivityCreate(activity: Activity) {
        mBoardViewContainer = activity.findViewById(R.id.board_view_container)

        mLoadingDialog = MaterialAlertDialogBuilder(activity)
            .setMessage(ResourcesUtil.getString(R.string.data_uploading))
            .setCancelable(false)
            .create()
    }

    fun onIntentDataLoad(mIntentData: BoneFrameEditIntentData) {
        // Both DrawBoard limits are set to the intent size before the container takes the intent
        // ratio.
        DrawBoard.setElementMaxValue(mIntentBoardSize.width.toFloat(), mIntentBoardSize.height.toFloat())
        DrawBoard.setCanvasDrawValue(mIntentBoardSize.width.toFloat(), mIntentBoardSize.height.toFloat())

        changeBoardViewToNormal()
    }


    fun changeBoardViewToNormal() {
        // The ratio is assigned only when it differs, so repeated calls leave the container as is.
        if (mBoardViewContainer.layoutRadio != mIntentBoardSize.ratio)
            mBoardViewContainer.layoutRadio = mIntentBoardSize.ratio
    }

    fun changeBoardViewToMax() {
        if (mBoardViewContainer.layoutRadio != MAX_RATIO)
            mBoardViewContainer.layoutRadio = MAX_RATIO
    }

    fun showLoadingDialog() {
        mLoadingDialog.show()
    }

    fun hideLoadingDialog() {
        mLoadingDialog.dismiss()
    }

    fun getMaxRatio(): String {
        return MAX_RATIO
    }
}
