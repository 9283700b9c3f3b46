/*
 * Creates the Compose view used as a font row and draws one ThreeDimenFontState into it. The cover
 * image comes from a drawable resource, else from a URL through ImageLoader, else from a default
 * drawable. Below it, a fixed status slot shows a progress ring while downloading and otherwise an
 * optional icon. Taps on the column, the image and the status slot all call the same onClick.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.brinotia.threedimen.R
import com.callevex.android.inner.ItemLayoutParams

internal fun threeDimenFontComposeView(context: Context): ComposeView {
    return ComposeView(context).apply {
        // Wrap-content on both axes lets the row take its size from the 193 dp column inside it.
        layoutParams = ItemLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Detaching the view, as can happen while a list scrolls, does not dispose the
        // composition. It is disposed only when the view tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
}

@Composable
internal fun ThreeDimenFontItem(
    state: ThreeDimenFontState,
    onClick: () -> Unit,
) {
    // Padding comes after clickable, so the padded edges still respond to taps. The content width
    // is 193 − 8 − 8 = 177 dp.
    Column(
        modifier = Modifier
            .width(193.dp)
            .clickable { onClick.invoke() }
            .padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A platform ImageView is used because ImageLoader loads into an ImageView. FIT_START
        // keeps the aspect ratio and aligns the image to the start of the 160 by 25 dp box.
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_START
                    // Keeping the ImageView non-clickable and non-focusable leaves touches to the
                    // Compose clickable on this AndroidView.
                    isClickable = false
                    isFocusable = false
                }
            },
            update = { imageView ->
                imageView.scaleType = ImageView.ScaleType.FIT_START
                if (state.imageRes != null) {
                    // A drawable takes priority over a URL. drawData sets imageRes only when there
                    // is no cover URL, so normally only one of the two is present.
                    imageView.setImageResource(state.imageRes)
                } else if (!state.imageUrl.isBlank()) {
                    ImageLoader.loadImage(imageView, state.imageUrl)
                } else {
                    // This branch is reached, for example, by a selected font with a blank
                    // select_url but a non-blank unselect_url.
                    imageView.setImageResource(R.drawable.ic_default_font_unselect)
                }
            },
            modifier = Modifier
                .width(160.dp)
                .height(25.dp)
                .clickable { onClick.invoke() }
        )
        // The 25 dp slot is always laid out, even with no icon, so every row keeps the same
        // height.
        Box(
            modifier = Modifier
                .size(25.dp)
                .clickable { onClick.invoke() }
        ) {
            if (state.isDownloading) {
                // Example: progress 40 fills 0.4 of the ring, and 150 is clamped to 100 and fills
                // the whole ring.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100) / 100f,
                    modifier = Modifier.size(25.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                    trackColor = Color.Black.copy(alpha = 0.35f),
                    strokeCap = StrokeCap.Butt,
                )
            } else {
                // A null icon resource leaves the slot empty.
                state.statusIconRes?.let {
                    AndroidView(
                        factory = { context -> ImageView(context) },
                        update = { imageView ->
                            imageView.setImageResource(it)
                        },
                        modifier = Modifier.size(25.dp)
                    )
                }
            }
        }
    }
}
