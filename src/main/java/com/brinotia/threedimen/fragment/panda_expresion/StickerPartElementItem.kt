/*
 * Mutable row model that pairs a material element with its selection flag, load result, download
 * progress and integer status.
 */
package com.brinotia.threedimen.fragment.panda_expresion

import com.alnedex.android.direct.service.bean.MaterialElement
import com.selvinor.three.dimen.LoadingResult

class StickerPartElementItem(
    var itemInfo: MaterialElement,
    var isSelect: Boolean,
    var loadingResult: LoadingResult? = null,
    var progress: Int = 0,
    var status: Int,
)
