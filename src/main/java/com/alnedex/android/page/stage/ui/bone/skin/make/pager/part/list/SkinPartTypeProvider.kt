/*
 * Declares a lookup of a skin part type by slot name whose result may be null.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.pager.part.list

import com.alnedex.android.page.stage.service.bone.skin.part.BoneSkinPartType

interface SkinPartTypeProvider {

    fun queryBySlotName(slotName: String): BoneSkinPartType?


}
