/*
 * Shows a server-supplied notice dialog at most once per 30-minute window for each helper
 * instance. checkForceMsg checks the time since the last request, records the current time, then
 * fetches the notice. On success, showMsgContent inflates the dialog and fills in the title and
 * body. When the notice's copy flag is 1, it also shows a button that copies a text from the
 * layout to the clipboard. A failed request shows nothing but still starts a new window.
 */
package com.alnedex.android.page.main.ui.upgrade

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.ForceMsgBean
import com.alnedex.android.page.main.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.abs

class ForceMsgHintUiHelper(private val activity: Activity) {
    
    companion object {
        /**
         * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes; this Int is widened to Long when
         * compared with the time difference.
         */
        private const val MIN_CHECK_BETWEEN_TIME = 30 * 60 * 1000
        private var logger: Logger = LoggerFactory.getLogger(ForceMsgHintUiHelper::class.java)
    }
    
    /**
     * Starts at 0, so the first call always passes the check; it is set before the request is
     * sent, not on success.
     */
    private var mLastCheckTime = 0L
    
    fun checkForceMsg() {
        if (showCheck()) {
            mLastCheckTime = System.currentTimeMillis()
            getForceMsgFromService()
        }
    }
    
    private fun getForceMsgFromService() {
        APIContext.msgApi().requestForceHintMsg().onSuccess { forceMsgBean ->
            showMsgContent(forceMsgBean)
        }.onFail { code, msg ->
        
        }.execute()
    }
    
    private fun showCheck(): Boolean {
        // Example: last request at T and a call at T + 10 min gives 600,000 < 1,800,000, so
        // nothing is fetched; abs also lets a call through when the clock has moved back by 30
        // minutes or more.
        return abs(System.currentTimeMillis() - mLastCheckTime) >= MIN_CHECK_BETWEEN_TIME
    }
    
    private fun showMsgContent(forceMsgBean: ForceMsgBean) {
        AlertDialogCreator(activity).createAndShow(R.layout.dialog_force_message, true) { v, dialog ->
            val title = v.findViewById(R.id.force_msg_title) as TextView
            title.text = forceMsgBean.title
            val content = v.findViewById(R.id.force_msg_content) as TextView
            content.text = forceMsgBean.content
            v.findViewById<ImageView>(R.id.close_iv).setHumanClickListener {
                dialog.dismiss()
            }
            // When copy is not 1, the row is INVISIBLE rather than GONE, so it still takes up its
            // space in the layout.
            if (forceMsgBean.copy == 1) {
                v.findViewById<LinearLayout>(R.id.force_msg_copy_ll).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.force_msg_click).text =
                    activity.resources.getString(R.string.force_msg_click_copy)
            } else {
                v.findViewById<LinearLayout>(R.id.force_msg_copy_ll).visibility = View.INVISIBLE
            }
            // Any tap dismisses the dialog; the clipboard write and the toast happen only when
            // copy is 1.
            v.findViewById<TextView>(R.id.force_msg_click).setHumanClickListener {
                dialog.dismiss()
                if (forceMsgBean.copy == 1) {
                    // Copies whatever text the wechat_service_count view currently shows in the
                    // inflated layout.
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "Label",
                            v.findViewById<TextView>(R.id.wechat_service_count).text.toString()
                        )
                    )
                    ToastActor.tipDefault(activity, activity.getString(com.alnedex.android.page.user.R.string.copy_wechat))
                }
            }
        }
    }
}
