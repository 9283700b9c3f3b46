/*
 * Extends AlbumBuyProxy with a suspending action that forwards the supplied
 * ThreeDimenMaterialInfoResp, untouched, to the proxy's paySuccess overload.
 */
package com.brinotia.threedimen.proxy

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

public suspend fun AlbumBuyProxy.buySingleRoleWayActionPaySuccessC(threeDimen: ThreeDimenMaterialInfoResp) {
    this.paySuccess(threeDimen)
}
