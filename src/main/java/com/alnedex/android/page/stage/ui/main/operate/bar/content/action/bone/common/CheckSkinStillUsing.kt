/*
 * Callback that is asked whether a skin being applied is still the one wanted.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common

import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc

interface CheckSkinStillUsing {
    fun check(skinContentDescForCheck: SkinContentDesc): Boolean
}
