/*
 * Renders the 2D editor's top bar through EditorTopChrome. Its title, finish label and both
 * content descriptions come from the activity's string resources. Back opens the activity's exit
 * dialog, and finish calls the activity's submit method.
 */
package com.brinotia.threedimen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brinotia.threedimen.compose.EditorTopChrome

internal class ComposeChromeContent(private val activity: TwoDimenShowActivity) {

    /**
     * 渲染顶部导航栏
     */
    @Composable
    operator fun invoke() {
        EditorTopChrome(
            title = activity.getString(R.string.editor_2d_title),
            finishText = activity.getString(R.string.finish),
            backContentDescription =
                activity.getString(R.string.editor_back_content_description),
            finishContentDescription =
                activity.getString(R.string.editor_finish_content_description),
            onBack = remember(activity) { { onExitClicked(activity) } },
            onFinish = remember(activity) { { onSubmitClicked(activity) } },
        )
    }

    companion object {
        /**
         * 退出按钮点击
         */
        private fun onExitClicked(activity: TwoDimenShowActivity) {
            activity.showExitDialog()
        }

        /**
         * 点击完成后提交
         */
        private fun onSubmitClicked(activity: TwoDimenShowActivity) {
            activity.submit()
        }
    }
}
