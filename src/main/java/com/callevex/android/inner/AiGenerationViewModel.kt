package com.callevex.android.inner

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.ConversationScript
import org.slf4j.LoggerFactory

/**
 * State of the AI dialogue generation screen: the characters who talk, the background of the
 * talk, and the script the server writes for them.
 */
class AiGenerationViewModel : ViewModel() {

    val characters = mutableStateListOf<String>()
    val background = mutableStateOf("")
    val loading = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val script = mutableStateOf<ConversationScript?>(null)

    /** Raised once the names handed over by the calling screen are in the list. */
    val presetNamesLoaded = mutableStateOf(false)

    /** Adds a character; blank names and names already in the list are ignored. */
    fun addName(name: String) {
        val trimmed = name.trim()
        if (trimmed.isEmpty() || characters.contains(trimmed)) {
            return
        }
        characters.add(trimmed)
    }

    /**
     * Checks the input and asks the server for a dialogue. Returns false without a request when a
     * check fails; the reason is then in errorMessage.
     */
    fun generate(): Boolean {
        if (characters.isEmpty()) {
            errorMessage.value = "请至少添加一个对话人物"
            return false
        }
        if (background.value.isBlank()) {
            errorMessage.value = "请输入对话背景"
            return false
        }
        // Old error and script are cleared before the request, so no stale result is shown.
        loading.value = true
        errorMessage.value = null
        script.value = null
        APIContext.drama().getConversationV2(characters.toList(), background.value.trim(), 1)
            .onSuccess {
                script.value = it
                loading.value = false
            }
            .onFail { code, message ->
                logger.warn("conversation generation failed code:{} message:{}", code, message)
                errorMessage.value = message
                loading.value = false
            }
            .execute()
        return true
    }

    companion object {
        private val logger = LoggerFactory.getLogger(AiGenerationViewModel::class.java)
    }
}
