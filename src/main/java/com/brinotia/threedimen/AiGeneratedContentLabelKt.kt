package com.brinotia.threedimen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevex.android.inner.ThemeColors

/**
 * “AI 生成内容”角标。
 */
@Composable
fun AiGeneratedContentLabel(
    text: String,
    modifier: Modifier = Modifier
) {
    // 文字 + 半透明圆角底。
    Text(
        text = text,
        modifier = modifier
            .background(
                ThemeColors.bgElevated.copy(alpha = 0.72f),
                RoundedCornerShape(999.dp)
            )
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
