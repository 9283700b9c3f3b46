/*
 * Extends AlbumBuyProxy with a suspending action that hands its ThreeDimenMaterialInfoResp
 * argument straight to the proxy's one-argument paySuccess.
 */
package com.brinotia.threedimen.proxy

import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp

public suspend fun AlbumBuyProxy.buySingleRoleWayActionPaySuccessB(threeDimen: ThreeDimenMaterialInfoResp) {
    this.paySuccess(threeDimen)
}
