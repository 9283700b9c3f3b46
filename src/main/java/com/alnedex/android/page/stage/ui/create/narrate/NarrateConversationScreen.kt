package com.alnedex.android.page.stage.ui.create.narrate

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.ui.unit.dp
import com.callevex.android.inner.ConversationMessage

/**
 * The narration screen: the story input, the sentences as bubbles (a long press removes one), and
 * the actions back, split the story into sentences and make a video from the sentences.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NarrateConversationScreen(
    inputText: String,
    messages: List<ConversationMessage>,
    isSending: Boolean,
    isBubbleTipVisible: Boolean,
    tipText: String,
    onInputChange: (String) -> Unit,
    onBack: () -> Unit,
    onSplit: () -> Unit,
    onDeleteMessage: (Int) -> Unit,
    onGenerateVideo: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text("返回") }
            TextButton(onClick = onGenerateVideo) { Text("生成视频") }
        }
        if (isBubbleTipVisible) {
            Text(tipText)
        }
        messages.forEachIndexed { index, message ->
            Text(
                message.content,
                modifier = Modifier.fillMaxWidth().padding(4.dp)
                    .combinedClickable(onClick = {}, onLongClick = { onDeleteMessage(index) })
            )
        }
        OutlinedTextField(value = inputText, onValueChange = onInputChange, modifier = Modifier.fillMaxWidth())
        if (isSending) {
            CircularProgressIndicator()
        } else {
            Button(onClick = onSplit, modifier = Modifier.fillMaxWidth()) { Text("智能分句") }
        }
    }
}
