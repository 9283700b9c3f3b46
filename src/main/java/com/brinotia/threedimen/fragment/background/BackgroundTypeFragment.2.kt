package com.brinotia.threedimen.fragment.background

import android.content.Context
import android.graphics.Color as AndroidColor
import android.widget.ImageView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.ThemeColors

/**
 * render sticker part element card composable.
 */
@Composable
internal fun StickerPartElementCard(state: StickerPartElementCardState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StickerPartElementThumb(state)

        if (state.showTitle) {
            Text(
                state.title,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = ThemeColors.titleText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * render sticker part element thumb composable.
 */
@Composable
private fun StickerPartElementThumb(state: StickerPartElementCardState) {
    // One shape is shared by clip, background and border so all three round the same 8dp corners.
    val cornerShape = RoundedCornerShape(8.dp)
    // Padding comes after the border, so with centerIcon the content sits 10dp inside the 2dp
    // border; without it the content fills the whole tile.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(cornerShape)
            .background(
                color = Color(0xFFF7F8FD),
                shape = cornerShape
            )
            .border(
                width = 2.dp,
                color = if (state.isSelected) ThemeColors.selectedBorder else Color(0xFFF2F2F2),
                shape = cornerShape
            )
            .padding(if (state.centerIcon) 10.dp else 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // A color value wins over any image; no image view is created while colorValue is
        // non-null.
        if (state.colorValue != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
                    .background(color = parseComposeColor(state.colorValue))
            )
        } else {
            // The factory runs once per view, while update runs again on each state change, so
            // scale type and image are reapplied every time.
            AndroidView(
                factory = { context -> createThumbImageView(context) },
                modifier = Modifier.fillMaxSize(),
                update = { createThumbImageViewLambda(state, it) }
            )
        }

        // Drawn after the thumbnail, so the dimmed layer and progress ring cover it.
        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                // Progress is clamped to 0..100 and scaled to 0..1, e.g. 45 gives 0.45 and 150
                // gives 1.0.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.LightBlue,
                    strokeWidth = 3.dp,
                    trackColor = ThemeColors.progressTrack.copy(alpha = 0.35f)
                )
            }
        }
    }
}

/**
 * create a thumb image view for sticker part element.
 */
private fun createThumbImageView(context: Context): ImageView {
    return ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}

private fun createThumbImageViewLambda(
    state: StickerPartElementCardState,
    imageView: ImageView
) {
    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    // An empty or whitespace-only URL falls back to the drawable resource.
    if (!state.iconUrl.isBlank()) {
        ImageLoader.loadImage(imageView, state.iconUrl)
    } else {
        imageView.setImageResource(state.iconRes)
    }
}

/**
 * parse sticker part element color value.
 */
private fun parseComposeColor(colorValue: String): Color {
    // parseColor throws on an unparseable string; that case falls back to the tile background
    // color.
    return runCatching { Color(AndroidColor.parseColor(colorValue)) }
        .getOrDefault(Color(0xFFF7F8FD))
}
