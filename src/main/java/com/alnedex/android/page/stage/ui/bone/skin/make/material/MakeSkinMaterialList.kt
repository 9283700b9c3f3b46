/*
 * Builds three fixed material entries from the reserved ids. One is a text entry whose label comes
 * from a string resource. The other two are drawable entries that share one mipmap icon and differ
 * only in id and name.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.material

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.page.stage.R

val CHOOSE_HEAD_IMG =
    MaterialElement(
        MakeSkinMaterialIdList.CHOOSE_HEAD_IMG, "choose_head_img",
        MaterialElementType.TEXT,
        ResourcesUtil.getString(R.string.mobile_image_base)
    )

/**
 * The drawable is carried as its integer resource id turned into text, not as a file path.
 */
val RESET_PLACE =
    MaterialElement(
        MakeSkinMaterialIdList.RESET_PLACE,
        "reset_place",
        MaterialElementType.DRAWABLE,
        R.mipmap.ic_bg_move_none.toString()
    )

val CLEAR_PLACE =
    MaterialElement(
        MakeSkinMaterialIdList.CLEAR_PLACE,
        "clear_place",
        MaterialElementType.DRAWABLE,
        R.mipmap.ic_bg_move_none.toString()
    )
