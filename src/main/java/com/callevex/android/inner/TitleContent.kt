/*
 * Draws the video detail page's title row: a 24 dp back arrow whose tap finishes the given
 * activity, followed by the title in white.
 */
package com.callevex.android.inner

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brinotia.pieces.R

/** Title bar of the video detail page: a back button that closes the activity, then the title. */
@Composable
fun TitleContent(title: String, activity: Activity) {
    // Icon and text are centered vertically inside 12 dp of padding on every side.
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painterResource(R.drawable.ic_go_back_white_svg), null,
            Modifier.size(24.dp).clickable { activity.finish() }
        )
        // A long title stays on one line and ends in an ellipsis instead of wrapping.
        Text(title, Modifier.padding(start = 12.dp), color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
