/*
 * Draws a thin, full-width determinate bar that moves down with the drag.
 */
package com.callevex.android.inner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Pull-to-refresh bar: [progress] from 0 to 1, drawn [dragOffset] pixels below the top.
 * [color] null uses the theme color.
 */
@Composable
fun drawProgressBar(progress: Float, color: Color?, dragOffset: Float) {
    // The drag arrives in pixels and offset takes dp, so it is converted: 300 px at density 3
    // becomes 100 dp.
    val offset = with(LocalDensity.current) { dragOffset.toDp() }
    val modifier = Modifier.fillMaxWidth().height(3.dp).offset(y = offset)
    // The two calls differ only in the color argument, so null leaves the indicator's default
    // color.
    if (color != null) {
        LinearProgressIndicator(progress = { progress }, modifier = modifier, color = color)
    } else {
        LinearProgressIndicator(progress = { progress }, modifier = modifier)
    }
}
