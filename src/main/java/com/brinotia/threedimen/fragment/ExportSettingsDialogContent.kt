package com.brinotia.threedimen.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevex.android.inner.ExportOption

/**
 * The export settings row: a title and the current choice ("1080P · 30fps"); a tap opens the
 * picker. title and hint default to the plain labels when null; hintColor to grey.
 */
@Composable
internal fun ExportSettingsDialogContent(
    summary: String,
    modifier: Modifier,
    title: String?,
    hint: String?,
    hintColor: Color?,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(title ?: "Export settings", fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text((hint ?: "") + summary + " >", fontSize = 14.sp, color = hintColor ?: Color.Gray)
    }
}

/**
 * The picker: one row of resolutions and one of frame rates; the selected option is bold. Each
 * tap reports the option at once; the dialog closes through onDismiss.
 */
@Composable
internal fun ResolutionPicker(
    profiles: List<ExportOption>,
    presets: List<ExportOption>,
    onProfile: (ExportOption) -> Unit,
    onPreset: (ExportOption) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OptionRow(profiles, onProfile)
                OptionRow(presets, onPreset)
            }
        }
    )
}

@Composable
private fun OptionRow(options: List<ExportOption>, onPick: (ExportOption) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        options.forEach { option ->
            Text(
                option.title,
                modifier = Modifier.clickable { onPick(option) },
                fontWeight = if (option.selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
