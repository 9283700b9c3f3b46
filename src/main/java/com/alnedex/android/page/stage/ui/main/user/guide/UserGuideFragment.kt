/*
 * Shows the stage play guide as a full-screen dialog with a transparent window. Tapping the play
 * button posts the USER_GUIDE_PLAY_LIST event, records through UserGuideUiUtil that the guide was
 * shown, and dismisses the dialog.
 */
package com.alnedex.android.page.stage.ui.main.user.guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.page.stage.R

class UserGuideFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated with a null parent, so layout params on its root are not applied;
        // onResume sets the window size instead.
        return inflater.inflate(R.layout.layout_point_to_play, null)
    }

    override fun onResume() {
        val dm = requireContext().resources.displayMetrics
        dialog?.window?.let {
            // The window is sized to the full display each time the dialog resumes. The
            // transparent background lets the screen behind show through.
            it.setLayout(dm.widthPixels, dm.heightPixels)
            it.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        }
        super.onResume()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.play_btn).setOnClickListener {
            // 已展示
            EventService.post("USER_GUIDE_PLAY_LIST")
            UserGuideUiUtil.signShowed()
            // Allowing state loss avoids an exception if the fragment state was already saved when
            // the tap is handled.
            dismissAllowingStateLoss()
        }
    }
}
