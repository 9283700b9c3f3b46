/*
 * Draws one prop-animation tile in Compose and builds the ComposeView that hosts it in a
 * RecyclerView row. The tile is a column: an 80 dp framed box holding the preview, a spacer, then
 * a one-line title. The whole column is clickable, and when selected the border thickens and takes
 * the accent colour. When the state carries a non-blank asset, the preview is a looping Lottie
 * view embedded through AndroidView; otherwise it is a fixed delete icon. PropAnimChooseAdapter
 * uses a ComposeView from propChooseComposeView as each holder's item view and feeds the tile new
 * state on every bind.
 */
package com.brinotia.threedimen.adapter

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.brinotia.pieces.R
import com.callevex.android.inner.ThemeColors
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewCompositionStrategy

/** Selectable tile that previews a prop animation, or shows a delete icon when no animation is set. */
@Composable
internal fun PropAnimChooseItem(state: PropAnimItemState) {
    // One shape object serves clip and border, so the surface and the outline share the same
    // corners.
    val shape = RoundedCornerShape(8.dp)
    // Clickable is applied after the padding, so the touch area covers both the box and the title
    // but not the 5.5 dp margin around them.
    Column(
        modifier = Modifier
            .padding(5.5.dp)
            .width(80.dp)
            .clickable(onClick = state.onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(shape)
                .background(ThemeColors.surface)
                .border(
                    width = if (state.isSelected) 2.dp else 1.dp,
                    color = if (state.isSelected) ThemeColors.accent else ThemeColors.outline,
                    shape = shape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The asset is read once into a local so the check and the branch see the same value.
            // A null, empty or whitespace-only asset falls through to the icon.
            val animAsset = state.animationAsset
            if (!animAsset.isNullOrBlank()) {
                // The factory runs only when the AndroidView enters the composition, setting
                // infinite looping and centre-crop scaling and starting playback. The update block
                // runs after that and again on each recomposition that brings new state, which is
                // how a recycled tile picks up a different asset.
                AndroidView(
                    factory = { context ->
                        LottieAnimationView(context).apply {
                            setRepeatCount(LottieDrawable.INFINITE)
                            setScaleType(ImageView.ScaleType.CENTER_CROP)
                            playAnimation()
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        view.setAnimation(state.animationAsset)
                        if (!view.isAnimating) {
                            // Playback is started only when the view is not already animating, so
                            // a loop that is running is not started again on every update.
                            view.playAnimation()
                        }
                    }
                )
            } else {
                // A 27 dp icon, centred in the box, stands in for the preview when no asset is
                // set. Its contentDescription is null, so only the title below describes the tile.
                Image(
                    painter = painterResource(R.drawable.ic_prop_anim_delete),
                    contentDescription = null,
                    modifier = Modifier.size(27.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Spacer(Modifier.size(8.dp))
        // The title is limited to one ellipsized line within the column's 80 dp width, so every
        // tile keeps the same height whatever the text length.
        Text(
            text = state.title,
            color = ThemeColors.textNormal,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/** Builds a ComposeView for the recycled anim-chip viewholder. */
internal fun propChooseComposeView(parent: ViewGroup): ComposeView =
    ComposeView(parent.context).apply {
        // Each row takes its composed size: 80 dp wide plus 5.5 dp padding on each side, or 91 dp.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The action chips use the same disposal strategy: the tile's composition, including its
        // embedded Lottie view, is kept while the row is pooled and released together with it.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }
