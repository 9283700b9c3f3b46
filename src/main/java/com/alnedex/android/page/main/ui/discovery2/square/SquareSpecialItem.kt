/*
 * Holds one shared add-entry element with id -1 and custom set, built once when the companion is
 * first used. queryAddItem returns that same instance every time, so changes to it show wherever
 * it is used.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement

class SquareSpecialItem {

    companion object {
        private val ADD_INFO: UserUploadBoneMaterialElement
        const val SPECIAL_ITEM_ID_ADD_INFO = -1

        fun queryAddItem(): UserUploadBoneMaterialElement {
            return ADD_INFO
        }

        init {
            val queryAddItemTemp = UserUploadBoneMaterialElement(
                SPECIAL_ITEM_ID_ADD_INFO,
                "",
                1,
                ""
            )
            queryAddItemTemp.custom = true
            ADD_INFO = queryAddItemTemp
        }
    }
}
