/*
 * Groups a mesh, its vertex parameters and paint; reading any before assignment throws.
 */
package com.alnedex.android.play.stage.draw.huochairen.bean

import android.graphics.Paint
import com.alnedex.android.play.stage.draw.bitmap.BitmapVerticesParam
import com.alnovik.piecesbone.entity.Mesh

class MeshDrawValue() {

    lateinit var mesh: Mesh
    lateinit var param: BitmapVerticesParam
    lateinit var paint: Paint
}
