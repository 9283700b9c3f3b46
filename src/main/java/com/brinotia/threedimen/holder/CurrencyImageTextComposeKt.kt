/*
 * Renders one currency tile in Compose: a square box with rounded corners holding an image, and a
 * one-line centered title under it. The image is a platform ImageView hosted through AndroidView.
 * Its update lambda passes each state to applyImageMode, which either sets a drawable resource,
 * loads a URL, loads a looping GIF or clears the image, depending on the mode.
 * currencyImageTextComposeView builds a ComposeView sized for a RecyclerView row, at full width
 * and wrapped height, to host this tile.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.ItemBackgroundColor
import com.callevex.android.inner.ItemTitleColor
import com.callevex.android.inner.SelectedBorderColor
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewCompositionStrategy

@Composable
internal fun CurrencyImageTextItem(state: CurrencyImageTextState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val shape = RoundedCornerShape(8.dp)
        // The clip comes before the background so that the fill follows the rounded corners. The
        // 2dp border is drawn in every state but is transparent unless the tile is selected, so
        // selecting a tile never changes its size. aspectRatio(1f) makes the box as tall as it is
        // wide.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(shape)
                .background(ItemBackgroundColor)
                .border(
                    2.dp,
                    if (state.isSelected) SelectedBorderColor else Color.Transparent,
                    shape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The factory runs only when the ImageView is created. The update lambda runs after
            // creation and again whenever the state it reads changes, so a new state reloads the
            // image into the same view.
            AndroidView(
                factory = { context -> ImageView(context).let { imageView ->
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView
                } },
                modifier = Modifier.fillMaxSize(),
                update = { imageView -> applyImageMode(state, imageView) },
            )
        }
        Text(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = ItemTitleColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

private fun applyImageMode(state: CurrencyImageTextState, imageView: ImageView) {
    when (state.mode) {
        CurrencyImageMode.Drawable -> {
            // A drawableRes of 0 or less, including the default 0, is skipped, and the view keeps
            // whatever image it already showed.
            if (state.drawableRes > 0) {
                imageView.setImageResource(state.drawableRes)
            }
        }

        CurrencyImageMode.Image -> {
            ImageLoader.loadImage(imageView, state.imageUrl)
        }

        CurrencyImageMode.GifLoop -> {
            ImageLoader.loadImageOnGifLoopForever(imageView, state.imageUrl)
        }

        // Empty mode removes the image explicitly instead of leaving the last one in place.
        CurrencyImageMode.Empty -> {
            imageView.setImageDrawable(null)
        }
    }
}

internal fun currencyImageTextComposeView(context: Context) = ComposeView(context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // The composition is disposed when the view leaves the window. Inside a RecyclerView pool it
    // is disposed only when the pool releases the view, so recycled rows keep their composition.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
}
