/*
 * Turns the API-shaped result into the app-side one. The type part goes through the bone converter
 * and the action part through the action converter.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

class BoneActionExtractionResultCreator {
    companion object {
        /**
         * The parameter is non-null, so the wrapper's nullable data must be unwrapped before
         * calling.
         */
        fun convertBoneActionExtractionResultOnApi(it: BoneActionExtractionResultOnApi): BoneActionExtractionResult {
            return BoneActionExtractionResult().apply {
                bone = BoneMaterialElementOnApiForBoneActionExtraction.toBoneMaterialElement(it.type)
                action = BoneActionElementOnApiForBoneActionExtraction.toBoneAction(it.action)
            }
        }
    }
}
