package com.brinotia.threedimen.holder

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.ThemeColors

@Composable
internal fun CommomMaterialCard(state: CommomMaterialCardState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommomMaterialThumb(state)
        Text(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = ThemeColors.cardTitle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun CommomMaterialThumb(state: CommomMaterialCardState) {
    val shape = RoundedCornerShape(8.dp)
    val strokeColor = if (state.isSelected) state.selectedColor else state.unselectedColor
    // The clip comes before the background so the fill and the child views stay inside the rounded
    // corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(shape)
            .background(Color(0xFFF7F8FD), shape)
            .border(state.borderWidth.dp, strokeColor, shape),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { context -> createThumbView(state, context) },
            modifier = Modifier
                .fillMaxSize()
                .padding(if (state.centerIcon) 18.dp else 0.dp),
            update = { image -> loadThumbIcon(state, image) }
        )

        // Declared after the AndroidView so the dark overlay sits above the thumbnail.
        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100).div(100f),
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.progressIndicator,
                    strokeWidth = 3.dp,
                    trackColor = ThemeColors.progressTrack.copy(alpha = 0.35f)
                )
            }
        }

        // Declared last, so the label draws above both the thumbnail and the download overlay.
        state.labelRes?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(4.dp)
                    .size(16.dp)
            )
        }
    }
}

/**
 * Runs only when the view is created; loadThumbIcon applies the same scale rule again so later
 * state changes still take effect.
 */
private fun createThumbView(state: CommomMaterialCardState, context: Context): ImageView {
    return ImageView(context).apply {
        scaleType = if (state.centerIcon) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.FIT_XY
    }
}

// Loads the remote icon when a URL is set, otherwise falls back to the local drawable
private fun loadThumbIcon(state: CommomMaterialCardState, image: ImageView) {
    // Set again on every update because the factory does not rerun when centerIcon changes.
    image.scaleType = if (state.centerIcon) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.FIT_XY
    // A blank URL, including one of spaces only, falls back to iconRes.
    if (state.iconUrl.isNotBlank()) {
        ImageLoader.loadImage(image, state.iconUrl)
    } else {
        image.setImageResource(state.iconRes)
    }
}
