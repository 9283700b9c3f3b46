/*
 * Draws one DIY part category tile and builds the ComposeView that hosts such a tile as a
 * RecyclerView item. diyPartCategoryComposeView gives the view square layout params sized by
 * DiyPanelDensity.partTabItemSizePx and drops its composition when it leaves the window.
 * DiyPartCategoryItem reads only isSelected, iconUrl and name from the state it receives, so a
 * changed selection shows only when a new state is composed.
 */
package com.brinotia.threedimen

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import coil.compose.AsyncImage
import com.brinotia.threedimen.util.DiyPanelDensity
import com.callevex.android.inner.ThemeColors

/**
 * DIY 部件分类项：圆角框内显示分类图标，选中时高亮背景和边框。
 */
@Composable
fun DiyPartCategoryItem(state: DiyPartCategoryState) {
    // One shape is shared by clip and border so the border follows the clipped rounded corners
    // exactly.
    val boxShape = RoundedCornerShape(12.dp)
    // Padding comes before clip, so the inset lies outside the rounded box: with 48dp height and
    // 8dp vertical padding, the visible box is 32dp tall. Selected tiles get a 12% alpha accent
    // fill and a 1.5dp accent border; others get the surface fill and a 1dp primary border drawn
    // over the background.
    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .clip(boxShape)
            .background(
                if (state.isSelected) ThemeColors.accentPrimary.copy(alpha = 0.12f) else ThemeColors.bgSurface
            )
            .border(
                width = if (state.isSelected) 1.5.dp else 1.dp,
                color = if (state.isSelected) ThemeColors.accentPrimary else ThemeColors.borderPrimary,
                shape = boxShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // An empty iconUrl becomes a null model, which makes Coil show the fallback drawable;
        // placeholder and error use the same drawable, so loading, failure and missing URL all
        // look alike.
        AsyncImage(
            model = state.iconUrl.takeIf { it.isNotEmpty() },
            contentDescription = state.name,
            modifier = Modifier.size(28.dp),
            placeholder = painterResource(R.drawable.ic_diy_item_no_selector),
            error = painterResource(R.drawable.ic_diy_item_no_selector),
            fallback = painterResource(R.drawable.ic_diy_item_no_selector),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * 创建 DIY 部件分类页签的 ComposeView
 */
fun diyPartCategoryComposeView(parent: ViewGroup): ComposeView {
    // parent.context is used both to create the view and to compute its pixel size.
    return ComposeView(parent.context).apply {
        val sizePx = DiyPanelDensity.partTabItemSizePx(parent.context)
        // Width and height are the same pixel value, so every item is square; the params are of
        // RecyclerView type because the view is added as a RecyclerView item.
        layoutParams = RecyclerView.LayoutParams(sizePx, sizePx)
        // The composition is disposed when the item view detaches from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }
}
