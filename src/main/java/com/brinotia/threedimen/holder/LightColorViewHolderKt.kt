/*
 * Builds the ComposeView that hosts each colour row and draws the row from a LightColorState. An
 * entry with a non-blank styleLabel is drawn as a subtitle-style card. Any other entry is drawn as
 * a 40dp tile: either the colour-pad image or a filled swatch. The selection border uses
 * ThemeColors.primary and otherwise a fixed neutral colour. The two paths treat isOpen differently
 * when deciding whether to highlight.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.R
import com.callevex.android.inner.ThemeColors

internal fun lightColorComposeView(context: Context): ComposeView {
    return ComposeView(context).apply {
        // RecyclerView.LayoutParams with WRAP_CONTENT in both directions let the composed content
        // set the cell size, for example 40dp square for a swatch or 70dp wide for a style card.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The composition is disposed when the view leaves the window. It is not kept alive for
        // the whole life of the holder.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }
}

@Composable
internal fun LightColorItem(state: LightColorState) {
    val highlight = ThemeColors.primary
    val shape = RoundedCornerShape(4.dp)

    // Entries with a style label are shown as a subtitle style preset instead of a color swatch.
    if (state.styleLabel.isNotBlank()) {
        SubtitleStylePresetItem(state = state, shape = shape)
        return
    }

    // The 40dp tile has a 2dp border and 2dp padding. This leaves 40 − 2×2 = 36dp inside, which
    // matches the 36dp image or swatch drawn within it.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(shape)
            .border(
                width = 2.dp,
                color = if (state.isSelected && !state.isOpen) {
                    highlight
                } else {
                    Color(0xFFE9ECF6)
                },
                shape = shape
            )
            .padding(2.dp),
        contentAlignment = Alignment.Center
    ) {
        // An open entry shows the colour-pad mipmap and ignores colorValue. A closed entry fills
        // its inner box with colorValue.
        if (state.isOpen) {
            Image(
                painter = painterResource(id = R.mipmap.item_color_pad),
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
        } else {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .background(
                        color = Color(state.colorValue),
                        shape = RoundedCornerShape(3.dp)
                    )
            )
        }
    }
}

/**
 * Draws a style card for the given state: a fixed caption painted in the fill colour, above a row
 * with a fill swatch, a stroke swatch and the style label.
 */
@Composable
private fun SubtitleStylePresetItem(
    state: LightColorState,
    shape: RoundedCornerShape,
) {
    val previewText = "字幕"
    val previewFill = Color(state.colorValue)

    // The card is 70dp wide with 6dp horizontal padding, which leaves 58dp of content. The caption
    // is 58dp wide, and the row below adds up the same way: 13 + (5 + 13) + (5 + 22) = 58dp.
    Column(
        modifier = Modifier
            .width(70.dp)
            .clip(shape)
            .border(
                width = 2.dp,
                color = if (state.isSelected) {
                    ThemeColors.primary
                } else {
                    Color(0xFFE9ECF6)
                },
                shape = shape
            )
            .background(Color(0xFF2E3340), shape)
            .padding(horizontal = 6.dp, vertical = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caption is held to one line at 58dp, so it is drawn in colorValue at 15sp without
        // wrapping.
        Text(
            text = previewText,
            modifier = Modifier.width(58.dp),
            color = previewFill,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(13.dp)
                    .border(
                        width = 1.dp,
                        color = Color.White.copy(alpha = 0.55f),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .background(previewFill, RoundedCornerShape(2.dp))
            )
            // The second swatch shows strokeColorValue, set 5dp after the fill swatch. Both
            // swatches have a translucent white 1dp outline so dark colours stay visible on the
            // card background.
            Box(
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(13.dp)
                    .border(
                        width = 1.dp,
                        color = Color.White.copy(alpha = 0.55f),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .background(Color(state.strokeColorValue), RoundedCornerShape(2.dp))
            )
            // The label has only 22dp at 8sp on one line, so longer style labels are cut off.
            Text(
                text = state.styleLabel,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .width(22.dp),
                color = Color.White.copy(alpha = 0.78f),
                fontSize = 8.sp,
                textAlign = TextAlign.End,
                maxLines = 1,
            )
        }
    }
}
