/*
 * Builds the 3D show editor's top bar from string resources and connects its back and finish
 * actions to the activity. Back opens the activity's exit dialog. Finish first asks for all-media
 * permission and calls submit only from that check's callback.
 */
package com.brinotia.threedimen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brinotia.threedimen.compose.EditorTopChrome
import com.callevex.android.inner.PermissionType

internal class SetupComposeChromeContent(private val activity: ThreeDimenShowActivity) {
    @Composable
    fun Content() {
        val finish = activity.getString(R.string.finish)
        val backDescription = activity.getString(R.string.editor_back_content_description)
        val finishDescription = activity.getString(R.string.editor_finish_content_description)
        // remember keyed on the activity keeps the same lambda across recompositions and rebuilds
        // it only when the activity instance changes.
        val onExit = remember(activity) { { activity.showExitDialog() } }
        val onSave = remember(activity) {
            {
                // Submitting requires media access first
                activity.permissionCheckHelper.checkPermission(PermissionType.ALL_MEDIA) {
                    activity.submit()
                }
            }
        }
        EditorTopChrome(
            "",
            finish,
            backDescription,
            finishDescription,
            true,
            onExit,
            onSave
        )
    }
}
