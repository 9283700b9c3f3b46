package com.brinotia.threedimen

import androidx.compose.runtime.Composable

@Composable
internal fun DiyPandaSuccessContent(activity: DiyPandaSuccessActivity) {
    DiyPandaSuccessScreen(
        title = activity.getString(R.string.diy_panda_success_title),
        name = activity.successInfo?.name ?: "",
        imgPath = activity.successInfo?.imgPath ?: "",
        redoLabel = activity.getString(R.string.diy_success_redo),
        useLabel = activity.getString(R.string.diy_success_use),
        backContentDescription = activity.getString(R.string.editor_back_content_description),
        onBackAction = ({ activity.onBackAction() }),
        onRedoAction = ({ activity.onRedoAction() }),
        onUseAction = ({ activity.onUseAction() })
    )
}
