/*
 * Draws the panel's done label: the light_effect_done string in white, medium-weight 14sp text,
 * centred in a Box.
 */
package com.brinotia.threedimen.fragment.light.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.brinotia.threedimen.R

@Composable
internal fun LightEffectDoneLabel() {
    // The Box has no modifier, so it wraps the text. The centring matters only when a parent gives
    // it extra room.
    Box(contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.light_effect_done),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
