/*
 * Extends BoneMaterialElementOnApi with a role id, a role_direct value and a list of
 * RoleActionItem entries.
 */
package com.alnedex.android.direct.service.bean.template.element

import com.alnedex.android.direct.service.bean.BoneMaterialElementOnApi
import com.alnedex.android.direct.service.bean.template.action.RoleActionItem

class TemplateRoleElement : BoneMaterialElementOnApi() {
    var role_direct = 0
    /**
     * The list reference is fixed, so callers change its items instead of replacing it.
     */
    val snap_animation_list: MutableList<RoleActionItem> = ArrayList()

    var role_id: Int = 0
}
