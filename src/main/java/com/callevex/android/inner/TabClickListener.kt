/*
 * Handles the back button and the left and right tab headers of the detail list. Mode 0 finishes
 * the hosting activity, mode 1 selects tab 1, and any other mode selects tab 2. Selecting a tab
 * updates selectedTab and switches the content. It also shows only the matching indicator and
 * gives the chosen tab label one color and the other label a second color.
 */
package com.callevex.android.inner

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.page.user.ui.task.PiDanDetailListMainView
import com.brinotia.pieces.R

/**
 * 明细页返回与左右标签切换的点击监听器
 */
class TabClickListener(val view: PiDanDetailListMainView, val mode: Int) : View.OnClickListener
{
    override fun onClick(v: View) {
        when(mode) {
            // view.context must be an Activity, or the cast throws.
            0 -> (view.context as Activity).finish()
            1 -> {
                // Clicking the tab that is already selected does nothing, so the list, indicators
                // and colors are not reset.
                if(view.selectedTab != 1) {
                    view.selectedTab = 1
                    view.switchTab(1)
                    view.findViewById<View>(R.id.indicator_l).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.indicator_r).visibility = View.INVISIBLE
                    view.findViewById<RecyclerView>(R.id.pidan_detail_rv).i0(0)
                    view.findViewById<TextView>(R.id.tab_l).
                    setTextColor(Color.parseColor("#ff111111"))
                    view.findViewById<TextView>(R.id.tab_r).
                    setTextColor(Color.parseColor("#ffa8a8a8"))
                }
            }
            else -> {
                // Any mode other than 0 or 1 selects the right tab, mirroring mode 1 with the
                // indicators and colors swapped.
                if(view.selectedTab != 2) {
                    view.selectedTab = 2
                    view.switchTab(2)
                    view.findViewById<View>(R.id.indicator_l).visibility = View.INVISIBLE
                    view.findViewById<View>(R.id.indicator_r).visibility = View.VISIBLE
                    view.findViewById<RecyclerView>(R.id.pidan_detail_rv).i0(0)
                    view.findViewById<TextView>(R.id.tab_l).
                    setTextColor(Color.parseColor("#ffa8a8a8"))
                    view.findViewById<TextView>(R.id.tab_r).
                    setTextColor(Color.parseColor("#ff111111"))
                }
            }
        }
    }
}
