/*
 * Binds the face action bar's back button to cancel path recording, using the StageBarController
 * that attach supplies. Until attach runs, the nullable controller makes clicks do nothing.
 */
package com.alnedex.android.page.stage.ui.main.bar.action.face

import android.widget.ImageView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.StageBarController

class FaceActionBarFragment: BasicsFragment() {
    override var mLayoutId: Int = R.layout.layout_face_action_bar

    private var mStageBarController: StageBarController? = null
    fun attach(stageBarController: StageBarController) {
        this.mStageBarController = stageBarController
    }

    override fun onViewCreated() {
        mRootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            // Back here calls onCancelRecordPath rather than changeToNormal.
            mStageBarController?.onCancelRecordPath()
        }
    }
}
