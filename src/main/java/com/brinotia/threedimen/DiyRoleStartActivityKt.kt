/*
 * Builds each carousel item: diyStartModelComposeView makes a ComposeView with the card size and
 * top margin from DiyPanelDensity plus 6 dp side margins, and the ViewHolder fills it with
 * DiyStartModelCard. The card is a rounded box in the secondary theme color with the image cropped
 * inside it.
 */
package com.brinotia.threedimen

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brinotia.threedimen.util.DiyPanelDensity
import com.callevex.android.inner.AppViewCompositionStrategy
import com.callevex.android.inner.ThemeColors
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.LoadImageWithPlaceholder

@Composable
internal fun DiyStartModelCard(
    imageUrl: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 10.dp,
                vertical = 18.dp,
            )
            .clip(RoundedCornerShape(18.dp))
            .background(
                color = ThemeColors.bgSecondary,
                shape = RoundedCornerShape(18.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Fills the card's width less 10 dp on each side, and Crop scales the image to cover its
        // area.
        LoadImageWithPlaceholder(
            imageUrl,
            null,
            Modifier.fillMaxWidth().padding(10.dp),
            scale = ContentScale.Crop,
        )
    }
}

internal fun diyStartModelComposeView(parent: ViewGroup): ComposeView =
    ComposeView(parent.context).apply {
        layoutParams = ItemLayoutParams(
            DiyPanelDensity.startModelCardWidthPx(parent.context),
            DiyPanelDensity.startModelCardHeightPx(parent.context),
        ).apply {
            topMargin = DiyPanelDensity.startModelCardTopMarginPx(parent.context)
            // With 6 dp on each side, adjacent cards sit 12 dp apart.
            leftMargin = 6.dpToPx(parent.context)
            rightMargin = 6.dpToPx(parent.context)
        }
        setViewCompositionStrategy(
            AppViewCompositionStrategy.DEFAULT,
        )
    }

/**
 * Truncates toward zero; for example, 6 dp at density 2.75 is 16.5 and becomes 16 px.
 */
private fun Int.dpToPx(context: Context): Int =
    (this * context.resources.displayMetrics.density).toInt()
