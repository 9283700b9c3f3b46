/*
 * Copies the six shared base bone fields from one element to another, the same fields
 * convertBaseBoneMaterialElementOnApi fills from api data. The id, name, type and value are left
 * as they are.
 */
package com.alnedex.android.direct.service.bean

class BoneMaterialElementUtil {
    companion object {
        fun copyBaseBoneMaterialAttrTo(from: BaseBoneMaterialElement, to: BaseBoneMaterialElement) {
            to.iconUrl = from.iconUrl
            to.support_color = from.support_color
            to.motion = from.motion
            to.custom_skin = from.custom_skin
            to.price = from.price
            to.owner_uid = from.owner_uid
        }
    }


}
