package com.callevex.android.inner

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing shared by the editor's bottom panels. */
object PanelDimens {
    val horizontalPadding: Dp = 16.dp
}

/** Title and subtitle at the top of an editor panel. */
@Composable
fun PanelHeader(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = PanelDimens.horizontalPadding, vertical = 12.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = ThemeColors.textPrimary)
        Text(text = subtitle, style = MaterialTheme.typography.bodySmall, color = ThemeColors.textSecondary)
    }
}

/** A ComposeView showing content in the editor theme; dropped with the view tree's lifecycle. */
fun Context.composeView(content: @Composable () -> Unit): ComposeView = ComposeView(this).apply {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent { AppTheme(content) }
}
