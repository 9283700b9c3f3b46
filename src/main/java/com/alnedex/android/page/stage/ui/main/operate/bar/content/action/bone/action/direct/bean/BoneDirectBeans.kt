/*
 * Fixed two-entry list pairing each running direction with its move icon, right first, then left.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.bean

import com.alnedex.android.page.stage.R

val boneDirectItemList = listOf(
    BoneDirectItem(
        BoneViewDirect.RIGHT,
        R.mipmap.ic_bg_move_right
    ),
    BoneDirectItem(
        BoneViewDirect.LEFT,
        R.mipmap.ic_bg_move_left
    )
)
