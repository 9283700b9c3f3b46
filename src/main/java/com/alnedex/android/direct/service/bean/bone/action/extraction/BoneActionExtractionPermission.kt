/*
 * Carries whether extraction is allowed and under which limit type, starting as denied with
 * NORMAL.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

class BoneActionExtractionPermission {

    var hasPermission = false

    var limitType: LimitType = LimitType.NORMAL

}
