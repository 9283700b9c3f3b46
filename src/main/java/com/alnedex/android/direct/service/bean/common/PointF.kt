/*
 * A mutable float point whose x and y both start at zero.
 */
package com.alnedex.android.direct.service.bean.common

class PointF {
    var x: Float = 0f
    var y: Float = 0f
}
