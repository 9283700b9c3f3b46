/*
 * Holds one palette of Compose colours written as 0xAARRGGBB; most names are aliases of a few base
 * colours, so changing primary, accentSecondary, textPrimary, textNormal, textSecondary, outline
 * or progressTrack also changes every alias set from it. Each alias must stay below the colour it
 * is set from.
 */
package com.callevex.android.inner

import androidx.compose.ui.graphics.Color

/**
 * Colours of the 3D editor's Compose panels (light surfaces, dark text, violet accent).
 */
object ThemeColors {
    val primary = Color(0xFF7C4DFF)
    val accent = primary
    val accentPrimary = primary
    val accentSecondary = Color(0xFFFF8A3D)
    val LightBlue = Color(0xFF4FC3F7)
    val highlight = accentSecondary
    val badgeColor = accentSecondary
    val indicator = primary

    val bgPrimary = Color(0xFFFFFFFF)
    val bgSecondary = Color(0xFFF5F5F7)
    val bgSurface = Color(0xFFFFFFFF)
    val bgElevated = Color(0xFFFFFFFF)
    val surface = bgSurface
    val onBackground = Color(0xFF1A1A1A)
    val scrim = Color(0xFF000000)

    val textPrimary = Color(0xFF1A1A1A)
    val textNormal = Color(0xFF333333)
    val textSecondary = Color(0xFF8A8A8F)
    val textColor = textNormal
    val textSelected = primary
    val titleText = textPrimary
    val titleColor = textPrimary
    val cardTitle = textPrimary
    val labelColor = textNormal
    val popupTextColor = Color(0xFFFFFFFF)
    val UnselectedText = textSecondary

    val outline = Color(0xFFDADADF)
    val border = outline
    val borderPrimary = primary
    val UnselectedBorder = outline
    val selectedBorder = primary
    val selectedColor = primary
    val defaultSelectedColor = primary
    val SelectedContent = primary
    /**
     * This is the primary violet with alpha 0x1F (31 of 255, about 12% opacity), so the selection
     * tint lets the surface show through.
     */
    val SelectedBackground = Color(0x1F7C4DFF)

    val progress = primary
    val progressColor = primary
    val progressIndicator = primary
    val progressTrack = Color(0xFFE0E0E6)
    val trackColor = progressTrack
}
