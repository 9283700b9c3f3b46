/*
 * Mutable row model for one bubble option. A null bubble stands for the no-bubble choice.
 */
package com.brinotia.threedimen.fragment.caption

import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi
import com.selvinor.three.dimen.LoadingResult

class BubblePartElementItem(var bubble: FontMaterialTypeBeanOnApi?, var isSelect:Boolean, var loadingResult: LoadingResult? = null,
    var progress:Int = 0,
    var status:Int
) {
}
