/*
 * Extends AlbumBuyProxy with a suspending action that passes the given ThreeDimenMaterialInfoResp
 * unchanged to the proxy's paySuccess overload.
 */
package com.brinotia.threedimen.proxy

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

public suspend fun AlbumBuyProxy.buySingleRoleWayActionPaySuccessA(threeDimen: ThreeDimenMaterialInfoResp) {
    this.paySuccess(threeDimen)
}
