/*
 * Defines the four caption tabs as id and label pairs, with ids 1 to 4, in a mutable companion
 * list shared by every caller.
 */
package com.brinotia.threedimen.fragment.light.element

class CaptionTabElement(var id: Int, var tab: String) {
    companion object {
        var tabList = mutableListOf(
            CaptionTabElement(1,"颜色"),
            CaptionTabElement(2,"字体"),
            CaptionTabElement(3,"动效"),
            CaptionTabElement(4,"气泡")
        )
    }
}
