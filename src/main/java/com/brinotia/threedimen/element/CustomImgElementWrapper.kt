/*
 * Wraps a MapImgInfoResp with a status, selection flag, optional LoadingResult and progress.
 */
package com.brinotia.threedimen.element

import com.alnedex.android.direct.service.api.material.MapImgInfoResp
import com.selvinor.three.dimen.LoadingResult

/**
 * Status comes before select here, so positional calls must follow this order.
 */
class CustomImgElementWrapper(
    var status: Int,
    select: Boolean,
    var mapImgInfo: MapImgInfoResp,
    var loadingResult: LoadingResult? = null,
    var progress: Int = 0
) : BaseElementWrapper(select)
