/*
 * Draws one product row: a rounded icon box, a one-line title, and then either an owned label or a
 * right-aligned price column. ProductIcon embeds a classic ImageView through AndroidView, so the
 * icon can be loaded by ImageLoader or from a resource. The view is created once in factory, and
 * update runs again whenever the state it reads changes. In update, the presence of iconRes sets
 * the view size and scale type, and a non-blank iconUrl takes priority as the image source.
 * Everything shown comes from ProductInformationRowState, which ProductInfomationAdapter supplies
 * through each holder.
 */
package com.brinotia.threedimen.widget.ai3d

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.ThemeColors

@Composable
private fun ProductIcon(state: ProductInformationRowState) {
    // The 40dp light-grey rounded box is the same size for every row, so titles line up whether
    // the icon is a photo or a small logo.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color(color = 0xFFF6F6F6)),
        contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            },
            modifier = Modifier.size(
                if (state.iconRes != null) {
                    24.dp
                } else {
                    40.dp
                },
            ),
            update = { imageView ->
                imageView.scaleType = if (state.iconRes != null) {
                    // CENTER_INSIDE keeps the whole logo visible, while CENTER_CROP fills the
                    // square and trims a photo's edges.
                    ImageView.ScaleType.CENTER_INSIDE
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }
                // 有图片地址时优先加载网络图片，否则使用本地资源
                if (!state.iconUrl.isBlank()) {
                    ImageLoader.loadImage(imageView, state.iconUrl)
                } else {
                    // When there is neither a URL nor a resource, the drawable is cleared so the
                    // view does not keep the image from earlier state.
                    state.iconRes?.let { imageView.setImageResource(it) }
                        ?: imageView.setImageDrawable(null)
                }
            },
        )
    }
}

@Composable
internal fun ProductInformationRow(state: ProductInformationRowState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProductIcon(state)
        Text(
            text = state.title,
            modifier = Modifier.weight(1f, true),
            color = ThemeColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Owned items show only the label, so the current and original prices are both hidden.
        if (state.owned) {
            Text(
                text = "已拥有",
                color = ThemeColors.textSecondary,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // End alignment right-aligns the current price and the original-price line against
            // each other.
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = state.currentPrice,
                    color = ThemeColors.textPrimary,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "原价",
                        color = ThemeColors.textSecondary,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The original price is struck through, so it reads as the price before the
                    // discount.
                    Text(
                        text = state.originalPrice,
                        color = ThemeColors.textSecondary,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium.copy(
                            textDecoration = TextDecoration.LineThrough,
                        ),
                    )
                }
            }
        }
    }
}
