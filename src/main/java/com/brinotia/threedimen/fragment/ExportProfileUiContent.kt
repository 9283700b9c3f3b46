/*
 * Compose UI that shows the current export profile and preset on one line and, when clicked, opens
 * a picker for both. Each pick copies the selection with one field changed, stores it in local
 * state and passes it to the fragment. Because of remember, the local state takes its first value
 * from fragment.selectedExportSelection and afterwards changes only through these picks.
 */
package com.brinotia.threedimen.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callevex.android.inner.ExportOption
import com.callevex.android.inner.ExportPreset
import com.callevex.android.inner.ExportProfile

@Composable
fun ExportProfileUiContent(fragment: VideoSaveFragment) {
    var selection by remember { mutableStateOf(fragment.selectedExportSelection) }
    var showDialog by remember { mutableStateOf(false) }
    // For example, a profile titled A and a preset titled B show as "A · B".
    val profileText = "${selection.profile.title} · ${selection.preset.title}"

    // The trailing lambda sets showDialog, which composes the picker below.
    ExportSettingsDialogContent(profileText, Modifier.padding(vertical = 12.dp), null, null, null) {
        showDialog = true
    }

    if (showDialog) {
        ResolutionPicker(
            ExportProfile.values().map {
                ExportOption(it.name, it.title, it == selection.profile)
            },
            ExportPreset.values().map {
                ExportOption(it.name, it.title, it == selection.preset)
            },
            { option ->
                val newSelection = selection.copy(profile = ExportProfile.valueOf(option.id))
                selection = newSelection
                fragment.applyExportSelection(newSelection)
            },
            { option ->
                val newSelection = selection.copy(preset = ExportPreset.valueOf(option.id))
                selection = newSelection
                fragment.applyExportSelection(newSelection)
            }
        ) { showDialog = false }
    }
}
