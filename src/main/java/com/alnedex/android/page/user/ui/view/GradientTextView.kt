package com.alnedex.android.page.user.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text is drawn with a left-to-right gold gradient while its switch flag is on
 * (a selected pay mode), and in its plain color while off.
 */
class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var switchFlag = false

    fun setSwitchFlag(on: Boolean?) {
        switchFlag = on == true
        applyShader()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyShader()
    }

    private fun applyShader() {
        paint.shader = if (switchFlag && width > 0) {
            LinearGradient(0f, 0f, width.toFloat(), 0f, Color.parseColor("#FFE7B877"), Color.parseColor("#FFB8813F"), Shader.TileMode.CLAMP)
        } else {
            null
        }
        invalidate()
    }
}
