/*
 * Draws one pay-mode card from an Ai3dVipTypeState and builds the ComposeView that hosts it. The
 * card is a fixed 132 by 168 dp column holding an optional title badge, a subtitle, a price with a
 * currency sign, an optional struck-through original price and a tinted bottom tip strip.
 * Selection only changes the border: it thickens from 1 to 2 dp and takes the theme's selected
 * color instead of the fixed light border. The subtitle, price and tip are always laid out even
 * when their strings are empty, while the badge and original price are left out.
 */
package com.brinotia.threedimen.widget.ai3d

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.ThemeColors
import androidx.compose.ui.platform.ViewCompositionStrategy

@Composable
internal fun Ai3dVipTypeCard(state: Ai3dVipTypeState) {
    val normalBackground = Color(0xFFFFF3DF)
    val normalBorder = Color(0xFFFFD9A6)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = 8.dp)
            .size(width = 132.dp, height = 168.dp)
            .background(
                normalBackground,
                RoundedCornerShape(12.dp)
            )
            .border(
                width = if (state.isSelected) 2.dp else 1.dp,
                color = if (state.isSelected) ThemeColors.selectedColor else normalBorder,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // This uses isNotEmpty, so a title made only of spaces still shows a badge, whereas the
        // original price check below uses isNotBlank and hides whitespace-only values.
        if (state.title.isNotEmpty()) {
            // Badge in the card's top-start corner, following its rounded corner
            Box(
                modifier = Modifier
                    .align(Alignment.Start)
                    .background(ThemeColors.badgeColor, RoundedCornerShape(topStart = 12.dp, bottomEnd = 10.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = state.title,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        // This is always composed, so an empty subtitle still takes up its top padding and one
        // line height.
        Text(
            text = state.subTitle,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = Color(0xFF72300A),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
        // Bottom alignment puts the small currency sign on the same base as the larger price text
        // beside it.
        Row(
            modifier = Modifier.padding(top = 2.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "¥",
                color = Color(0xFFFF491D),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = state.price,
                color = Color(0xFFFF491D),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )
        }
        if (state.originPrice.isNotBlank()) {
            Text(
                text = state.originPrice,
                color = Color(0xFF9A5529),
                textDecoration = TextDecoration.LineThrough,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Padding comes both before and after the background. The outer 6 dp top gap stays
        // untinted, and the inner padding falls inside the strip with its rounded bottom corners.
        Text(
            text = state.bottomTip,
            modifier = Modifier
                .padding(top = 6.dp)
                .background(Color(0xFFFFE4BF), RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color(0xFF72300A),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Wrap-content layout params let the card's fixed size decide the item's size. The composition
 * strategy disposes the composition when the view leaves the window, but inside a pooling
 * container such as RecyclerView it waits until the view is released from the pool, so pooled
 * holders keep their composition.
 */
internal fun ai3dVipTypeComposeView(context: Context): ComposeView {
    return ComposeView(context).apply {
        layoutParams = ItemLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }
}
