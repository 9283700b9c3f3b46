/*
 * Defines the camera scale tabs as id and label pairs, with ids 1 to 3, in a companion list that
 * any caller can change.
 */
package com.brinotia.threedimen.fragment.light.element

class CameraScaleTabElement(var id: Int, var tab: String) {
    companion object {
        var tabList = mutableListOf(
            CameraScaleTabElement(1, "镜头焦点"),
            CameraScaleTabElement(2, "方向"),
            CameraScaleTabElement(3, "距离")
        )
    }
}
