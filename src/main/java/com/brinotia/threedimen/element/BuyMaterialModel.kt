/*
 * Holds an Int type and a ThreeDimenUserBaseInfo, both reassignable after construction.
 */
package com.brinotia.threedimen.element

import com.alnedex.android.direct.service.bean.material.ThreeDimenUserBaseInfo

class BuyMaterialModel(
    var type: Int,
    var model: ThreeDimenUserBaseInfo
)
