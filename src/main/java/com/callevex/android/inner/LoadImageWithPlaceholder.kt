/*
 * Shows a network image in a Compose layout by wrapping a classic ImageView in AndroidView. The
 * url is handed to the app's ImageLoader rather than loaded by Compose. The update block maps the
 * ContentScale to an ImageView scale type and then starts the load, with or without a placeholder
 * drawable.
 */
package com.callevex.android.inner

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader

/**
 * Loads url into an ImageView through the app's ImageLoader. image is a drawable id shown while
 * loading, or null for none.
 */
@Composable
fun LoadImageWithPlaceholder(
    url: String,
    image: Int?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop,
) {
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { imageView ->
            imageView.scaleType = when (scale) {
                // Only Crop, FillBounds and Inside have a direct ScaleType here; any other
                // ContentScale, such as Fit, falls through to FIT_CENTER.
                ContentScale.Crop -> ImageView.ScaleType.CENTER_CROP
                ContentScale.FillBounds -> ImageView.ScaleType.FIT_XY
                ContentScale.Inside -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.FIT_CENTER
            }
            if (image != null) {
                // A non-null image id is passed as the placeholder drawable.
                ImageLoader.loadImageWithPlaceHolder(imageView, url, image)
            } else {
                ImageLoader.loadImage(imageView, url)
            }
        }
    )
}
