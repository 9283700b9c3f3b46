/*
 * Adds to DrawObject the URL or color string it was built from.
 */
package com.alnedex.android.play.stage.core.support.bone.skin.draw

import com.alnedex.android.play.stage.draw.huochairen.bean.DrawObject

public class DrawObjectWithSource : DrawObject() {
    public var sourceUrl: String? = null
}
