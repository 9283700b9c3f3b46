/*
 * Lists the modes the bone preview can open in. Route text is matched to them by name.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.route

enum class BoneFramePreviewPurpose {

    PREVIEW,
    CHOOSE,
}
