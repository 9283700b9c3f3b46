/*
 * Carries the role the user chose; it is null until one is set.
 */
package com.alnedex.android.direct.service.support.event.param

import com.alnedex.android.direct.service.bean.BoneMaterialElement

class UserChooseRoleParam {

    var choose_role: BoneMaterialElement? = null

}
