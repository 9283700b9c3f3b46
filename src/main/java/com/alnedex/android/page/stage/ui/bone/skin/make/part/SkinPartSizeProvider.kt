/*
 * Supplies the width and height of a skin part, looked up by its name, packed into a PointF.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.part

import com.callevex.android.stage.common.graphics.PointF

interface SkinPartSizeProvider {

    /**
     * 获取Part的长宽
     */
    fun getPartSize(partName: String): PointF
}
