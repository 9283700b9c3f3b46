/*
 * Opens a color picker seeded with the last skin color and passes the picked color, converted back
 * to a string, to the SkinColorListener given at construction.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

import android.app.Activity
import android.graphics.Color
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.util.ColorPickUtil
import com.alnedex.android.basics.ui.util.ColorUtil
import com.alnedex.android.page.stage.R

class SkinColorChooseProxy(private val skinColorListener: SkinColorListener) {
    /**
     * 显示颜色选择弹窗
     */
    fun showColorDialog(activity: Activity, lastColor: String) {
        // Color.parseColor throws IllegalArgumentException when lastColor is not a parseable color
        // string.
        ColorPickUtil.showPickColorDialog(
            activity,
            ResourcesUtil.getString(R.string.huocairen_color),
            Color.parseColor(lastColor)
        ) {
            skinColorListener.onColorChoose(ColorUtil.colorToString(it.toLong()))
        }
    }

}
