/*
 * Lists the camera rotate tabs as id and label pairs, with ids 1 to 3 in list order.
 */
package com.brinotia.threedimen.fragment.light.element

class CameraRotateTabElement(var id: Int, var tab: String) {
    companion object {
        var tabList = mutableListOf(
            CameraRotateTabElement(1, "镜头焦点"),
            CameraRotateTabElement(2, "方向"),
            CameraRotateTabElement(3, "角度")
        )
    }
}
