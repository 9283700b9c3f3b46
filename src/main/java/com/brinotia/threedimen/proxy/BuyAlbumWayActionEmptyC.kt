/*
 * A suspending top-level function that accepts no input and performs no work when called.
 */
package com.brinotia.threedimen.proxy

public suspend fun buyAlbumWayActionEmptyC() {

}
