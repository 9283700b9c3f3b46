/*
 * Pairs an optional bone animation with a mutable list of RoleSnap frames; animation may be null.
 */
package com.alnedex.android.direct.service.bean.template.action

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement

class RoleActionItem {
    var animation: BoneAnimationMaterialElement? = null
    var snap_list: MutableList<RoleSnap> = mutableListOf()
}
