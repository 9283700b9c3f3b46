/*
 * Pairs a spec bone material element with an animation choice that starts as null and a root point
 * that starts as a default PointF.
 */
package com.alnedex.android.page.stage.util.stage.bean

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.callevex.android.stage.common.graphics.PointF

class BoneMaterialElementWrapper(val boneMaterialElement: SpecBoneMaterialElement) {
    var useAnimation: BoneAnimationMaterialElement? = null
    var rootPoint = PointF()

}
