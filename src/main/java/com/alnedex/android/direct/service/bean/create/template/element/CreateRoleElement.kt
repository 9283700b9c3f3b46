/*
 * Describes a role placed in a paragraph: an id, optional bone and skin materials, a list of
 * animations, a position rect, and a facing direction.
 */
package com.alnedex.android.direct.service.bean.create.template.element

import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.template.action.RoleActionItem
import com.alnedex.android.direct.service.bean.template.util.LocateRect

class CreateRoleElement {
    var role_id: Int = 0
    var bone: SpecBoneMaterialElement? = null
    var skin: BoneSkinMaterialElement? = null
    val snap_animation_list: MutableList<RoleActionItem> = ArrayList()
    var position: LocateRect = LocateRect()
    /**
     * Defaults to RoleDirect.RIGHT, which is 1, while LEFT is 2.
     */
    var role_direct: Int = RoleDirect.RIGHT
}
