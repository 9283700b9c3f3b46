package com.brinotia.threedimen.fragment.panda_expresion

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import com.callevex.android.inner.BrandAccent
import com.callevex.android.inner.ProgressTrack
import com.callevex.android.inner.SelectedBorder
import com.callevex.android.inner.TextPrimary

// ══════════════════════════════════════════════════════════════════════════════
//  Card root
// ══════════════════════════════════════════════════════════════════════════════

@Composable
fun PandaExpressionCard(state: PandaExpressionCardState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PandaExpressionThumb(state = state)

        Text(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = TextPrimary,
            style =  MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// ══════════════════════════════════════════════════════════════════════════════
//  Thumbnail — image / drawable / color
// ══════════════════════════════════════════════════════════════════════════════

@Composable
private fun PandaExpressionThumb(state: PandaExpressionCardState) {
    val thumbShape = RoundedCornerShape(8.dp)

    // clip comes before background and border so the image, swatch and overlay all share the
    // rounded corners; padding applies after border, so centerIcon insets only the content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(thumbShape)
            .background(Color(0xFFF7F8FD), thumbShape)
            .border(2.dp, if (state.isSelected) SelectedBorder else Color(0xFFF2F2F2), thumbShape)
            .padding(if (state.centerIcon) 10.dp else 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A color value takes precedence over any icon, so a COLOR item never loads an image.
        if (state.colorValue != null) {
            // ── Color swatch ──────────────────────────────────────────────
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
                    .background(parsePandaExpressionColor(state.colorValue)),
            )
        } else {
            // factory runs once per composition, but the update block runs on every recomposition,
            // so it re-sets scaleType and reloads the icon each time the state changes.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }
                },
                modifier = Modifier.fillMaxSize(),
            ) { imageView ->
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // A blank URL falls back to the local resource.
                if (!state.iconUrl.isBlank()) {
                    ImageLoader.loadImage(imageView, state.iconUrl)
                } else {
                    imageView.setImageResource(state.iconRes)
                }
            }
        }
        // ── Download progress overlay ─────────────────────────────────────
        if (state.isDownloading) {
            // Drawn after the thumbnail, so the Box stacks it on top and dims it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center,
            ) {
                // Clamped before scaling: 150 gives a full ring, -5 an empty one, 40 gives 0.4.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(40.dp),
                    color = BrandAccent,
                    strokeWidth = 3.dp,
                    trackColor = ProgressTrack.copy(alpha = 0.35f),
                )
            }
        }
    }
}

/**
 * Any unparsable string falls back to the thumbnail background color, so a bad value shows an
 * empty tile instead of throwing during composition.
 */
private fun parsePandaExpressionColor(value: String): Color =
    try {
        Color(android.graphics.Color.parseColor(value))
    } catch (e: Throwable) {
        Color(0xFFF7F8FD)
    }
