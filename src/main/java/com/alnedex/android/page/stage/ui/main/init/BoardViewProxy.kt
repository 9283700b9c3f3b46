/*
 * Sizes the stage screen's board container and owns its loading dialog and optional beginner
 * guide. The calls must come in order: onActivityCreate first, because it sets the container. Then
 * onIntentDataLoad, because it sets the board size that changeBoardViewToNormal reads. The
 * container's ratio switches between the size's own ratio and a fixed 9:16. Hiding the loading
 * dialog is what starts the guide.
 */
package com.alnedex.android.page.stage.ui.main.init

import android.app.Activity
import android.app.Dialog
import com.alnedex.android.basics.ui.util.dialog.LottieDialogUtil
import com.alnedex.android.basics.ui.widget.FixedRadioFrameLayout
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.init.novice.guide.NoviceGuideProxy
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.callevex.android.stage.common.size.BoardSize

class BoardViewProxy {
    /**
     * lateinit, so changeBoardViewToNormal throws UninitializedPropertyAccessException if it runs
     * before onIntentDataLoad.
     */
    private lateinit var mIntentBoardSize: BoardSize
    private var mNoviceGuide = false

    private lateinit var mBoardViewContainer: FixedRadioFrameLayout

    private var mLoadingDialog: Dialog? = null

    private var noviceGuideProxy: NoviceGuideProxy? = null

    /**
     * Used by changeBoardViewToMax and returned by getMaxRatio, so both see the same ratio.
     */
    private val MAX_RATIO = "9:16"

    fun onActivityCreate(activity: Activity) {
        mBoardViewContainer = activity.findViewById(R.id.board_view_container)

        mLoadingDialog = LottieDialogUtil.create(activity, "lottie/100-loading.json")
    }

    fun onIntentDataLoad(intentSize: BoardSize, noviceGuide: Boolean, activity: Activity) {
        this.mIntentBoardSize = intentSize
        this.mNoviceGuide = noviceGuide

        // Both DrawBoard settings get the same width and height from the intent size.
        DrawBoard.setElementMaxValue(intentSize.width.toFloat(), intentSize.height.toFloat())
        DrawBoard.setCanvasDrawValue(intentSize.width.toFloat(), intentSize.height.toFloat())

        // Runs before the guide is created, so the container already has the intent ratio when the
        // guide exists.
        changeBoardViewToNormal()

        if (mNoviceGuide) {
            noviceGuideProxy = NoviceGuideProxy(activity)
        }
    }

    fun changeBoardViewToNormal() {
        // The ratio is assigned only when it differs, so repeated calls with an unchanged ratio
        // leave the container alone.
        if (mBoardViewContainer.layoutRadio != mIntentBoardSize.ratio) {
            mBoardViewContainer.layoutRadio = mIntentBoardSize.ratio
        }
    }

    fun changeBoardViewToMax() {
        if (mBoardViewContainer.layoutRadio != MAX_RATIO) {
            mBoardViewContainer.layoutRadio = MAX_RATIO
        }
    }

    fun showLoadingDialog() {
        mLoadingDialog?.show()
    }

    fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()

        // The guide starts only once loading ends, and only if onIntentDataLoad was given
        // noviceGuide = true.
        noviceGuideProxy?.onNoviceStart()
    }

    fun getMaxRatio() = MAX_RATIO

    fun release() {
        // Nulling the dialog turns later showLoadingDialog calls into no-ops; the guide proxy is
        // kept.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }
}
