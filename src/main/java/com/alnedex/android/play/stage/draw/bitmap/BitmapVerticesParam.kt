/*
 * Mutable holder whose fields mirror the parameters of Canvas.drawVertices, defaulting to an empty
 * vertex array in triangles mode.
 */
package com.alnedex.android.play.stage.draw.bitmap

import android.graphics.Canvas

class BitmapVerticesParam {
    var vertexCount = 0
    var indexCount = 0
    var colorOffset = 0
    var indexOffset = 0
    var vertOffset = 0
    var texOffset = 0
    var colors: IntArray? = null
    var indices: ShortArray? = null
    var texs: FloatArray? = null
    var mode: Canvas.VertexMode = Canvas.VertexMode.TRIANGLES
    var verts: FloatArray = FloatArray(0)
}
