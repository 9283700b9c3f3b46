package com.callevex.android.inner

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView

/**
 * ComposeViews for list items: the given size as RecyclerView layout params, and a composition
 * that is kept while the view is pooled and dropped once it leaves the pool.
 */
fun createComposeView(context: Context, width: Int, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): ComposeView =
    ComposeView(context).apply {
        layoutParams = RecyclerView.LayoutParams(width, height)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

/** See createComposeView; the width fills the parent unless given. */
@JvmName("contextCreateComposeView")
fun Context.createComposeView(
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
): ComposeView = createComposeView(this, width, height)

/** An ImageView showing a drawable or colour resource. */
@Composable
fun ImageViewHost(rId: Int, modifier: Modifier = Modifier, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER) {
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { imageView ->
            imageView.scaleType = scaleType
            imageView.setImageResource(rId)
        }
    )
}

/** A list item's content inside the editor theme (see AppTheme). */
@Composable
fun ContentContainer(content: @Composable () -> Unit) = AppTheme(content)

/** The same as ContentContainer, under the name other holders use. */
@Composable
fun ContentWrapper(content: @Composable () -> Unit) = AppTheme(content)
