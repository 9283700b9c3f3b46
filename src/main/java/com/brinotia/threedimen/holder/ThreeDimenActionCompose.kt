/*
 * Renders a square, selectable text chip that can carry a download overlay, for use in lists of
 * three-dimen actions. ThreeDimenActionChip reads a ThreeDimenActionChipState and derives its
 * size, colours, padding and text settings from the mode. The title is drawn by a classic TextView
 * hosted through AndroidView, so that a font file can be loaded from a path. When isDownloading is
 * set, a scrim with a circular progress ring covers the whole chip. threeDimenActionComposeView
 * only builds the host ComposeView, and the caller must set its content.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.callevex.android.inner.CompositionStrategy
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.ThemeColors

@Composable
private fun ActionTitleText(
    title: String,
    color: Color,
    textSizeSp: Float,
    fontPath: String,
    maxEms: Int?,
) {
    // The factory builds the TextView once. The update lambda runs again whenever any parameter
    // changes, which re-applies the text, colour, size and font.
    AndroidView(
        factory = ::createTitleTextView,
        modifier = Modifier.fillMaxSize(),
        update = { textView ->
            textView.text = title
            textView.setTextColor(color.toArgb())
            textView.textSize = textSizeSp
            maxEms?.let { textView.maxEms = it }
            // A blank path keeps the default font; an unreadable font file clears the typeface
            textView.typeface = if (fontPath.isBlank()) {
                Typeface.DEFAULT
            } else {
                runCatching { Typeface.createFromFile(fontPath) }.getOrNull()
            }
        },
    )
}

/**
 * Centred text that wraps to at most two lines, with an ellipsis at the end when it overflows.
 */
private fun createTitleTextView(context: Context): TextView = TextView(context).apply {
    gravity = Gravity.CENTER
    maxLines = 2
    ellipsize = TextUtils.TruncateAt.END
}

@Composable
private fun DownloadProgressOverlay(progress: Int, size: Float) {
    // The box has the same dp size as the chip and the same 8 percent corner rounding, so it
    // covers the chip exactly.
    Box(
        modifier = Modifier
            .size(size.dp)
            .background(
                color = ThemeColors.scrim.copy(alpha = 0.82f),
                shape = RoundedCornerShape(8),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Progress is a percentage mapped onto 0 to 1. For example, 45 gives 0.45, 150 is clamped
        // to 1.0, and -5 is clamped to 0.
        CircularProgressIndicator(
            progress = progress.coerceIn(0, 100) / 100f,
            modifier = Modifier.size(40.dp),
            color = ThemeColors.progressIndicator,
            strokeWidth = 3.dp,
            trackColor = ThemeColors.outline,
        )
    }
}

@Composable
fun ThreeDimenActionChip(
    state: ThreeDimenActionChipState = ThreeDimenActionChipState(),
    onClick: () -> Unit = {},
) {
    // Album chips are 53dp with 4dp padding, which leaves a 45dp text area. Normal chips are 61dp
    // with 2dp padding, which leaves 57dp.
    val chipSize = if (state.mode == ThreeDimenActionChipMode.Album) 53f else 61f
    val selectedColor = if (state.mode == ThreeDimenActionChipMode.Album) Color(0xFFFF9B3F) else ThemeColors.accent
    // Unselected text uses the same grey in both modes, and only selected chips take the mode
    // colour.
    val selectedTextColor = if (state.isSelected) selectedColor else Color(0xFF707498)
    val borderShape = RoundedCornerShape(8)

    // Modifier order matters here. Clipping comes before clickable, so the touch ripple stays
    // inside the rounded shape. Padding comes last, so the background and border span the full
    // chip and only the title is inset.
    Box(
        modifier = Modifier
            .size(chipSize.dp)
            .clip(borderShape)
            .clickable(onClick = onClick)
            .background(
                color = if (state.isSelected) selectedColor.copy(alpha = 0.13f) else Color.Transparent,
                shape = borderShape,
            )
            .border(
                width = 1.dp,
                color = if (state.isSelected) selectedColor else ThemeColors.outline.copy(alpha = 0.75f),
                shape = borderShape,
            )
            .padding(if (state.mode == ThreeDimenActionChipMode.Album) 4.dp else 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        ActionTitleText(
            title = state.title,
            color = selectedTextColor,
            textSizeSp = if (state.mode == ThreeDimenActionChipMode.Album) 11f else 12f,
            fontPath = state.fontPath,
            maxEms = if (state.mode == ThreeDimenActionChipMode.Album) 6 else null,
        )
        // The overlay is the last child of the Box, so it draws above the title.
        if (state.isDownloading) {
            DownloadProgressOverlay(progress = state.progress, size = chipSize)
        }
    }
}

/**
 * WRAP_CONTENT lets the chip's fixed dp size decide the item's dimensions.
 */
fun threeDimenActionComposeView(context: Context): ComposeView = ComposeView(context).apply {
    layoutParams = ItemLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    setViewCompositionStrategy(CompositionStrategy.itemViewStrategy)
}
