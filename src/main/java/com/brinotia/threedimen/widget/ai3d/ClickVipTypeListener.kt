/*
 * Callback that receives the UserPayMode for a clicked VIP type.
 */
package com.brinotia.threedimen.widget.ai3d

import com.alnedex.android.direct.service.bean.user.pay.UserPayMode

interface ClickVipTypeListener {

    fun clickVipType(userPayMode: UserPayMode)
}
