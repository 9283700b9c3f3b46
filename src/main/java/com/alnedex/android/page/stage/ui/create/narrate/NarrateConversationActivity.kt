package com.alnedex.android.page.stage.ui.create.narrate

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.AlertDialogBuilder
import com.callevex.android.inner.ClipBoardDialog
import com.callevex.android.inner.ClipDialogDismissListener
import com.callevex.android.inner.ConversationMessage
import com.callevex.android.inner.DelayedRunnable
import com.callevex.android.inner.DialogCallback
import com.callevex.android.inner.DialogViewHolder
import com.callevex.android.inner.ListData
import com.callevex.android.inner.NarrateContent
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.setComposeContent

class NarrateConversationActivity : AppCommonActivity() {

    private var hasClipboardDialog = false

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    companion object {
        private val logger =
            org.slf4j.LoggerFactory.getLogger(NarrateConversationActivity::class.java)!!

        /**
         * Shared by all instances; onResume schedules the delayed action only while this is empty.
         */
        var pendingText = ""

        /**
         * Marks the activity as showing the clipboard dialog before building it; the dialog cannot
         * be cancelled by back or an outside touch.
         */
        fun showClipDialog(activity: NarrateConversationActivity, data: String = "") {
            activity.hasClipboardDialog = true
            val callback = DialogCallback(activity)
            val dialogViewHolder = DialogViewHolder(
                activity, activity.roleIconUrl, data, callback, "", ""
            )
            val clipConvert = View.inflate(
                activity,
                R.layout.dialog_narrate_clip_board,
                null
            )!!

            val clipDialog: Dialog = AlertDialogBuilder(activity, R.style.TransparentAppCompatDialog)
                .setView(clipConvert)
                .setCancelable(false)
                .create()

            // Needs both the inflated view and the dialog, and runs before show().
            dialogViewHolder.afterViewAndDialogCreate(
                clipConvert,
                clipDialog
            )
            clipDialog.show()
            clipDialog.setOnDismissListener(ClipDialogDismissListener(activity, 1))
        }
    }

    private val roleIconUrl: String =
        "https://imgs.example/data/cms/2021-01-30/3e0c1b57e39344ac82449529cf93e400.png"

    /**
     * 输入框文本。
     */
    private val inputText by mutableStateOf("")

    /**
     * 是否展示气泡提示。
     */
    private val isBubbleTipVisible = mutableStateOf(true)

    private fun hideBubbleTip() {
        isBubbleTipVisible.value = false
    }

    /**
     * 判断当前会话中是否只有气泡提示。
     */
    private fun isLongPressTipOnly(): Boolean {
        val bubbleTip = ResourceUtils2.getString2(R.string.publicity_long_press_bubble_tips)
        // True only when the list holds one message whose trimmed text equals the tip string.
        return messages.size == 1 && messages.firstOrNull()?.content?.trim() == bubbleTip
    }

    /**
     * 消息列表。
     */
    private val messages: ListData<ConversationMessage> = ListData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化气泡提示消息
        val bubbleTip = ResourceUtils2.getString2(R.string.publicity_long_press_bubble_tips)
        // After this step the list holds exactly the tip message, marked as first.
        messages.clear()
        messages += ConversationMessage(
            content = bubbleTip, iconUrl = roleIconUrl, isFirst = true
        )

        "".let {
            ClipBoardDialog.clipContent = it
        }

        setComposeContent {
            NarrateContent(this, 1)
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        "".let {
            ClipBoardDialog.lastClipContent = it
        }
    }

    private var hasResumed = false

    override fun onRestart() {
        super.onRestart()
    }


    override fun onResume() {
        super.onResume()
        // With no pending or typed text and only the tip shown, the action is posted to the decor
        // view, so it runs later on the main thread.
        if (pendingText.isEmpty() && this.inputText.isEmpty() && isLongPressTipOnly()) {
            val ditView = window.decorView
            ditView.post(DelayedRunnable(this, 14))
        } else if (!hasResumed) {
            // Set only on a resume that posts nothing.
            hasResumed = true
        }
    }

}
