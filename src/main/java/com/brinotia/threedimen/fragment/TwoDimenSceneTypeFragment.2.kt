package com.brinotia.threedimen.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.brinotia.threedimen.R
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.ProgressIndicatorColor
import com.callevex.android.inner.ProgressTrackColor
import com.callevex.android.inner.SelectedBorderColor

/**
 * Draws one background option according to its type, gives the selected item a distinct border,
 * and overlays a progress ring while it downloads.
 */
@Composable
internal fun BackgroundPartCard(
    state: BackgroundPartCardState,
) {
    // The clip, background and border share one shape so the fill and outline corners line up.
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape)
            .background(Color(0xFFF7F8FD), shape)
            .border(2.dp, if (state.isSelected) SelectedBorderColor else Color(0xFFF2F2F2), shape),
        contentAlignment = Alignment.Center
    ) {
        when (state.type) {
            MaterialElementType.COLOR -> {
                // An unparsable color string falls back to a fixed color.
                val color = runCatching { Color(android.graphics.Color.parseColor(state.value)) }
                    .getOrElse { Color.White }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color)
                )
            }

            // For DRAWABLE, the value holds a resource id as text. A non-numeric value gives null,
            // and with the empty path the image shows transparent.
            MaterialElementType.DRAWABLE -> {
                BackgroundPartImage(
                    path = "",
                    drawableRes = state.value.toIntOrNull(),
                    modifier = Modifier.fillMaxSize()
                )
            }

            // IMAGE and GIF values are both treated as a path and go through the same loader.
            MaterialElementType.IMAGE,
            MaterialElementType.GIF -> {
                BackgroundPartImage(
                    path = state.value,
                    drawableRes = null,
                    modifier = Modifier.fillMaxSize()
                )
            }

            else -> Unit
        }

        // Drawn after the content so the dimmed overlay sits on top of it within the Box.
        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                // Progress is a percentage clamped to 0..100 before scaling, so 45 gives 0.45 and
                // 150 gives 1.0.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(40.dp),
                    color = ProgressIndicatorColor,
                    strokeWidth = 3.dp,
                    trackColor = ProgressTrackColor.copy(alpha = 0.35f),
                    strokeCap = StrokeCap.Butt
                )
            }
        }
    }
}

@Composable
private fun BackgroundPartImage(
    path: String,
    drawableRes: Int?,
    modifier: Modifier,
) {
    // Update runs again on recomposition. A resource id takes precedence over a path, and a blank
    // path falls back to a transparent image.
    AndroidView(
        factory = ::createBackgroundImageView,
        modifier = modifier,
        update = { imageView ->
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            when {
                drawableRes != null -> imageView.setImageResource(drawableRes)
                path.isNotBlank() -> ImageLoader.loadImage(imageView, path)
                else -> imageView.setImageResource(R.color.transparent)
            }
        }
    )
}

internal fun backgroundPartComposeView(layoutInflater: LayoutInflater): ComposeView {
    return ComposeView(layoutInflater.context).apply {
        layoutParams = ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The composition is disposed only when the view tree lifecycle is destroyed, so it
        // survives detach and reattach.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }
}

private fun createBackgroundImageView(context: Context): ImageView {
    return ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }
}
