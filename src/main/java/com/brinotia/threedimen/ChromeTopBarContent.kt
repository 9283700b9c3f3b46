/*
 * A composable that gives Ai2dTopBar the preview title, subtitle and back-button description, plus
 * a back handler that calls onBackClick with the activity's own back button view.
 */
package com.brinotia.threedimen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class ChromeTopBarContent(
    private val activity: Ai2dShowActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val titleText = activity.getString(R.string.ai_2d_preview_title)
        val subtitleText = activity.getString(R.string.ai_2d_preview_subtitle)
        val contentDescription = activity.getString(R.string.editor_back_content_description)
        // Remembered per activity, so recompositions reuse one handler.
        val onBack = remember(activity) {
            {
                activity.onBackClick(activity.binding.backBtn)
            }
        }

        Ai2dTopBar(titleText, subtitleText, contentDescription, onBack)
    }

}
