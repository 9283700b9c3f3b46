/*
 * Extends AlbumBuyProxy with a suspending action that forwards directly to the proxy's no-argument
 * paySuccess.
 */
package com.brinotia.threedimen.proxy

public suspend fun AlbumBuyProxy.buyAlbumWayActionPaySuccessC() {
    this.paySuccess()
}
