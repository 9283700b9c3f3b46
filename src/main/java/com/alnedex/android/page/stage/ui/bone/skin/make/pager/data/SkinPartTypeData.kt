/*
 * Defines the whole-body part type that SkinPartViewPagerProxy places ahead of the intent's part
 * types, as the first tab.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.pager.data

import com.alnedex.android.page.stage.service.bone.skin.part.BoneSkinPartType

object SkinPartTypeData {

    const val ALL_SKIN_PART_ID = "pieces_skin_all"

    /**
     * The partId repeats ALL_SKIN_PART_ID as a literal.
     */
    val ALL_SKIN =  BoneSkinPartType("全身", "pieces_skin_all", 0, false,true, false).apply {
        displayEnglishName = "ALL"
        skinType = 1
    }

    /**
     * This list is mutable and shared, so any change to it affects every later loadSkinTypeList
     * call.
     */
    val CUSTOM_SKIN_TYPE = mutableListOf(ALL_SKIN)

}
