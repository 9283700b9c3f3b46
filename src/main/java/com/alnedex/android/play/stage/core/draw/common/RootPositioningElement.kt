/*
 * Lets an element be placed by a single root point instead of top and left.
 */
package com.alnedex.android.play.stage.core.draw.common

import com.callevex.android.stage.common.graphics.PointF

//以根位置定位的元素，不使用top，left
interface RootPositioningElement {
    fun queryRootPosition(): PointF

    fun updateRootPosition(x: Float, y: Float)
}
