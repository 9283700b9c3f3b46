/*
 * Draws the category chip as a pill-shaped box. Its background, border, text colour and font
 * weight all switch on isSelected. The label is limited to one line that ends in an ellipsis.
 */
@file:JvmName("ThreeDimenAnimCatHolderKt")

package com.brinotia.threedimen.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import com.callevex.android.inner.ThemeColors

@Composable
/**
 * 绘制三维动画分类标签。
 */
internal fun ThreeDimenAnimCatChip(state: ThreeDimenAnimCatState) {
    // 999.dp is more than half of the 32.dp height, so the corners render fully rounded into a
    // pill.
    val cornerLg = RoundedCornerShape(999.dp)
    val bgColor = if (state.isSelected) ThemeColors.SelectedBackground else Color.White
    val borderColor = if (state.isSelected) ThemeColors.SelectedContent else ThemeColors.UnselectedBorder
    val textColor = if (state.isSelected) ThemeColors.SelectedContent else ThemeColors.UnselectedText
    // clip comes before background so the fill follows the rounded shape. border uses the same
    // shape so it lines up with the fill.
    Box(
        Modifier.height(32.dp)
            .widthIn(min = 56.dp, max = 120.dp)
            .clip(cornerLg)
            .background(bgColor)
            .border(1.dp, borderColor, cornerLg)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = state.name,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = if (state.isSelected) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
