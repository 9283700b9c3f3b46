/*
 * Shows an editing panel for a light setup built with Compose. It holds a clone of the incoming
 * LightData in remembered state. Every control sends its edit through the local update function,
 * which recomputes the matching preset and passes a fresh clone to onLightDataChanged, so the
 * caller hears about each change as it happens. The private composables below hold no state of
 * their own: they draw sliders, chip rows, a shadow switch and colour swatches, and report choices
 * back through callbacks. Choosing a direction also rewrites the light's vector through
 * directionFor.
 */
package com.brinotia.threedimen.fragment.light.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jme3.math.Vector3f
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution
import com.brinotia.pieces.template.player.three.dimen.ui.player.render.LightEffectPreset
import com.brinotia.threedimen.R
import com.callevex.android.inner.PanelDimens
import com.callevex.android.inner.PanelHeader
import com.callevex.android.inner.ThemeColors
import kotlin.math.roundToInt

@Composable
fun LightEffectPanel(
    initialLightData: LightData,
    onLightDataChanged: (LightData) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The remember call has no key, so initialLightData is read only on first composition; a
    // different argument passed later is ignored while the panel stays composed.
    var lightData by remember { mutableStateOf(initialLightData.clone()) }
    // Drives which chip PresetRow highlights; it is worked out from the data here and again after
    // every edit.
    var preset by remember { mutableStateOf(LightEffectPreset.presetFor(lightData)) }

    // Applies the change to a copy, refreshes the matching preset and reports a further copy.
    fun update(change: (LightData) -> Unit) {
        // The edit goes into a new clone that then replaces the state value; changing fields on
        // the object already held by lightData would not tell Compose to recompose.
        val next = lightData.clone().also(change)
        lightData = next
        preset = LightEffectPreset.presetFor(next)
        // Another clone is sent out so that later edits here do not reach the object the caller
        // was handed, and the reverse.
        onLightDataChanged(next.clone())
    }

    // The outer column scrolls, so the whole panel can still be reached when it is taller than the
    // space it is given.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .verticalScroll(rememberScrollState())
    ) {
        PanelHeader(
            title = stringResource(R.string.light_effect_panel_title),
            subtitle = stringResource(R.string.light_effect_panel_subtitle)
        )
        // Inner column supplies the side padding and the 12dp gap between sections, including
        // between the preset title and its chip row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PanelDimens.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Preset is set after update, overriding the value update got from presetFor, so the
            // tapped chip stays highlighted whatever presetFor returns for the applied values.
            PresetRow(
                selected = preset,
                onSelected = { selected ->
                    update { selected.applyTo(it) }
                    preset = selected
                }
            )
            // Strength feeds the slider as is; for example 0.75 shows as "75%".
            LightSlider(
                label = stringResource(R.string.light_effect_intensity),
                value = lightData.strength,
                valueText = "${(lightData.strength * 100f).roundToInt()}%",
                onValueChange = { update { light -> light.strength = it } }
            )
            // The slider covers 0..1 while the ambient strength spans 0..1.2.
            LightSlider(
                label = stringResource(R.string.light_effect_ambient),
                value = lightData.strengthAm / 1.2f,
                valueText = "${(lightData.strengthAm * 100f).roundToInt()}%",
                onValueChange = { update { light -> light.strengthAm = it * 1.2f } }
            )
            // Sky alpha uses the slider's 0..1 range directly, like strength.
            LightSlider(
                label = stringResource(R.string.light_effect_sky),
                value = lightData.skyAlpha,
                valueText = "${(lightData.skyAlpha * 100f).roundToInt()}%",
                onValueChange = { update { light -> light.skyAlpha = it } }
            )
            // The whole data object is passed so the row can read both the shadow flag and the
            // resolution; each callback changes only its own field.
            ShadowRow(
                data = lightData,
                onShadowOn = { update { light -> light.isShadowOn = it } },
                onResolution = { update { light -> light.shadowResolution = it } }
            )
            // A null position falls back to CUSTOM, which is not among the offered chips, so no
            // direction chip is highlighted.
            DirectionRow(
                selected = lightData.lightPosition ?: LightPosition.CUSTOM,
                onSelected = {
                    update { light ->
                        light.lightPosition = it
                        // Position and direction vector are written together so the two fields
                        // agree after the edit.
                        light.dir = directionFor(it)
                    }
                }
            )
            // A null colour is shown as opaque white, which is the first swatch, so that swatch is
            // highlighted.
            ColorRow(
                selected = lightData.argb ?: 0xFFFFFFFF.toInt(),
                onSelected = { color -> update { it.argb = color } }
            )
            // The button only calls onDone; edits have already been reported one by one through
            // update.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clickable(onClick = onDone),
                shape = RoundedCornerShape(23.dp),
                color = ThemeColors.accent
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Long labels are cut to one line with an ellipsis, so a weighted title gives up space before the
 * value text or switch beside it.
 */
@Composable
private fun SectionTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = ThemeColors.onBackground,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The slider works only in 0..1; callers convert to and from their field's scale and build
 * valueText from the unconverted value.
 */
@Composable
private fun LightSlider(
    label: String,
    value: Float,
    valueText: String,
    onValueChange: (Float) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionTitle(text = label, modifier = Modifier.weight(1f))
            Text(text = valueText, color = ThemeColors.textSecondary, fontSize = 12.sp)
        }
        // Material's Slider uses 0..1 by default, so out-of-range values are clamped; an ambient
        // strength of 1.5 maps to 1.25 and the thumb sits at the end while the text still reads
        // 150%.
        Slider(value = value.coerceIn(0f, 1f), onValueChange = onValueChange)
    }
}

