/*
 * A mutable row model for body-part branches. Only isSelected and status have to be given. The
 * material, loading result and progress default to null, null and 0, and type defaults to
 * VIEW_TYPE_NONE.
 */
package com.brinotia.threedimen.holder

import com.alnedex.android.direct.service.api.material.DiyBodyThreeDimenMaterialInfo
import com.selvinor.three.dimen.LoadingResult
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment

class PartBranchItem(
    var materialInfo: DiyBodyThreeDimenMaterialInfo? = null,
    var isSelected: Boolean,
    var type: Int = DiyNewRoleBodyPartFragment.VIEW_TYPE_NONE,
    var loadingResult: LoadingResult? = null,
    var progress: Int = 0,
    var status: Int
)
