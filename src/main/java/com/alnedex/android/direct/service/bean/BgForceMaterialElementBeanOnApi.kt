/*
 * API form of background beans, split into vertical and horizontal lists.
 */
package com.alnedex.android.direct.service.bean

class BgForceMaterialElementBeanOnApi {
        var vertical = arrayListOf<BgMaterialElementBeanOnApi>()
        var horizontal = arrayListOf<BgMaterialElementBeanOnApi>()
}
