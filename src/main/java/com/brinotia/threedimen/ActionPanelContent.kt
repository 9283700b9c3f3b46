/*
 * A composable that reads the visibility flags and label strings from Ai2dShowActivity each time
 * it composes, then passes them to Ai2dActionPanel with four callbacks. The callbacks are
 * remembered with the activity as key, so recompositions reuse the same lambda instances while the
 * activity stays the same.
 */
package com.brinotia.threedimen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class ActionPanelContent(private val activity: Ai2dShowActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val visible = activity.ai2dActionsVisible
        val aiGeneratedContentLabelVisible = activity.aiGeneratedContentLabelVisible
        val labelText = activity.getString(R.string.ai_generated_content_label)
        val changeTemplateText = activity.getString(R.string.ai_2d_switch_template)
        val changeVoiceText = activity.getString(R.string.ai_2d_switch_voice)
        val exportText = activity.getString(R.string.ai_preview_export_now)
        val advancedEditText = activity.getString(R.string.ai_preview_advanced_edit)
        // Bound method references keep pointing at this activity instance for as long as it is the
        // remember key.
        val onChangeTemplate = remember(activity) { activity::openTemplateChooser }
        val onChangeVoice = remember(activity) { activity::openVoiceChooser }
        val onExportToLibrary = remember(activity) {
            {
                // Export and save-draft pass the activity's own binding views, so these calls
                // behave as if those views were tapped.
                activity.submit(activity.binding.aiShowSubmit)
            }
        }
        val handleSaveDraft = remember(activity) {
            {
                activity.saveDraft3d(activity.binding.ai3dBuySaveDraftTv)
            }
        }

        // The arguments are positional, so their order must match Ai2dActionPanel's parameter list
        // exactly.
        Ai2dActionPanel(
            visible,
            aiGeneratedContentLabelVisible,
            labelText,
            changeTemplateText,
            changeVoiceText,
            exportText,
            advancedEditText,
            onChangeTemplate,
            onChangeVoice,
            onExportToLibrary,
            handleSaveDraft,
        )
    }

}
