/*
 * Holds one sticker element's mutable list state; the holder reads imgInfo, isSelect, status and
 * progress when drawing it.
 */
package com.brinotia.threedimen.fragment.background

import com.alnedex.android.direct.service.bean.MaterialElement
import com.selvinor.three.dimen.LoadingResult

class StickerPartElementItem(
    var imgInfo: MaterialElement,
    var isSelect: Boolean,
    var loadingResult: LoadingResult? = null,
    var progress: Int = 0,
    var status: Int,
)
