/*
 * A mutable grid entry holding map image info, a selection flag, a download status and progress.
 * Progress defaults to 0.
 */
package com.brinotia.threedimen.holder

import com.alnedex.android.direct.service.api.material.MapImgInfoResp
import com.selvinor.three.dimen.LoadingResult

class PartElementItem(
    var mapImgInfo: MapImgInfoResp,
    var isSelect: Boolean,
    var loadingResult: LoadingResult? = null,
    var progress: Int = 0,
    var status: Int
)
