/*
 * Mirrors the server payload for an extraction, where the bone arrives under the key type and the
 * action under action.
 */
package com.alnedex.android.direct.service.bean.bone.action.extraction

class BoneActionExtractionResultOnApi {

    var type: BoneMaterialElementOnApiForBoneActionExtraction = BoneMaterialElementOnApiForBoneActionExtraction()

    var action: BoneActionElementOnApiForBoneActionExtraction = BoneActionElementOnApiForBoneActionExtraction()

}
