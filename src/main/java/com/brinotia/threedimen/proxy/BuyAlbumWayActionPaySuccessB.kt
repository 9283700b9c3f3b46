/*
 * Extends AlbumBuyProxy with a suspending action whose sole step is calling the proxy's
 * parameterless paySuccess.
 */
package com.brinotia.threedimen.proxy

public suspend fun AlbumBuyProxy.buyAlbumWayActionPaySuccessB() {
    this.paySuccess()
}
