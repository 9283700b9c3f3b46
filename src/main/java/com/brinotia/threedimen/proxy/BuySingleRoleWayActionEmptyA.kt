/*
 * A suspending top-level function that takes no arguments and returns without doing anything.
 */
package com.brinotia.threedimen.proxy

public suspend fun buySingleRoleWayActionEmptyA() {

}
