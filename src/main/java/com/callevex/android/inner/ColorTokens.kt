package com.callevex.android.inner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Colour tokens of the 3D editor's Compose panels, under the names their files use; all come
// from ThemeColors.

val SelectedBorderColor: Color = ThemeColors.selectedBorder
val SelectedBorder: Color = ThemeColors.selectedBorder
val ProgressIndicatorColor: Color = ThemeColors.progressIndicator
val ProgressTrackColor: Color = ThemeColors.progressTrack
val ProgressTrack: Color = ThemeColors.progressTrack
val BrandAccent: Color = ThemeColors.accentPrimary
val TextPrimary: Color = ThemeColors.textPrimary
val ItemTitleColor: Color = ThemeColors.textNormal
val ItemBackgroundColor: Color = ThemeColors.bgSecondary
val EditorTitleColor: Color = ThemeColors.textPrimary
val EditorFinishTextColor: Color = Color.White
val EditorBackButtonBackground: Color = ThemeColors.bgSecondary

val ChromePanelBackground: Color = ThemeColors.bgSecondary
val ChromePanelBottom: Color = ThemeColors.bgPrimary
val ChromePrimaryAction: Color = ThemeColors.accentPrimary
val ChromeSecondaryAction: Color = ThemeColors.accentSecondary
val ChromeBrand: Color = ThemeColors.accentSecondary
val ChromeAccent: Color = ThemeColors.accentPrimary
val ChromeTopBarBackground: Color = ThemeColors.bgPrimary
val ChromeOnSurface: Color = ThemeColors.textPrimary
val ChromeSubtitle: Color = ThemeColors.textSecondary

/** Left-to-right gradient of the main action buttons. */
fun primaryButtonBrush(): Brush = Brush.horizontalGradient(listOf(ThemeColors.accentPrimary, ThemeColors.accentSecondary))

/** The editor's finish button, on the primary gradient. */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(19.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.accentPrimary),
        contentPadding = contentPadding
    ) {
        Text(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** One button of the AI preview's action row, filled with color. */
@Composable
fun ChromeActionButton(text: String, color: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color)
    ) {
        Text(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
