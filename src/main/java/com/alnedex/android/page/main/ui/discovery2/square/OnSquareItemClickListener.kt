/*
 * Callback that SquareAdapter calls with the bound element when a row is tapped.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement

interface OnSquareItemClickListener {
    fun onClick(spine: UserUploadBoneMaterialElement)
}
