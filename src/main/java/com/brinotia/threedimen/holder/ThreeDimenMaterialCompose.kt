/*
 * Draws a material thumbnail card in Jetpack Compose and builds ComposeView hosts for it in
 * View-based layouts. ThreeDimenMaterialCard reads state.mode and picks the Normal or Album
 * layout. Both layouts share MaterialThumb, which stacks three layers: the image from
 * MaterialImage, a download-progress overlay and an optional label badge. Each layout then adds a
 * one-line title below the thumb. Everything shown comes from ThreeDimenMaterialCardState, and
 * onClick is attached only in Album mode.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brinotia.threedimen.R
import com.callevex.android.inner.ImageViewHost
import com.callevex.android.inner.TextImageHost
import com.callevex.android.inner.ThemeColors
import com.callevex.android.inner.createComposeView

@Composable
fun ThreeDimenMaterialCard(
    state: ThreeDimenMaterialCardState,
    onClick: () -> Unit = {}
) {
    // Normal mode drops onClick, so a Normal card reacts to taps only if its caller makes the
    // surrounding container clickable.
    when (state.mode) {
        ThreeDimenMaterialCardMode.Normal -> NormalMaterialCard(state)
        ThreeDimenMaterialCardMode.Album -> AlbumMaterialCard(state, onClick)
    }
}

@Composable
private fun NormalMaterialCard(
    state: ThreeDimenMaterialCardState
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(1f) makes the thumb square, with each side equal to the column's full width.
        MaterialThumb(
            state = state,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            selectedBorderColor = ThemeColors.selectedBorder,
            borderColor = Color(4294111986L),
            backgroundColor = Color(4294441213L),
            cornerPercent = 8
        )
        Text(
            text = state.title,
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            color = ThemeColors.titleText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun AlbumMaterialCard(
    state: ThreeDimenMaterialCardState,
    onClick: () -> Unit = {}
) {
    val selected = state.isSelected

    // Modifier order matters here. clip comes before clickable, so the ripple stays inside the
    // rounded shape. padding comes last, so the content is inset 3dp on each side: 87 - 2×3 =
    // 81dp, which matches the thumb size below. A selected card uses one colour for both its
    // background and its 3dp border. An unselected card gets a zero-width border.
    Column(
        modifier = Modifier.width(87.dp)
            .clip(RoundedCornerShape(5.dp))
            .clickable { onClick() }
            .background(if (selected) Color(4294941503L) else Color(4285559960L))
            .border(
                if (selected) 3.dp else 0.dp,
                if (selected) Color(4294941503L) else Color.Transparent,
                RoundedCornerShape(5.dp)
            )
            .padding(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The corner and colours are zero or transparent because the outer Column already clips
        // the card and draws the selection highlight.
        MaterialThumb(
            state = state,
            modifier = Modifier.size(81.dp),
            selectedBorderColor = Color.Transparent,
            borderColor = Color.Transparent,
            backgroundColor = Color.Transparent,
            cornerPercent = 0
        )
        Text(
            text = state.title,
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun MaterialThumb(
    state: ThreeDimenMaterialCardState,
    modifier: Modifier,
    selectedBorderColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    cornerPercent: Int
) {
    // Corner radius is given as a percentage of the thumb size
    val shape = RoundedCornerShape(cornerPercent)
    // An Album thumb gets a zero-width border because its colours are transparent anyway. A Normal
    // thumb gets a 2dp border, which switches to selectedBorderColor when the card is selected.
    val borderWidth = if (state.mode == ThreeDimenMaterialCardMode.Album) 0.dp else 2.dp
    Box(
        modifier = modifier.clip(shape)
            .background(backgroundColor, shape)
            .border(borderWidth, if (state.isSelected) selectedBorderColor else borderColor, shape),
        contentAlignment = Alignment.Center
    ) {
        MaterialImage(
            state = state,
            modifier = Modifier.fillMaxSize().padding(if (state.centerIcon) 18.dp else 0.dp)
        )
        // Box draws its children in order, so this dark overlay covers the image while a download
        // is running.
        if (state.isDownloading) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    progress = { state.progress.coerceIn(0, 100) / 100f },
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.progress,
                    strokeWidth = 3.dp,
                    trackColor = ThemeColors.progressTrack.copy(alpha = 0.35f)
                )
            }
        }
        // The label is drawn last, so it sits at the bottom centre above both the image and the
        // progress overlay.
        state.labelRes?.let { labelRes ->
            Image(
                painter = painterResource(labelRes),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomCenter).padding(4.dp).size(16.dp),
            )
        }
    }
}

@Composable
private fun MaterialImage(
    state: ThreeDimenMaterialCardState,
    modifier: Modifier
) {
    // With centerIcon set, CENTER_INSIDE and the 18dp padding from MaterialThumb draw the icon
    // small and undistorted. Otherwise FIT_XY stretches the image to fill the whole thumb.
    val scaleType = if (state.centerIcon) {
        ImageView.ScaleType.CENTER_INSIDE
    } else {
        ImageView.ScaleType.FIT_XY
    }
    when {
        // iconRes takes priority over iconUrl. A URL that is empty or only whitespace falls
        // through to the transparent resource, so the thumb keeps its size with no visible image.
        state.iconRes != null -> ImageViewHost(
            state.iconRes,
            modifier,
            scaleType
        )

        state.iconUrl.isNotBlank() -> TextImageHost(
            state.iconUrl,
            modifier,
            scaleType
        )

        else -> ImageViewHost(R.color.transparent, modifier, scaleType)
    }
}

/**
 * When matchParent is true, both width and height are MATCH_PARENT. When it is false, both are
 * WRAP_CONTENT.
 */
fun threeDimenMaterialComposeView(context: Context, matchParent: Boolean = true): ComposeView {
    return createComposeView(
        context,
        if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
        if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

/**
 * The width fills the parent and the height wraps the content, so each cell's height comes from
 * the card it holds.
 */
fun threeDimenGridMaterialComposeView(context: Context): ComposeView {
    return createComposeView(
        context,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
