/*
 * Builds non-cancelable dialogs on a transparent style, each holding a layout with a
 * LottieAnimationView loaded from the given asset path. create only builds the dialog and
 * createAndShow also shows it. createAndShowProgress shows one from another layout and wraps it in
 * a ProgressDialog, so callers can set the animation frame and later allow cancelling. None of
 * these methods dismisses the dialog, so the caller must.
 */
package com.alnedex.android.basics.ui.util.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.alnedex.android.basics.ui.R

class LottieDialogUtil {
    companion object {
        fun createAndShow(
            context: Context,
            assetFilePath: String,
            show: Boolean = false
        ): AlertDialog {
            val view: View = View.inflate(context, R.layout.dialog_loading_lottie_auto, null)
            val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.lottie_view)
            // The path is resolved inside the app's assets, not on the file system.
            lottieAnimationView.setAnimation(assetFilePath)
            val dialog: AlertDialog = AlertDialog.Builder(context, R.style.TransparentAppCompatDialog)
                .setView(view)
                .setCancelable(false).create()
            dialog.show()
            return dialog
        }

        fun create(
            context: Context,
            assetFilePath: String
        ): AlertDialog {
            val view: View = View.inflate(context, R.layout.dialog_loading_lottie_auto, null)
            val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.lottie_view)
            lottieAnimationView.setAnimation(assetFilePath)
            val dialog: AlertDialog = AlertDialog.Builder(context, R.style.TransparentAppCompatDialog)
                .setView(view)
                .setCancelable(false).create()
            return dialog
        }

        fun createAndShowProgress(
            context: Context,
            assetFilePath: String
        ): ProgressDialog {
            val view: View = View.inflate(context, R.layout.dialog_loading_lottie, null)
            val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.lottie_view)
            lottieAnimationView.setAnimation(assetFilePath)
            val dialog: AlertDialog = AlertDialog.Builder(context, R.style.TransparentAppCompatDialog)
                .setView(view)
                .setCancelable(false).create()
            dialog.show()
            // The returned object captures the shown dialog and its inflated view, so every later
            // call acts on this same dialog.
            return object : ProgressDialog{
                override fun dialog(): AlertDialog {
                    return dialog
                }

                // Lottie progress is a fraction of the animation from 0f to 1f. The view is looked
                // up again from the captured layout on each call.
                override fun setProgress(progress: Float) {
                    val lottieAnimationView: LottieAnimationView = view.findViewById(R.id.lottie_view)
                    lottieAnimationView.progress = progress
                }

                // The dialog starts non-cancelable, and passing true lets the back key cancel it.
                override fun setCancelable(cancel: Boolean) {
                    dialog.setCancelable(cancel)
                }

            }
        }
    }
}
