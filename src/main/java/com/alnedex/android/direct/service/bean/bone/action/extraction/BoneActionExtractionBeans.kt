/*
 * Builds a sample BoneActionExtractionResult by filling its bone and action from the example
 * factories in the bean package.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

import com.alnedex.android.direct.service.bean.createActionExtractionBoneExampleActionElement
import com.alnedex.android.direct.service.bean.createActionExtractionBoneExampleBoneElement

fun createExampleBoneActionExtractionResult(): BoneActionExtractionResult {
    return BoneActionExtractionResult().apply {
        bone = createActionExtractionBoneExampleBoneElement()
        action = createActionExtractionBoneExampleActionElement()
    }
}
