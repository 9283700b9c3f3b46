/*
 * Wraps content in MaterialTheme with a light color scheme whose roles come from ThemeColors.
 * Roles not set here keep lightColorScheme's defaults.
 */
package com.callevex.android.inner

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The Material theme of the 3D editor's Compose panels, in ThemeColors.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Composables inside read these through MaterialTheme.colorScheme. For example,
    // BottomBarContent's selected tab gets ThemeColors.primary when it is placed inside AppTheme.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = ThemeColors.primary,
            secondary = ThemeColors.accentSecondary,
            background = ThemeColors.bgPrimary,
            surface = ThemeColors.surface,
            onBackground = ThemeColors.onBackground,
            onSurface = ThemeColors.textPrimary,
            outline = ThemeColors.outline,
            scrim = ThemeColors.scrim,
        ),
        content = content
    )
}
