/*
 * Converts Android top-down positions into GDX bottom-up ones against DrawBoard.height; only Y is
 * flipped.
 */
package com.callevex.android.stage.draw.gdx.util

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard

/**
 *GDX坐标系和普通Android的坐标系不同。GDX的Y轴实在下方，x轴也是左下方的距离。Android图像坐标系则是Y轴在上方，x轴在左方。
 */
class CoordinateAxisUtil {
    companion object {
        @JvmStatic
        fun getGdxLeft(drawableElement: DrawableElement): Float {
            return getGdxLeft(drawableElement.left);
        }

        @JvmStatic
        fun getGdxTop(drawableElement: DrawableElement): Float {
            // The result is the element's lower edge measured from the board bottom: board height
            // 1000, top 100 and displayHeight 50 give 850.
            return DrawBoard.height - drawableElement.top - drawableElement.displayHeight
        }

        @JvmStatic
        fun getGdxTop(top: Float): Float {
            // Flips a bare point, with no height offset.
            return DrawBoard.height - top
        }

        @JvmStatic
        fun getGdxLeft(left: Float): Float {
            return left;
        }
    }
}
