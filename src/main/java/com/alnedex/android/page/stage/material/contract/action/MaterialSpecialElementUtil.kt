/*
 * Appends built-in entries from MaterialActionContract to a caller's element list, choosing them
 * by a string key for the list type.
 */
package com.alnedex.android.page.stage.material.contract.action

import com.alnedex.android.direct.service.bean.MaterialElement

/**
 * 按类型为本地元素列表补充特殊元素 如[CHOOSE_IMAGE_UPLOAD_MATERIAL]
 */
class MaterialSpecialElementUtil {

    companion object {

        private val specialElementMap = mutableMapOf(
            "upload" to listOf(CHOOSE_IMAGE_UPLOAD_MATERIAL),
            "bg" to listOf(CHOOSE_SELF_BG_MATERIAL),
            "good" to listOf(
                CUTOUT_IMAGE_CUSTOM_MATERIAL
            )
        )

        fun installSpecialElement(list: MutableList<MaterialElement>, type: String) {
            val specialElement = specialElementMap.get(type)
            // An unknown key gives null and leaves the list unchanged; a known one appends at the
            // end, so a second call adds duplicates.
            specialElement?.let { list.addAll(specialElement) }
        }
    }

}
