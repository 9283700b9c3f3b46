/*
 * Connects the activity to the screen: it fills texts from string resources and from successInfo,
 * using empty strings when the info is null. It maps back, hint and action to onBackAction,
 * onRedoAction and onUseAction.
 */
package com.brinotia.threedimen

import androidx.compose.runtime.Composable

@Composable
internal fun DiyPandaSuccessContent(activity: DiyPandaSuccessActivity) {
    DiyPandaSuccessScreen(
        title = activity.getString(R.string.diy_panda_success_title),
        subtitle = activity.successInfo?.name ?: "",
        pandaImageUrl = activity.successInfo?.imgPath ?: "",
        hintText = activity.getString(R.string.diy_success_redo),
        buttonText = activity.getString(R.string.diy_success_use),
        backContentDescription = activity.getString(R.string.editor_back_content_description),
        onBack = ({ activity.onBackAction() }),
        onHint = ({ activity.onRedoAction() }),
        onAction = ({ activity.onUseAction() })
    )
}
