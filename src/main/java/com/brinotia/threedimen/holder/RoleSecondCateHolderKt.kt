/*
 * Draws the pill-shaped second-level category chip from a RoleSecondCateState, with JvmName fixing
 * the facade class name seen from Java. Everything visible is derived from the two state fields,
 * so the holder only replaces the state to switch between the selected and unselected looks.
 */
@file:JvmName("RoleSecondCateHolderKt")

package com.brinotia.threedimen.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevex.android.inner.ThemeColors

/**
 * 二级分类项 —— 胶囊按钮风格。
 *
 * 选中态（[RoleSecondCateState.isSelected] = true）：
 *   强调色 alpha=0.12 底 + 1dp 强调色描边，强调色文字，fw=Medium。
 * 未选中态（[RoleSecondCateState.isSelected] = false）：
 *   1dp 灰色描边，灰色文字，fw=Normal。
 *
 * 高度 33dp，宽度 56dp~132dp，水平 padding 10dp，单行文字超长省略。
 */
@Composable
internal fun RoleSecondCateChip(state: RoleSecondCateState) {
    // A 999dp radius is far more than half the 33dp height, so the rounded-corner shape caps each
    // corner and the ends stay fully round at any width.
    val shape = RoundedCornerShape(999.dp)
    // Modifier order matters: the size limits come first, so they include the 10dp horizontal
    // padding and leave the text at most 132 - 20 = 112dp. clip precedes background so the fill
    // stays inside the pill, and padding comes last so the border sits outside the padded text
    // area.
    Box(
        modifier = Modifier
            .height(33.dp)
            .widthIn(min = 56.dp, max = 132.dp)
            .clip(shape)
            .background(if (state.isSelected) ThemeColors.accent.copy(alpha = 0.12f) else Color.White)
            .border(
                width = 1.dp,
                color = if (state.isSelected) ThemeColors.accent else ThemeColors.border,
                shape = shape,
            )
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A name wider than the space left is cut to one line with an ellipsis instead of growing
        // the chip past 132dp.
        Text(
            text       = state.name,
            color      = if (state.isSelected) ThemeColors.accent else ThemeColors.textSecondary,
            fontSize   = 12.sp,
            fontWeight = if (state.isSelected) FontWeight.Medium else FontWeight.Normal,
            overflow   = TextOverflow.Ellipsis,
            maxLines   = 1,
        )
    }
}
