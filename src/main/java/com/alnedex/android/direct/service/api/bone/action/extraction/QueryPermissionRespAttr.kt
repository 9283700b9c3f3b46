/*
 * Names two biz failure codes, 507 and 508, that a permission query result can carry.
 */
package com.alnedex.android.direct.service.api.bone.action.extraction

object QueryPermissionRespAttr {
    const val BIZ_FAIL_NO_VIP = 507

    const val BIZ_FAIL_VIP = 508
}
