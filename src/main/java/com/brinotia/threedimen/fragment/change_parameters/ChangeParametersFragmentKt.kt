/*
 * Draws one parameter row: a single-line truncated label takes about a third of the width, and a
 * slider covering 0 to 100 takes the rest. The row holds no state of its own; it shows the value
 * passed in and reports each slider move to the caller as an Int.
 */
package com.brinotia.threedimen.fragment.change_parameters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.callevex.android.inner.ThemeColors

@Composable
internal fun ParameterSliderRow(
    name: String,
    value: Int,
    onValueChange: (Int) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            text = name,
            color = ThemeColors.labelColor,
            style = MaterialTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(0.34f),
        )

        // A stored value such as 150 shows at the 100 end without being changed; a slider position
        // such as 42.7 reaches the callback as 42 after truncation.
        Slider(
            value = value.coerceIn(0, 100).toFloat(),
            onValueChange = { sliderValue ->
                onValueChange(sliderValue.toInt())
            },
            valueRange = 0f..100f,
            modifier = Modifier.weight(0.66f),
        )
    }
}
