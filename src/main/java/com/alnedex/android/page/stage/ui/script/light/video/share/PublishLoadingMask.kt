/*
 * Draws a full-screen layer of 42% black with 28 dp side margins. A white card sits centred on it,
 * holding a spinner and two text lines spaced 12 dp apart. The caller decides when to place it
 * over the page.
 */
package com.alnedex.android.page.stage.ui.script.light.video.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brinotia.pieces.R

/**
 * Dims the share page while its work is being published and shows the publishing message.
 */
@Composable
fun PublishLoadingMask() {
    // fillMaxSize comes before background so the tint covers the whole area. Padding comes after
    // it, so only the card is inset.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.42f)).padding(horizontal = 28.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.background(Color.White).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // No progress value is given, so the spinner turns without end.
            CircularProgressIndicator()
            Text(stringResource(R.string.publish_doing))
            Text(stringResource(R.string.publish_loading_message))
        }
    }
}
