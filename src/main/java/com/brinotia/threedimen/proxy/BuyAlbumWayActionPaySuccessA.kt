/*
 * Extends AlbumBuyProxy with a suspending action that only calls the proxy's no-argument
 * paySuccess.
 */
package com.brinotia.threedimen.proxy

public suspend fun AlbumBuyProxy.buyAlbumWayActionPaySuccessA() {
    this.paySuccess()
}
