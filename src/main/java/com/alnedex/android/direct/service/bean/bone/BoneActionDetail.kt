/*
 * Pairs an animation material element with a bone element; both fields can be reassigned after
 * construction.
 */
package com.alnedex.android.direct.service.bean.bone

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement

class BoneActionDetail(var actionMaterial: BoneAnimationMaterialElement, var bone: BoneMaterialElement)
