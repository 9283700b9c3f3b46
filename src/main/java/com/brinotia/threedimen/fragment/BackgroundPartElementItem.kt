/*
 * Mutable row model for the background list; the holder copies imgInfo, isSelect, status and
 * progress into a card state on each bind.
 */
package com.brinotia.threedimen.fragment

import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.selvinor.three.dimen.LoadingResult

class BackgroundPartElementItem(
    var imgInfo: BackgroundMaterialElement,
    var isSelect: Boolean,
    var loadingResult: LoadingResult? = null,
    var progress:Int=0,
    var status:Int,
) {
}
