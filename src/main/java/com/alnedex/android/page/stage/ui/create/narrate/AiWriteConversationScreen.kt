package com.alnedex.android.page.stage.ui.create.narrate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * The AI writing screen: the prompt, the generated title and text (which can be copied), and the
 * actions back, clear, generate text and make a video from the text.
 */
@Composable
fun AiWriteConversationScreen(
    inputText: String,
    outputText: String,
    titleText: String,
    isSending: Boolean,
    hintText: String,
    onInputChange: (String) -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onGenerateText: () -> Unit,
    onGenerateVideo: () -> Unit
) {
    val clipboard = LocalClipboardManager.current
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text("返回") }
            TextButton(onClick = onClear) { Text("清空") }
        }
        OutlinedTextField(
            value = inputText,
            onValueChange = onInputChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(hintText) }
        )
        if (isSending) {
            CircularProgressIndicator()
        } else {
            Button(onClick = onGenerateText, modifier = Modifier.fillMaxWidth()) { Text("生成文案") }
        }
        if (titleText.isNotEmpty()) {
            Text(titleText)
        }
        if (outputText.isNotEmpty()) {
            Text(outputText)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = { clipboard.setText(AnnotatedString(outputText)) }) { Text("复制") }
                TextButton(onClick = onGenerateVideo) { Text("生成视频") }
            }
        }
    }
}
