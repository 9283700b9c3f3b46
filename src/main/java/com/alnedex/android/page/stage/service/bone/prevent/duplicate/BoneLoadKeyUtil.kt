package com.alnedex.android.page.stage.service.bone.prevent.duplicate

import com.alnedex.android.direct.service.bean.MaterialElement

/**
 * Builds the signal PreventDuplicateHelper keeps: the load type plus the id, so the same id loaded
 * for two purposes gives two keys.
 */
object BoneLoadKeyUtil {

    @JvmStatic
    fun makeKey(type: BoneLoadType, id: Number): String = "${type.name}_$id"

    @JvmStatic
    fun makeKey(type: BoneLoadType, element: MaterialElement): String = makeKey(type, element.id)
}
