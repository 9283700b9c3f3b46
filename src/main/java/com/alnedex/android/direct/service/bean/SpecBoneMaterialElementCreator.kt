/*
 * Converts an API bone element into a SpecBoneMaterialElement, filling base fields through the
 * shared converter first, then skin, purchase and display fields.
 */
package com.alnedex.android.direct.service.bean

class SpecBoneMaterialElementCreator {
    companion object {
        fun convertSpecBoneMaterialElementOnApi(
            apiResult: BoneMaterialElementOnApi,
            isShow: Boolean = false
        ): SpecBoneMaterialElement {
            val element = SpecBoneMaterialElement(
                apiResult.type.toInt(),
                apiResult.name,
                MaterialElementType.BONE_DATA,
                apiResult.url
            )
            convertBaseBoneMaterialElementOnApi(apiResult, element)
            // This throws NullPointerException when the API result has no skin, so callers must
            // pass elements that carry one.
            element.skin_spec = convertSkinElementOnApi(apiResult.skin!!)
            element.buy_count = apiResult.buy_count
            element.issue_type = apiResult.issue_type
            element.isShow = isShow

            // skin_model is converted only when present; otherwise it stays null.
            apiResult.skin_model?.let {
                element.skin_model = convertSkinElementOnApi(it)
            }

            return element
        }
    }
}
