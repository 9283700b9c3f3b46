/*
 * Renders a CameraLensState inside a Row as either a 24dp clickable transition icon or a one-line
 * rounded scene label. When a lens is selected, both its fill and its border use the highlight
 * color. When it is not selected, the fill is a fixed gray and the border is the outline color at
 * 45% alpha. Both branches take their tap handler from state.onClick, and the transition branch
 * ignores title and isSelected.
 */
@file:JvmName("CameraLensHolderKt")

package com.brinotia.threedimen.holder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brinotia.threedimen.R
import com.callevex.android.inner.ThemeColors

@Composable
internal fun CameraLensItem(
    state: CameraLensState,
) {
    // Each path emits a single child, so the 8dp spacing never appears between items.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (state.isTransition) {
            Image(
                painter = painterResource(R.drawable.ic_transition),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = state.onClick),
            )
            // Leaves the Row content lambda early, so in transition mode the label is not drawn.
            return@Row
        }

        // The label is fixed at 51dp wide and at least 24dp tall, matching the icon height. A
        // longer title is cut to one line with an ellipsis.
        Text(
            text = state.title,
            modifier = Modifier
                .width(51.dp)
                .defaultMinSize(minWidth = 51.dp, minHeight = 24.dp)
                .background(
                    color = if (state.isSelected) ThemeColors.highlight else Color(0xFF707498),
                    shape = RoundedCornerShape(12.dp),
                )
                .border(
                    width = 1.dp,
                    color = if (state.isSelected) ThemeColors.highlight else ThemeColors.outline.copy(alpha = 0.45f),
                    shape = RoundedCornerShape(12.dp),
                )
                .clickable(onClick = state.onClick),
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