/**
 * Emits its title and row with no wrapping column, so both go straight into the caller's column
 * and take its 12dp spacing.
 */
@Composable
private fun PresetRow(
    selected: LightEffectPreset?,
    onSelected: (LightEffectPreset) -> Unit
) {
    SectionTitle(text = stringResource(R.string.light_effect_preset))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Chips follow the enum's declaration order; the label when below is exhaustive, so a new
        // preset constant will not compile until it gets a label.
        LightEffectPreset.entries.forEach { preset ->
            SelectChip(
                text = when (preset) {
                    LightEffectPreset.NATURAL -> stringResource(R.string.light_effect_preset_natural)
                    LightEffectPreset.STUDIO -> stringResource(R.string.light_effect_preset_studio)
                    LightEffectPreset.DRAMATIC -> stringResource(R.string.light_effect_preset_dramatic)
                    LightEffectPreset.SOFT -> stringResource(R.string.light_effect_preset_soft)
                },
                selected = selected == preset,
                onClick = { onSelected(preset) }
            )
        }
    }
}

/**
 * Offers five fixed positions; the when needs an else because LightPosition has other constants,
 * such as CUSTOM.
 */
@Composable
private fun DirectionRow(
    selected: LightPosition,
    onSelected: (LightPosition) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle(text = stringResource(R.string.light_effect_direction))
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            listOf(
                LightPosition.LEFT,
                LightPosition.RIGHT,
                LightPosition.TOP,
                LightPosition.FORWARD,
                LightPosition.BACK
            ).forEach { position ->
                SelectChip(
                    text = when (position) {
                        LightPosition.LEFT -> stringResource(R.string.light_effect_direction_left)
                        LightPosition.RIGHT -> stringResource(R.string.light_effect_direction_right)
                        LightPosition.TOP -> stringResource(R.string.light_effect_direction_top)
                        LightPosition.FORWARD -> stringResource(R.string.light_effect_direction_front)
                        LightPosition.BACK -> stringResource(R.string.light_effect_direction_back)
                        else -> position.name
                    },
                    selected = selected == position,
                    onClick = { onSelected(position) }
                )
            }
        }
    }
}

/**
 * The resolution chips are shown and can be picked whether the shadow switch is on or off.
 */
@Composable
private fun ShadowRow(
    data: LightData,
    onShadowOn: (Boolean) -> Unit,
    onResolution: (ShadowResolution) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionTitle(text = stringResource(R.string.light_effect_shadow), modifier = Modifier.weight(1f))
            Switch(checked = data.isShadowOn, onCheckedChange = onShadowOn)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Exhaustive when over ShadowResolution, so every entry needs a label string here.
            ShadowResolution.entries.forEach { resolution ->
                SelectChip(
                    text = when (resolution) {
                        ShadowResolution.LOW -> stringResource(R.string.light_effect_shadow_low)
                        ShadowResolution.MEDIUM -> stringResource(R.string.light_effect_shadow_medium)
                        ShadowResolution.HIGH -> stringResource(R.string.light_effect_shadow_high)
                    },
                    selected = data.shadowResolution == resolution,
                    onClick = { onResolution(resolution) }
                )
            }
        }
    }
}

/**
 * Colours are compared as ARGB ints, so a stored colour that is not in the list leaves no swatch
 * highlighted.
 */
@Composable
private fun ColorRow(
    selected: Int,
    onSelected: (Int) -> Unit
) {
    // The hex literals exceed Int.MAX_VALUE and so are Longs; toInt keeps the same 32 bits, giving
    // for example -1 for opaque white.
    val colorOptions = listOf(
        0xFFFFFFFF.toInt(),
        0xFFFFF7EA.toInt(),
        0xFFFFE1C2.toInt(),
        0xFFE8F6FF.toInt(),
        0xFFFFD7E1.toInt()
    )
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle(text = stringResource(R.string.light_effect_color))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            colorOptions.forEach { color ->
                val isSelected = selected == color
                // Clipping before background makes the fill round; the border uses the same shape
                // and grows from 1dp to 3dp when selected.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(Color(color))
                        .border(
                            width = if (isSelected) 3.dp else 1.dp,
                            color = if (isSelected) ThemeColors.primary else ThemeColors.outline,
                            shape = CircleShape
                        )
                        .clickable { onSelected(color) }
                )
            }
        }
    }
}

/**
 * Height 36dp with an 18dp corner radius gives fully rounded ends; a selected chip gets an
 * 18%-alpha primary fill, a primary border and semibold text.
 */
@Composable
private fun SelectChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .height(36.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        color = if (selected) ThemeColors.primary.copy(alpha = 0.18f) else ThemeColors.surface,
        border = BorderStroke(1.dp, if (selected) ThemeColors.primary else ThemeColors.outline)
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = ThemeColors.onBackground,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Maps a position to a direction vector in which y is always -5; x or z sets the side, for example
 * TOP gives (0, -5, 0) and FORWARD gives (0, -5, -4). The vectors differ in length, for example 5
 * for TOP and about 7.07 for LEFT. Any other position gets the same vector as LEFT.
 */
private fun directionFor(position: LightPosition): Vector3f {
    return when (position) {
        LightPosition.LEFT -> Vector3f(5f, -5f, 0f)
        LightPosition.RIGHT -> Vector3f(-5f, -5f, 0f)
        LightPosition.TOP -> Vector3f(0f, -5f, 0f)
        LightPosition.FORWARD -> Vector3f(0f, -5f, -4f)
        LightPosition.BACK -> Vector3f(0f, -5f, 4f)
        else -> Vector3f(5f, -5f, 0f)
    }
}
