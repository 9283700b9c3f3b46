/*
 * Wraps a FontMaterialTypeBeanOnApi with selection, status, a J3OLoadingResult, progress and a
 * path.
 */
package com.brinotia.threedimen.element

import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi
import com.selvinor.three.dimen.J3OLoadingResult

/**
 * Only font is read-only; status, loadingResult, progress and path can all change after
 * construction.
 */
class CaptionFontWrapper(
    select: Boolean,
    var status: Int,
    val font: FontMaterialTypeBeanOnApi,
    var loadingResult: J3OLoadingResult? = null,
    var progress: Int = 0,
    var path:String = "",
) : BaseElementWrapper(select)
