/*
 * Renders one prop-action chip in Compose and builds the ComposeView that hosts such a chip as a
 * RecyclerView row. PropActionChooseItem reads only the PropActionItemState it is given, which
 * holds the title, the selection flag and the click handler. To change how a chip looks, a caller
 * passes a new state instead of touching the view.
 */
package com.brinotia.threedimen.adapter

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevex.android.inner.ThemeColors
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewCompositionStrategy

/** Selectable chip that shows the title of a prop action and highlights it when selected. */
@Composable
internal fun PropActionChooseItem(state: PropActionItemState) {
    // One shape object serves clip and border, so the fill and the outline share the same 8 dp
    // corners.
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters. The outer 5.5 dp padding is a margin outside the 80 dp square. Clip
    // comes before background so the tint is rounded. Clickable precedes the inner 8 dp padding,
    // so the whole square stays tappable while only the text is inset.
    Box(
        modifier = Modifier
            .padding(5.5.dp)
            .size(80.dp)
            .clip(shape)
            .background(
                if (state.isSelected)
                    ThemeColors.accent.copy(alpha = 0.12f)
                else
                    ThemeColors.surface
            )
            .border(
                width = if (state.isSelected) 2.dp else 1.dp,
                color = if (state.isSelected) ThemeColors.accent else ThemeColors.outline,
                shape = shape
            )
            .clickable(onClick = state.onClick)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The chip cannot grow past its fixed 80 dp size, so longer titles are cut to two centred
        // lines ending in an ellipsis.
        Text(
            text = state.title,
            color = if (state.isSelected) ThemeColors.textSelected else ThemeColors.textNormal,
            fontSize = 13.sp,
            fontWeight = if (state.isSelected) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/** Builds a ComposeView for the recycled action-chip viewholder. */
internal fun propActionComposeView(parent: ViewGroup): ComposeView =
    ComposeView(parent.context).apply {
        // WRAP_CONTENT in both directions lets the row take the composable's measured size: 80 dp
        // plus 5.5 dp padding per side, or 91 dp.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inside a RecyclerView, this strategy keeps the composition while the row sits in the
        // recycled-view pool and disposes it once the pool releases the row, so rebinding a pooled
        // row reuses its composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }
