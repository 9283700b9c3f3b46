/*
 * Builds a stateless, full-width action panel that stacks a stage label, a primary export button
 * and a secondary button in one column with 14dp gaps. Its background is a vertical gradient that
 * starts transparent and ends in ThemeColors.bgPrimary. The caller supplies all three texts and
 * both handlers. The panel only forwards clicks to onPrimaryAction and onSecondaryAction. The
 * label reuses AiGeneratedContentLabel from the same package.
 */
package com.brinotia.threedimen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevex.android.inner.SecondaryActionButton
import com.callevex.android.inner.ThemeColors

/**
 * AI 3D 操作面板：AI 生成标签、导出主按钮和辅助按钮。
 */
@Composable
fun Ai3dActionPanel(
    stageLabel: String,
    exportText: String,
    secondaryActionLabel: String,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    // 面板背景自上而下渐变，内容纵向排列。
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = androidx.compose.ui.graphics.Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        ThemeColors.bgSecondary.copy(alpha = 0.96f),
                        ThemeColors.bgPrimary
                    )
                )
            )
            .padding(horizontal = 24.dp, vertical = 22.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(14.dp)
    ) {
        // 复用 AI 生成标签。
        AiGeneratedContentLabel(
            text = stageLabel
        )

        // 主按钮：导出。
        Button(
            onClick = onPrimaryAction,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.accentSecondary
            )
        ) {
            // The label color is set explicitly to white rather than taken from the button's
            // content color, so changing containerColor above does not change the text color.
            Text(
                text = exportText,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // 辅助按钮。
        SecondaryActionButton(
            text = secondaryActionLabel,
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            onClick = onSecondaryAction
        )
    }
}
