/*
 * Holds the camera move tabs as id and label pairs, ids 1 and 2, in a shared mutable list.
 */
package com.brinotia.threedimen.fragment.light.element

class CameraMoveTabElement(var id: Int, var tab: String) {
    companion object {
        var tabList = mutableListOf(
            CameraMoveTabElement(1, "方向"),
            CameraMoveTabElement(2, "距离")
        )
    }
}
