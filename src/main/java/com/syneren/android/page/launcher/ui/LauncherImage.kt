package com.syneren.android.page.launcher.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * The launcher's full-screen background image. It fades in once show turns true, which the
 * launcher sets together with the loaded bitmap; 700 ms later the launcher counts the animation
 * as ended.
 */
@Composable
fun LauncherImage(bitmap: Bitmap?, show: Boolean) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (bitmap != null) {
            AnimatedVisibility(visible = show, enter = fadeIn(animationSpec = tween(durationMillis = 600))) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
