/*
 * Draws the material card from a DiyRoleMaterialCardState: a square, rounded thumbnail above a
 * one-line centered title. The thumbnail stacks its layers in drawing order, so later ones cover
 * earlier ones: the image, a dark overlay with a progress ring while downloading, an optional
 * label icon, a status tag, and a delete icon. Every input comes from the state value passed in,
 * and none of these composables keeps state of its own.
 */
package com.brinotia.threedimen.holder

import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brinotia.threedimen.R
import com.callevex.android.inner.LoadImageWithPlaceholder
import com.callevex.android.inner.ThemeColors

@Composable
internal fun DiyRoleMaterialCard(state: DiyRoleMaterialCardState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DiyRoleMaterialThumb(state)
        // maxLines 1 with Ellipsis cuts long names short instead of making the card taller.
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
private fun DiyRoleMaterialThumb(state: DiyRoleMaterialCardState) {
    val shape = RoundedCornerShape(8.dp)
    // Selection changes only the border color; the border stays 2.dp wide either way.
    val borderColor = if (state.isSelected) ThemeColors.selectedBorder else Color(0xFFF2F2F2)
    // aspectRatio(1f) makes the height equal the width. clip comes before background and border,
    // so the image and overlay are cut to the same 8.dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(shape)
            .background(Color(0xFFF7F8FD), shape)
            .border(2.dp, borderColor, shape),
        contentAlignment = Alignment.Center
    ) {
        // Centered icons get an 18.dp inset on every side, so the resource icon sits smaller
        // inside the tile, while role images fill the whole square.
        DiyRoleMaterialImage(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .padding(if (state.centerIcon) 18.dp else 0.dp)
        )
        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                // Progress is clamped to 0..100 and then scaled to 0..1, e.g. 45 gives 0.45 and
                // 130 gives 1.0.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.progressIndicator,
                    strokeWidth = 3.dp,
                    trackColor = ThemeColors.progressTrack.copy(alpha = 0.35f)
                )
            }
        }
        // labelRes and the delete icon both align TopEnd. The delete icon is drawn later, so it
        // covers the label when both are shown.
        state.labelRes?.let { labelRes ->
            Image(
                painter = painterResource(labelRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(16.dp)
            )
        }
        DiyRoleStatusLabel(
            status = state.status,
            modifier = Modifier.align(Alignment.TopStart)
        )
        if (state.showDelete) {
            Image(
                painter = painterResource(R.drawable.ic_item_role_delete),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .size(17.dp)
            )
        }
    }
}

@Composable
private fun DiyRoleMaterialImage(
    state: DiyRoleMaterialCardState,
    modifier: Modifier
) {
    // FillHeight scales centered icons to the padded height; Fit keeps the whole role image inside
    // the square.
    val scale = if (state.centerIcon) ContentScale.FillHeight else ContentScale.Fit
    // A blank iconUrl, including one of only whitespace, falls back to the local iconRes drawable,
    // with state.title as its content description.
    if (state.iconUrl.isBlank()) {
        Image(
            painter = painterResource(state.iconRes),
            contentDescription = state.title,
            modifier = modifier,
            contentScale = scale
        )
    } else {
        // Remote images load from iconUrl, and the title is not passed to this path.
        LoadImageWithPlaceholder(
            url = state.iconUrl,
            image = null,
            modifier = modifier,
            scale = scale
        )
    }
}

@Composable
private fun DiyRoleStatusLabel(
    status: Int,
    modifier: Modifier = Modifier
) {
    // Only status 2 and 3 show a tag; every other value draws nothing.
    if (status != 2 && status != 3) return
    // Status 2 gets the blue background and the first text, and status 3 gets the grey background
    // and the second text.
    val backgroundColor = if (status == 2) Color(0xFF397FFF) else Color(0xFF8F96A3)
    val text = if (status == 2) "审核中" else "未通过"
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp))
            .background(backgroundColor)
            .padding(horizontal = 6.dp, vertical = 3.dp),
        color = Color.White,
        maxLines = 1,
        style = MaterialTheme.typography.labelSmall
    )
}
