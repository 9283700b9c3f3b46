/*
 * Draws a caption option as a rounded, bordered card whose border color follows the selected flag.
 * The card shows one thing inside, picked in priority order: caption text, a drawable resource, an
 * image from a URL, or a transparent placeholder. While a download runs, a dark overlay with a
 * determinate progress ring covers that content. A helper builds the ComposeView host from an
 * inflater's context.
 */
package com.brinotia.threedimen.fragment.caption

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brinotia.threedimen.R
import com.callevex.android.inner.ImageViewHost
import com.callevex.android.inner.TextImageHost
import com.callevex.android.inner.ThemeColors
import com.callevex.android.inner.createComposeView

/** Compose implementation for caption option cards. */
@Composable
fun CaptionOptionCard(state: CaptionOptionCardState) {
    // One shape is shared by clip, background and border, so all three follow the same 8dp
    // corners.
    val shape = RoundedCornerShape(8.dp)
    // Padding comes after the border in the chain, so the content sits 10dp inside the 2dp border
    // and cannot draw over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape)
            .background(Color(0xFFF7F8FD), shape)
            .border(
                width = 2.dp,
                color = if (state.isSelected) state.selectedColor else state.unselectedColor,
                shape = shape
            )
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Branch order sets the priority: any non-blank text wins even when images are set. Blank
        // text such as spaces falls through, so a state with text "" and both imageRes and
        // imageUrl set shows imageRes.
        when {
            state.text.isNotBlank() -> Text(
                text = state.text,
                color = ThemeColors.textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
            state.imageRes != null -> ImageViewHost(
                rId = state.imageRes,
                modifier = Modifier.fillMaxSize(),
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            )
            // The URL image is reached only when the text is blank and imageRes is null.
            state.imageUrl.isNotBlank() -> TextImageHost(
                url = state.imageUrl,
                modifier = Modifier.fillMaxSize(),
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            )
            else -> ImageViewHost(
                rId = R.color.transparent,
                modifier = Modifier.fillMaxSize(),
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            )
        }

        // The overlay is declared after the content in the same Box, so it is drawn on top of it.
        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // Progress is clamped to 0..100 before scaling, so 150 shows a full ring (1.0f)
                // and -5 shows an empty one.
                CircularProgressIndicator(
                    progress = { state.progress.coerceIn(0, 100) / 100f },
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.progressColor,
                    strokeWidth = 3.dp,
                    trackColor = ThemeColors.trackColor.copy(alpha = 0.35f)
                )
            }
        }
    }
}

fun captionOptionComposeView(layoutInflater: LayoutInflater): ComposeView {
    return layoutInflater.context.createComposeView(height = -1)
}
