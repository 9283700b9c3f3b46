/*
 * Supplies one fixed size, 320 by 320, for every skin part; the part name passed in is never read.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import com.alnedex.android.page.stage.ui.bone.skin.make.part.SkinPartSizeProvider
import com.callevex.android.stage.common.graphics.PointF

/**
 * description: 默认实现
 */
class DefaultSkinPartSizeProvider : SkinPartSizeProvider {
    override fun getPartSize(partName: String): PointF {
        return PointF(320f, 320f)
    }
}
