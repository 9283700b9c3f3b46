/*
 * Renders square and icon image tiles in Jetpack Compose and creates the host views that hold
 * them. Both tile composables pass their state to DiyRoleImage, which picks a remote URL or a
 * local drawable, and they overlay DownloadMask while the state reports a download. Each tile's
 * shape, fill, border and padding come only from the state object passed in, so a tile changes
 * only when it is recomposed with a new state. The two view factories wrap a
 * DiyRoleComposeContainer in item layout params, either as full-width grid rows or as square part
 * tabs sized in pixels.
 */
package com.brinotia.threedimen.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brinotia.threedimen.util.DiyPanelDensity
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.LoadImageWithPlaceholder
import com.callevex.android.inner.ThemeColors

@Composable
private fun DiyRoleImage(iconUrl: String, iconRes: Int, centerIcon: Boolean, modifier: Modifier) {
    // With centerIcon, Fit shows the whole image inside the padded area; otherwise Crop fills the
    // tile and trims whatever overflows.
    val scale = if (centerIcon) ContentScale.Fit else ContentScale.Crop
    // A non-blank URL is loaded remotely; otherwise the local drawable is shown.
    if (!iconUrl.isBlank()) {
        LoadImageWithPlaceholder(
            url = iconUrl,
            image = null,
            modifier = modifier,
            scale = scale,
        )
    } else {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = modifier,
            contentScale = scale,
        )
    }
}

@Composable
internal fun DiyRoleSmallIcon(state: DiyRoleIconState) {
    // Button tiles are circular, with a lighter fill and 12dp of inner padding; other tiles use
    // 10dp rounded corners and 8dp of padding.
    val shape = if (state.isButton) CircleShape else RoundedCornerShape(10.dp)
    val fillModifier = Modifier.fillMaxSize()
    // Modifier order matters here: the outer 2dp padding insets the tile within its cell, and clip
    // keeps the fill and children inside the shape. The border is 2dp in the accent color when
    // selected and 1dp in the outline color otherwise, and the last padding insets the content
    // from that border.
    Box(
        modifier = fillModifier
            .padding(2.dp)
            .clip(shape)
            .background(Color(if (state.isButton) 0xFFF8FBFF else 0xFFF7F8FD), shape)
            .border(
                width = if (state.isSelected) 2.dp else 1.dp,
                color = if (state.isSelected) ThemeColors.accent else ThemeColors.outline,
                shape = shape,
            )
            .padding(if (state.isButton) 12.dp else 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        DiyRoleImage(
            iconUrl = state.iconUrl,
            iconRes = state.iconRes,
            centerIcon = state.centerIcon,
            modifier = fillModifier,
        )
        // The mask is drawn after the image, so it covers it, but only within the padded content
        // area, not the border ring.
        if (state.isDownloading) {
            DownloadMask(state.progress)
        }
    }
}

@Composable
internal fun DiyRoleSquareItem(state: DiyRoleSquareState) {
    val shape = RoundedCornerShape(8.dp)
    val fillModifier = Modifier.fillMaxSize()
    Box(
        modifier = fillModifier
            .clip(shape)
            .background(Color(0xFFF7F8FD), shape)
            .border(
                width = 2.dp,
                color = if (state.isSelected) state.selectedColor else state.unselectedColor,
                shape = shape,
            )
            .padding(if (state.centerIcon) 18.dp else 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        DiyRoleImage(
            iconUrl = state.iconUrl,
            iconRes = state.iconRes,
            centerIcon = state.centerIcon,
            modifier = fillModifier,
        )
        if (state.isDownloading) {
            DownloadMask(state.progress)
        }
    }
}

@Composable
private fun DownloadMask(progress: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.62f), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Progress is treated as a percent and clamped before scaling, so 45 becomes 0.45, 150
        // becomes 1.0 and -5 becomes 0.0.
        CircularProgressIndicator(
            progress.coerceIn(0, 100) / 100f,
            Modifier.size(36.dp),
            ThemeColors.indicator,
            3.dp,
            ThemeColors.outline.copy(alpha = 0.35f),
            StrokeCap.Butt,
        )
    }
}

internal fun diyRoleGridComposeView(layoutInflater: LayoutInflater): View {
    return DiyRoleComposeContainer(layoutInflater.context).apply {
        // Grid rows fill the parent's width and size their height to their content.
        layoutParams = ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

internal fun diyRolePartTabComposeView(layoutInflater: LayoutInflater): View {
    // The same pixel size is used for both width and height, so part tabs are always square.
    val sizePx = DiyPanelDensity.partTabItemSizePx(layoutInflater.context)
    return DiyRoleComposeContainer(layoutInflater.context).apply {
        layoutParams = ItemLayoutParams(sizePx, sizePx)
    }
}
