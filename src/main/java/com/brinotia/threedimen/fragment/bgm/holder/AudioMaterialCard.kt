/*
 * Draws one audio row purely from the values passed in: it keeps no state of its own, so the
 * caller must recompose it with new flags when playback or a download changes. The title column
 * and the action button share the row, and the button's colour, label and tap handling all follow
 * isDownloaded and downloading. The card never chooses between using and downloading; it only
 * forwards the tap.
 */
package com.brinotia.threedimen.fragment.bgm.holder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One audio row of the bgm lists: title and subtitle on the left, the Use / Download button on the
 * right. While downloading the button shows a spinner instead of its text; a playing row draws its
 * title in the accent colour.
 */
@Composable
fun AudioMaterialCard(
    title: String?,
    subtitle: String,
    defaultTitle: String,
    useText: String,
    downloadText: String,
    isDownloaded: Boolean,
    downloading: Boolean,
    audioState: Boolean,
    onActionClick: (() -> Unit)?
) {
    // The fixed 60dp height keeps every row the same size whether the subtitle is empty or the
    // button shows a spinner.
    Row(
        modifier = Modifier.fillMaxWidth().height(60.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the button leaves, so a long title is cut
        // with an ellipsis instead of pushing the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            // A null or empty title falls back to defaultTitle, so a row never shows a blank
            // title.
            Text(
                text = if (title.isNullOrEmpty()) defaultTitle else title,
                color = if (audioState) Color(0xFF6C5CE7) else Color.White,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(text = subtitle, color = Color(0xFFA3A3BC), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // Taps are disabled while downloading or when onActionClick is null, so a repeated tap
        // cannot start the same action twice; the callback must itself check isDownloaded to
        // decide what to do.
        Box(
            modifier = Modifier
                .background(
                    if (isDownloaded) Color(0xFF6C5CE7) else Color(0xFF2E2E3A),
                    RoundedCornerShape(14.dp)
                )
                .clickable(enabled = !downloading && onActionClick != null) { onActionClick?.invoke() }
                .padding(horizontal = 14.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            // downloading takes precedence over isDownloaded: a row with both set shows the
            // spinner, not the Use label.
            if (downloading) {
                CircularProgressIndicator(modifier = Modifier.size(14.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                // Both the label and its colour follow isDownloaded, matching the button
                // background chosen above.
                Text(
                    text = if (isDownloaded) useText else downloadText,
                    color = if (isDownloaded) Color.White else Color(0xFFA3A3BC),
                    fontSize = 12.sp
                )
            }
        }
    }
}
