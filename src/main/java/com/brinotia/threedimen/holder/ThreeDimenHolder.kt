/*
 * Shows one list item in a ComposeView. drawData turns the bound element into a focus state held
 * in Compose mutable state, and the content set in init recomposes whenever that state is
 * replaced. A Normal3DElementWrapper rebuilds the title, image and selection. Any other wrapper
 * only changes the selection and keeps the previous title and image. The item draws an 81dp
 * rounded tile with a border that appears when selected, an ImageView inside it for the cover, and
 * a one-line title below.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.BaseElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.CompositionStrategy
import com.callevex.android.inner.ThemeColors
import com.callevex.android.inner.ItemLayoutParams

class ThreeDimenHolder(context: Context) : ActivityBoundViewHolder<Any>(threeDimenFocusComposeView(context)) {

    /**
     * This is Compose state, so assigning a new value recomposes the item. It is declared above
     * init, so it is already set when the content lambda reads it.
     */
    private var itemState by mutableStateOf(ThreeDimenFocusState())

    override fun drawData(t: Any) {
        // The cast is unchecked: an argument that is not a BaseElementWrapper throws
        // ClassCastException.
        drawData(t as BaseElementWrapper)
    }

    fun drawData(t: BaseElementWrapper) {
        if (t is Normal3DElementWrapper) {
            val normal3D = t.normal3D
            itemState = ThreeDimenFocusState(
                title = normal3D.roleName,
                imageUrl = t.imageUrl,
                isSelected = t.isSelect,
            )
        } else {
            // copy keeps the title and image from the last bind. On a new holder these are the
            // ThreeDimenFocusState defaults.
            itemState = itemState.copy(isSelected = t.isSelect)
        }
    }

    companion object {
        /**
         * The activity provider is bound after construction, so the holder exists before
         * bindActivityProvider runs.
         */
        fun create(context: Context, activityProvider: ActivityProvider): ThreeDimenHolder =
            ThreeDimenHolder(context).also {
                it.bindActivityProvider(activityProvider)
            }
    }

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                ThreeDimenFocusItem(itemState)
            }
        }
    }
}

@Composable
private fun ThreeDimenFocusItem(state: ThreeDimenFocusState) {
    Column(
        modifier = Modifier.width(81.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip and the border use the same 7dp shape, so the background and the selection
        // outline line up.
        Box(
            modifier = Modifier
                .size(81.dp)
                .clip(RoundedCornerShape(7.dp))
                .background(color = Color(0xFFF7F8FD))
                .border(
                    width = if (state.isSelected) 2.dp else 0.dp,
                    color = if (state.isSelected) ThemeColors.selectedColor else Color.Transparent,
                    shape = RoundedCornerShape(7.dp),
                ),
        ) {
            // factory creates the ImageView once. update runs after that and again on
            // recomposition, so the image is loaded again with the current state.
            AndroidView(
                factory = { context -> context.createFocusImageView() },
                modifier = Modifier.size(81.dp),
                update = { imageView -> loadFocusImage(state, imageView) },
            )
        }
        Text(
            text = state.title,
            modifier = Modifier.padding(top = 10.dp),
            color = ThemeColors.titleColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

private fun Context.createFocusImageView(): ImageView =
    ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

private fun threeDimenFocusComposeView(context: Context): ComposeView =
    ComposeView(context).apply {
        layoutParams = ItemLayoutParams(
            ItemLayoutParams.WRAP_CONTENT,
            ItemLayoutParams.WRAP_CONTENT,
        )
        setViewCompositionStrategy(CompositionStrategy.listItem)
    }

// 没有图片地址时显示默认封面
private fun loadFocusImage(state: ThreeDimenFocusState, imageView: ImageView) {
    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    // A blank URL, whether empty or only whitespace, falls back to the default_focus mipmap.
    if (!state.imageUrl.isBlank()) {
        ImageLoader.loadImage(imageView, state.imageUrl)
    } else {
        ImageLoader.loadImage(imageView, R.mipmap.default_focus)
    }
}
