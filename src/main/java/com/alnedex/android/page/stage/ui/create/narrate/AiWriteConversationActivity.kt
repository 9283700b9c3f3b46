package com.alnedex.android.page.stage.ui.create.narrate

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.R
import com.callevex.android.inner.ClipBoardDialog
import com.callevex.android.inner.Router
import com.callevex.android.inner.TitleUtils
import com.callevex.android.inner.ToastHelper
import androidx.activity.compose.setContent as setComposeContent

class AiWriteConversationActivity : AppCommonActivity() {

    private val inputText = mutableStateOf("")
    private val outputText = mutableStateOf("")
    private val titleText = mutableStateOf("")
    private val hintText = mutableStateOf("")
    private val isSending = mutableStateOf(false)

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        "".let {
            // Resets the shared clip content each time this screen is created.
            ClipBoardDialog.clipContent = it
        }

        setComposeContent {
            AiWriteConversationScreen(
                inputText.value, outputText.value, titleText.value, isSending.value, hintText.value,
                { inputText.value = it }, ::finish, ::clearDraftText, ::generateText, ::generateVideo
            )
        }
    }

    /** Clears the prompt together with the generated title and text. */
    fun clearDraftText() {
        inputText.value = ""
        titleText.value = ""
        outputText.value = ""
    }

    /**
     * Asks for a promotion text for the trimmed prompt; an empty prompt only shows a hint. Old
     * results are cleared before the request, so no stale text shows while it runs.
     */
    fun generateText() {
        val input = inputText.value.trim()
        if (input.isEmpty()) {
            ToastHelper.show(this, getString(R.string.please_input_content))
            return
        }
        titleText.value = ""
        outputText.value = ""
        isSending.value = true
        APIContext.drama().getPaperworkV2(input, "", 0)
            .onSuccess { script ->
                titleText.value = script.name
                outputText.value = script.content.joinToString("\n")
                isSending.value = false
            }
            .onFail { _, message ->
                // A blank message is replaced by the generic failure text, which is also kept as the hint.
                hintText.value = message.ifBlank { getString(R.string.ai_writing_generate_failed) }
                ToastHelper.show(this, hintText.value)
                isSending.value = false
            }
            .execute()
    }

    /**
     * Opens the AI 2D show with the text as subtitles: the title first, then one item per line of
     * the text (or of the prompt when the text has no lines). Needs a title or a text.
     */
    fun generateVideo() {
        if (titleText.value.isBlank() && outputText.value.isBlank()) {
            ToastHelper.show(this, getString(R.string.please_input_title))
            return
        }
        val lines = TitleUtils.splitContent(outputText.value)
        val titleSource = if (lines.isEmpty()) TitleUtils.splitContent(inputText.value) else lines
        val items = TitleUtils.buildItems(12, TitleUtils.buildTitle(titleText.value, titleSource), null, lines)
        Router.instance.goWithMapParams(this, "/create/three_dimen/ai2d", mapOf("subtitle" to JSON.toJSONString(items)))
    }


    override fun onDestroy() {
        super.onDestroy()

        "".let {
            // Clears the shared last clip content when this screen is destroyed, after
            // super.onDestroy.
            ClipBoardDialog.lastClipContent = it
        }
    }

}
