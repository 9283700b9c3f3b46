/*
 * Color helpers: formats a color as an eight-digit hex string and blends one Color object over
 * another, channel by channel.
 */
package com.alnedex.android.basics.ui.util

import android.graphics.Color

class ColorUtil {


    companion object {
        fun colorToString(color: Long): String {
            // Masking keeps the low 32 bits, so -1L prints as "#ffffffff" in lowercase.
            return String.format("#%08x", 0xFFFFFFFF and color)
        }


        /**
         * Each channel is divided by 255, blended by crCalculateBlend with both alphas, and
         * multiplied by 255 again before Color.rgb; the blended alpha is not passed on.
         */
        fun crColorBlend(cor1: Color, cor2: Color): Int {
            val a1 = cor1.alpha();
            val a2 = cor2.alpha();

            val r1 = cor1.red() / 255.0f;
            val r2 = cor2.red() / 255.0f;

            val g1 = cor1.green() / 255.0f;
            val g2 = cor2.green() / 255.0f;

            val b1 = cor1.blue() / 255.0f;
            val b2 = cor2.blue() / 255.0f;

            val oR = crCalculateBlend(a1, a2, r1, r2)
            val oG = crCalculateBlend(a1, a2, g1, g2)
            val oB = crCalculateBlend(a1, a2, b1, b2)

            return Color.rgb(oR * 255, oG * 255, oB * 255)
        }

        // Blends one channel of cor2 over cor1 using their alphas
        fun crCalculateBlend(a1: Float, a2: Float, c1: Float, c2: Float): Float {
            // Example: a1 = 1, a2 = 0.5, c1 = 0, c2 = 1 gives (0 + 0.5) / (1 + 0.5 - 0.5) = 0.5.
            return ((c1 * a1 * (1.0 - a2) + c2 * a2) / (a1 + a2 - a1 * a2)).toFloat();
        }

    }
}
