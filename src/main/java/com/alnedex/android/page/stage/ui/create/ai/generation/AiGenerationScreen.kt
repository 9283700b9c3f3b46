package com.alnedex.android.page.stage.ui.create.ai.generation

import android.app.Activity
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alnedex.android.direct.service.service.user.UserService
import com.callevex.android.inner.AiGenerationViewModel
import com.callevex.android.inner.GeneratedScriptHolder
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.Router
import com.callevex.android.inner.ToastHelper
import com.brinotia.pieces.R

/**
 * What the AI generation screen keeps besides its view model: the host activity and the name
 * being typed for a new character.
 */
class AiGenerationState(val activity: Activity) {
    val newName = mutableStateOf("")

    /** Starts the generation; without login it asks for login and opens the login page. */
    fun generate(viewModel: AiGenerationViewModel) {
        if (!UserService.getInstance().isLoggedIn()) {
            ToastHelper.show(activity, ResourceHelper.getString(R.string.please_login_first))
            Router.instance.navigate(activity, "/user/login")
            return
        }
        viewModel.generate()
    }

    /** Hands the script back to the screen that opened this one and closes; nothing without a script. */
    fun useScript(viewModel: AiGenerationViewModel) {
        val generated = viewModel.script.value ?: return
        GeneratedScriptHolder.pendingScript = generated
        ToastHelper.show(activity, "已回填对话")
        activity.finish()
    }
}

@Composable
fun rememberAiGenerationState(activity: Activity): AiGenerationState = remember(activity) { AiGenerationState(activity) }

@Composable
fun AiGenerationHomeScreen(state: AiGenerationState, viewModel: AiGenerationViewModel) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("AI 生成对话")
            TextButton(onClick = { state.activity.finish() }) { Text("关闭") }
        }
        Text("对话人物")
        viewModel.characters.toList().forEach { name ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(name)
                TextButton(onClick = { viewModel.characters.remove(name) }) { Text("删除") }
            }
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            OutlinedTextField(
                value = state.newName.value,
                onValueChange = { state.newName.value = it },
                modifier = Modifier.weight(1f),
                singleLine = true
            )
            TextButton(onClick = {
                viewModel.addName(state.newName.value)
                state.newName.value = ""
            }) { Text("添加") }
        }
        Text("对话背景")
        OutlinedTextField(
            value = viewModel.background.value,
            onValueChange = { viewModel.background.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        viewModel.errorMessage.value?.let {
            Text(it, color = Color.Red)
        }
        if (viewModel.loading.value) {
            CircularProgressIndicator()
        } else {
            Button(onClick = { state.generate(viewModel) }, modifier = Modifier.fillMaxWidth()) { Text("生成对话") }
        }
        viewModel.script.value?.let { script ->
            script.lines.forEach { line -> Text("${line.speaker}：${line.text}") }
            Button(onClick = { state.useScript(viewModel) }, modifier = Modifier.fillMaxWidth()) { Text("使用该对话") }
        }
    }
}
