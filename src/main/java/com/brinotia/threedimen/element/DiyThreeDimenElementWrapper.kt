/*
 * Wraps DIY material info with status, selection, loading result, progress and an Int type.
 */
package com.brinotia.threedimen.element

import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.selvinor.three.dimen.LoadingResult

/**
 * threeDimen is nullable, unlike in ThreeDimenElementWrapper, so readers must handle null.
 */
class DiyThreeDimenElementWrapper(
    var status: Int,
    select: Boolean,
    var threeDimen: DiyThreeDimenMaterialInfoResp?,
    var loadingResult: LoadingResult? = null,
    var progress: Int = 0,
    var type: Int = 0
) : BaseElementWrapper(select)
