package com.alnedex.android.page.stage.ui.create.talk.start

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.create.chat.SimpleRole
import com.callevex.android.inner.AiTalkLine

/**
 * The 3D AI talk start screen: the two roles (a tap picks another), the scene, the lines (edit in
 * place, a long press copies, x deletes), a line for each role, the AI script writer and generate.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TalkStartScreen(
    roles: List<SimpleRole>,
    scene: ThreeDimenMaterialInfoResp?,
    talkItems: List<AiTalkLine>,
    loading: Boolean,
    onBack: () -> Unit,
    onGenerate: () -> Unit,
    onAiScript: () -> Unit,
    onChooseScene: () -> Unit,
    onChooseRole: (Int) -> Unit,
    onAddLine: (Int, String) -> Unit,
    onUpdateLine: (Int, String) -> Unit,
    onDeleteLine: (Int) -> Unit,
    onCopyLine: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBack) { Text("返回") }
            TextButton(onClick = onAiScript) { Text("AI写剧本") }
        }
        if (loading) {
            CircularProgressIndicator()
            return@Column
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            roles.forEachIndexed { index, role ->
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.clickable { onChooseRole(index) }) {
                    AsyncImage(model = role.icon, contentDescription = role.name, modifier = Modifier.size(56.dp))
                    Text(role.name)
                }
            }
        }
        Text("场景：" + (scene?.name ?: ""), modifier = Modifier.clickable(onClick = onChooseScene))
        talkItems.forEachIndexed { index, line ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(model = line.icon, contentDescription = null, modifier = Modifier.size(32.dp)
                    .combinedClickable(onClick = {}, onLongClick = { onCopyLine(line.text) }))
                OutlinedTextField(value = line.text, onValueChange = { onUpdateLine(index, it) }, modifier = Modifier.weight(1f))
                TextButton(onClick = { onDeleteLine(index) }) { Text("×") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            roles.forEachIndexed { index, role ->
                TextButton(onClick = { onAddLine(index, "") }) { Text("+ " + role.name) }
            }
        }
        Button(onClick = onGenerate, modifier = Modifier.fillMaxWidth()) { Text("生成动画") }
    }
}
