/*
 * Hands out increasing ids starting at 1, and reset restarts the count.
 */
package com.alnedex.android.page.stage.service.create.ai.session.assemble.choose

class RoleIdCreateHelper {
    private var lastId = 0
    fun reset() {
        lastId = 0
    }

    fun next(): Int {
        lastId++
        return lastId
    }

}
