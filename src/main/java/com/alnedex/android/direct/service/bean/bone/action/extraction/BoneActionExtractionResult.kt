/*
 * App-side extraction result that pairs a bone element with its action element.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement

class BoneActionExtractionResult {

    /**
     * Both fields start as zeroed placeholders with empty strings, so they are non-null before
     * being assigned.
     */
    var bone: BoneMaterialElement = BoneMaterialElement(0, "", 0, "")

    var action: BoneAnimationMaterialElement = BoneAnimationMaterialElement(0, "", 0, "")

}
