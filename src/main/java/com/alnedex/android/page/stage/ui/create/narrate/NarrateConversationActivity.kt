/*
 * Turns a story into speech bubbles, then opens the AI 2D show with them as subtitles. The bubbles
 * live in a snapshot list that the Compose screen reads. splitInput fills it from the server,
 * useClipText fills it from the clipboard, and deleteMessage trims it. A hint bubble marked
 * isFirst stands in whenever there are no sentences and is never sent on. On resume, while only
 * the hint shows and nothing is typed, the clipboard text is offered once in a dialog.
 */
package com.alnedex.android.page.stage.ui.create.narrate

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import android.content.ClipboardManager
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.callevex.android.inner.ClipBoardDialog
import com.callevex.android.inner.ConversationMessage
import androidx.compose.runtime.snapshots.SnapshotStateList as ListData
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.Router
import com.callevex.android.inner.TitleUtils
import com.callevex.android.inner.ToastHelper
import androidx.activity.compose.setContent as setComposeContent

class NarrateConversationActivity : AppCommonActivity() {

    /**
     * Stops dialogs from stacking. It is set when the clip dialog is built and cleared only when
     * that dialog is dismissed.
     */
    private var hasClipboardDialog = false

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    companion object {
        private val logger =
            org.slf4j.LoggerFactory.getLogger(NarrateConversationActivity::class.java)!!

        /**
         * This is shared across instances, and onResume skips the clipboard offer while it holds
         * text.
         */
        var pendingText = ""

        fun showClipDialog(activity: NarrateConversationActivity, data: String = "") {
            activity.hasClipboardDialog = true
            val clipConvert = View.inflate(
                activity,
                R.layout.dialog_narrate_clip_board,
                null
            )!!

            // The dialog is not cancelable, so only OK or Cancel close it. Either way, the dismiss
            // listener clears the flag.
            val clipDialog: Dialog = AlertDialogBuilder(activity, R.style.TransparentAppCompatDialog)
                .setView(clipConvert)
                .setMessage(data)
                // Using the copied text makes it the title and its lines the bubbles.
                .setPositiveButton(android.R.string.ok) { _, _ -> activity.useClipText(data) }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(false)
                .create()

            clipDialog.show()
            clipDialog.setOnDismissListener { activity.hasClipboardDialog = false }
        }
    }

    /**
     * Icon shown beside every bubble, including the hint.
     */
    private val roleIconUrl: String =
        "https://imgs.example/data/cms/2021-01-30/3e0c1b57e39344ac82449529cf93e400.png"

    /**
     * 输入框文本。
     */
    private var inputText by mutableStateOf("")

    private val isSending = mutableStateOf(false)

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
        // The content is trimmed before comparing, so a hint with stray spaces still counts. Any
        // second bubble makes this false.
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
        messages.clear()
        // Starting with only the hint bubble lets the first onResume offer the clipboard.
        messages += ConversationMessage(
            content = bubbleTip, iconUrl = roleIconUrl, isFirst = true
        )

        "".let {
            // Clears the shared pending clip but keeps lastClipContent, so text already offered is
            // not asked again.
            ClipBoardDialog.clipContent = it
        }

        setComposeContent {
            // The screen reads inputText and messages directly, so typing and list changes
            // recompose it.
            NarrateConversationScreen(
                inputText, messages, isSending.value, isBubbleTipVisible.value, getString(R.string.ai_narrate_operation_tips),
                { inputText = it }, ::finish, ::splitInput, ::deleteMessage, ::generateVideo
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        "".let {
            // Forgets the last offered text, so a new instance of this screen may offer the same
            // clipboard text again.
            ClipBoardDialog.lastClipContent = it
        }
    }

    private var hasResumed = false

    /** Offers the clipboard text once: text already offered (lastClipContent) is not asked again. */
    fun checkClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read, coerced to text. An empty or missing clip yields null.
        val content = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString()
        if (content.isNullOrBlank() || content == ClipBoardDialog.lastClipContent || hasClipboardDialog) {
            return
        }
        ClipBoardDialog.clipContent = content
        // Both fields are set before the dialog opens, so pressing Cancel still stops the same
        // text from being offered on the next resume.
        ClipBoardDialog.lastClipContent = content
        showClipDialog(this, content)
    }

    /** The copied text's first line (at most 10 characters) becomes the title, its lines the bubbles. */
    fun useClipText(text: String) {
        val lines = TitleUtils.splitContent(text) as List<String>
        inputText = TitleUtils.buildTitle("", lines)
        showSentences(lines)
    }

    /** Replaces the bubbles with the sentences; with none left, the hint bubble comes back. */
    fun showSentences(sentences: List<String>) {
        messages.clear()
        // Example: [" Hi ", "", "Bye"] becomes two bubbles, "Hi" and "Bye", because blank entries
        // are dropped.
        sentences.map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            messages += ConversationMessage(content = it, iconUrl = roleIconUrl)
        }
        if (messages.isEmpty()) {
            messages += ConversationMessage(
                content = ResourceUtils2.getString2(R.string.publicity_long_press_bubble_tips), iconUrl = roleIconUrl, isFirst = true
            )
        }
        // The tip is hidden even when the hint bubble is restored.
        hideBubbleTip()
    }

    /** Splits the typed story into sentences on the server; an empty story only shows a hint. */
    fun splitInput() {
        val input = inputText.trim()
        if (input.isEmpty()) {
            ToastHelper.show(this, getString(R.string.please_input_content))
            return
        }
        isSending.value = true
        // On success, the server's sentences replace every bubble, including the hint. On failure,
        // the server message is toasted and the bubbles are kept.
        APIContext.utils().splitSentence(input)
            .onSuccess { sentences ->
                showSentences(sentences)
                isSending.value = false
            }
            .onFail { _, message ->
                ToastHelper.show(this, message)
                isSending.value = false
            }
            .execute()
    }

    /** A long press removes a sentence; the hint bubble cannot be removed. */
    fun deleteMessage(index: Int) {
        // Out-of-range indexes and the hint bubble are ignored.
        if (index !in messages.indices || messages[index].isFirst) {
            return
        }
        messages.removeAt(index)
        // Example: with one sentence left, deleting it empties the list, and showSentences brings
        // back the hint.
        if (messages.isEmpty()) {
            showSentences(emptyList())
        }
    }

    /** Opens the AI 2D show with the title and one subtitle item per sentence; needs a sentence. */
    fun generateVideo() {
        // Hint bubbles are left out, so a list that holds only the hint counts as empty.
        val lines = messages.filter { !it.isFirst }.map { it.content }
        if (lines.isEmpty()) {
            ToastHelper.show(this, getString(R.string.please_input_content))
            return
        }
        // The title is built from the typed input and the sentences. The items are serialized to
        // JSON for the route's subtitle parameter.
        val items = TitleUtils.buildItems(12, TitleUtils.buildTitle(inputText, lines), null, lines)
        Router.instance.goWithMapParams(this, "/create/three_dimen/ai2d", mapOf("subtitle" to JSON.toJSONString(items)))
    }

    override fun onRestart() {
        super.onRestart()
    }


    override fun onResume() {
        super.onResume()
        // The clipboard is offered only when nothing is pending, no input is typed, and only the
        // hint bubble shows.
        if (pendingText.isEmpty() && this.inputText.isEmpty() && isLongPressTipOnly()) {
            val ditView = window.decorView
            // Posted to the decor view, so the clipboard read runs after onResume returns.
            ditView.post { checkClipboard() }
        } else if (!hasResumed) {
            hasResumed = true
        }
    }

}
