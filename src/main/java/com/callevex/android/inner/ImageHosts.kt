package com.callevex.android.inner

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader

/** An ImageView loading url through the app's ImageLoader. */
@Composable
fun TextImageHost(url: String, modifier: Modifier = Modifier, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER) {
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { imageView ->
            imageView.scaleType = scaleType
            ImageLoader.loadImage(imageView, url)
        }
    )
}
