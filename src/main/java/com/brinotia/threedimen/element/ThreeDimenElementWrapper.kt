/*
 * Wraps three-dimensional material info with status, language, selection, an optional
 * LoadingResult and progress.
 */
package com.brinotia.threedimen.element

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.dimen.LoadingResult

/**
 * threeDimen cannot be null here; loadingResult starts null and progress starts at 0.
 */
class ThreeDimenElementWrapper(
    var status: Int,
    var language: String,
    select: Boolean,
    var threeDimen: ThreeDimenMaterialInfoResp,
    var loadingResult: LoadingResult? = null,
    var progress: Int = 0
) : BaseElementWrapper(select)
