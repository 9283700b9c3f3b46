/*
 * Both buttons share an 18.dp rounded shape and a 16.sp label. They differ only in fill versus
 * outline, colours and font weight. The caller's modifier is passed straight through, so the
 * caller sets size and placement.
 */
package com.callevex.android.inner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Filled button of a screen's main action, in the accent colour.
 */
@Composable
fun PrimaryActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The label is always white, so it relies on accentPrimary being dark enough to carry white
    // text.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(18.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.accentPrimary)
    ) {
        Text(text = text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Outlined button of a screen's secondary action.
 */
@Composable
fun SecondaryActionButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The border and text both take ThemeColors values, so the button follows the theme instead of
    // the Material defaults.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(18.dp),
        border = BorderStroke(1.dp, ThemeColors.outline)
    ) {
        Text(text = text, color = ThemeColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
