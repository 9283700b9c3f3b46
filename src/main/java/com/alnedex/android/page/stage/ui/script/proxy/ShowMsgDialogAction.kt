/*
 * Fills a message dialog's view with the purchase success title and text, wires its close icon,
 * and turns its click label into a copy action. Tapping that label dismisses the dialog and copies
 * the customer service text shown in the wechat_service_count view to the clipboard.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.page.stage.R

internal class ShowMsgDialogAction(private val proxy: PhoneShellBuyProxy) : (View, AlertDialog) -> Unit {
    override fun invoke(v: View, msgDialog: AlertDialog) {
        v.findViewById<TextView>(R.id.force_msg_title).text = "购买成功"
        v.findViewById<TextView>(R.id.force_msg_content).text = "我们已经收到你的订单，快马加鞭制作中，预计3-4个工作日可收到你手里。\n\n 如有什么问题，随时戳我们的客服联系。"
        v.findViewById<ImageView>(R.id.close_iv).setHumanClickListener {
            msgDialog.dismiss()
        }
        // Shows the copy row so the click label below is visible.
        v.findViewById<LinearLayout>(R.id.force_msg_copy_ll).visibility = View.VISIBLE
        v.findViewById<TextView>(R.id.force_msg_click).text = proxy.activity.resources.getString(R.string.force_msg_click_copy)
        v.findViewById<TextView>(R.id.force_msg_click).setHumanClickListener {
            msgDialog.dismiss()
            val clipboardManager = proxy.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is read from the view at tap time, under a fixed clip label.
            val clipData = ClipData.newPlainText("Label", v.findViewById<TextView>(R.id.wechat_service_count).text.toString())
            clipboardManager.setPrimaryClip(clipData)
        }
    }
}
