/*
 * Pairs a bone description with a skin content description; both fields are nullable and start as
 * null.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc

class UserChangeSkinDataArg {
    var bone_desc: BoneDesc? = null
    var skin_content_desc: SkinContentDesc? = null
}
