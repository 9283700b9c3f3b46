package com.alnedex.android.play.stage.core.draw.common.element.bone.skin

/**
 * The header of a skin: enough to route to it and load its parts again from url.
 */
open class SkinContentDescRouter {
    var id: Long = 0
    var name: String = ""
    var icon: String = ""
    /** a SkinContentDescMode value */
    var mode: Int = 0
    var url: String = ""
}
