/*
 * Stacks a centre-cropped thumbnail under a SquareProgressView, both filling the frame. The
 * progress view is added second, so its border and number draw over the image. Progress, number
 * and selection are all passed down to it.
 */
package com.alnedex.android.page.stage.ui.main.zone.paragraph.progress

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A paragraph thumbnail with its render progress drawn around the border.
 */
class SquareProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val progressView = SquareProgressView(context)

    init {
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(progressView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** percent 0..100 */
    fun setProgress(percent: Int) {
        // The view clamps to 0..100, so getProgress can differ from what was set: setting 150
        // reads back as 100.
        progressView.progress = percent
    }

    fun getProgress(): Int = progressView.progress

    /** The one-based paragraph number drawn in the corner. */
    fun updateIndex(index: Int) {
        progressView.index = index
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Forwarding the flag makes the white highlight border follow the frame's selected state.
        progressView.isSelected = selected
    }
}
