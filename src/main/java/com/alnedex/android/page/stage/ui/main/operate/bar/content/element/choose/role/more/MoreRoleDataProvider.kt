/*
 * Supplies the fixed, single-entry list of extra role materials, built from SpecialMaterial
 * entries.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.more

import com.alnedex.android.direct.service.bean.MaterialElement

class MoreRoleDataProvider {

    companion object {
        val MORE_ROLE_MATERIAL = fromSpecialMaterial(SpecialMaterial.MORE_ROLE_ON_SQUARE)
        private val moreList = mutableListOf(MORE_ROLE_MATERIAL)

        fun queryMoreList(): List<MaterialElement> = moreList

        /**
         * Copies the enum entry's id, name, type and value into a MaterialElement and sets custom,
         * which MoreRoleFragment checks before handling a click.
         */
        private fun fromSpecialMaterial(specialMaterial: SpecialMaterial) = MaterialElement(specialMaterial.id(),specialMaterial.material_name,specialMaterial.type,specialMaterial.value).also {
            it.custom = true
        }
    }


}
