/*
 * Builds and shows a fresh bottom sheet from the choose-draw layout on each call, and its close
 * button dismisses that sheet.
 */
package com.alnedex.android.page.main.ui.anydraw

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alnedex.android.page.main.R

class AnyDrawUi {
    companion object {
        fun showChooseDialog(context: Context) {
            val dialog = BottomSheetDialog(context)

            dialog.setContentView(R.layout.dialog_choose_draw)

            // The !! throws if the inflated layout has no close_btn view.
            dialog.findViewById<FloatingActionButton>(R.id.close_btn)!!.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
