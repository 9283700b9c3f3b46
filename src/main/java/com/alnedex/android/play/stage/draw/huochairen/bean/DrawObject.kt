package com.alnedex.android.play.stage.draw.huochairen.bean

/**
 * What to draw for one skin attachment: type is a DrawObjectType code and value the matching
 * Bitmap, MeshDrawValue or IntColor.
 */
open class DrawObject {
    var type: Int = DrawObjectType.BITMAP
    var value: Any? = null
}
