/*
 * Fixed list of direction choices, right then left, each with its icon; Java callers reach it
 * through ElementDirectKt.
 */
@file:JvmName("ElementDirectKt")

package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.bean

import com.alnedex.android.page.stage.R

val elementDirectItemList = listOf(
    ElementDirectItem(id = ElementDirect.RIGHT, icon = R.mipmap.ic_bg_move_right),
    ElementDirectItem(id = ElementDirect.LEFT, icon = R.mipmap.ic_bg_move_left)
)
