/*
 * Builds the Compose cell for the buy-material list. ai3dBuyComposeView creates the 80dp square
 * host view with an 8dp end margin. BuyMaterialCard draws a rounded light-grey tile inside it. VIP
 * cards show a fixed hat image over a one-line ellipsised title. Other cards embed a classic
 * ImageView through AndroidView and fill it via loadIconIntoImageView.
 */
@file:JvmName("BuyMaterialAdapterKt")

package com.brinotia.threedimen.widget.ai3d

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.brinotia.threedimen.R
import com.callevex.android.inner.CompositionStrategy
import androidx.compose.foundation.shape.RoundedCornerShape
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.StringUtils2

internal fun ai3dBuyComposeView(parent: ViewGroup): ComposeView = ComposeView(parent.context).apply {
    // Sizes are converted with the parent's density, so at density 3 the view is 240×240 px with a
    // 24 px end margin.
    layoutParams = ItemLayoutParams(
        80.dpToPx(parent),
        80.dpToPx(parent)
    ).apply {
        marginEnd = 8.dpToPx(parent)
    }
    setViewCompositionStrategy(CompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
}

/**
 * The result is truncated toward zero, so 8 dp at density 2.625 gives 21 px and 80 dp at 2.75
 * gives 220 px.
 */
private fun Int.dpToPx(parent: ViewGroup) = (this * parent.resources.displayMetrics.density).toInt()

@Composable
internal fun BuyMaterialCard(state: BuyMaterialCardState) {
    Column(
        modifier = Modifier
            .size(80.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF6F6F6)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // isVip comes from the adapter's view type, not from the title or URL.
        if (state.isVip) {
            Image(
                painter = painterResource(R.mipmap.ic_vip_buy_hat_logo),
                contentDescription = null,
                modifier = Modifier.size(width = 48.dp, height = 34.dp)
            )
            Text(
                text = state.title,
                color = Color.Black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        } else {
            // factory creates the ImageView once per composition, while update runs again after
            // each recomposition, so a rebound holder reloads its new icon.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                },
                modifier = Modifier.size(80.dp),
                update = { imageView -> loadIconIntoImageView(state, imageView) }
            )
        }
    }
}

/**
 * A blank URL sets a transparent colour resource, so a recycled ImageView does not keep showing
 * the previous card's icon.
 */
private fun loadIconIntoImageView(state: BuyMaterialCardState, imageView: ImageView) {
    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    if (!StringUtils2.isBlank(state.iconUrl)) {
        ImageLoader.loadImage(imageView, state.iconUrl)
    } else {
        imageView.setImageResource(R.color.transparent)
    }
}
