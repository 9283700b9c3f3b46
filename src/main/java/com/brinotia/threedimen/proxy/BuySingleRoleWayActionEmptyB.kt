/*
 * A suspending top-level function with no parameters whose body is empty, so calling it has no
 * effect.
 */
package com.brinotia.threedimen.proxy

public suspend fun buySingleRoleWayActionEmptyB() {

}
