/*
 * Shows one 3D material as a Compose card inside a view holder whose item view is a ComposeView.
 * drawData, drawNone and setEquipmentStyle each write a new CommomMaterialCardState into
 * itemState. Because itemState is Compose state, each write recomposes CommomMaterialCard, which
 * draws the thumbnail, an optional download overlay, a badge and the title. The thumbnail is a
 * classic ImageView hosted through AndroidView and refreshed by loadThumbIcon. The two create
 * factories decide whether the badge rule uses a fixed mode or each material's albumMode.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.ContentContainer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.callevex.android.inner.ThemeColors

/**
 * init casts itemView to ComposeView without a check, so the view passed to the superclass has to
 * be one.
 */
class CommomMaterialHolder(context: Context) : ActivityBoundViewHolder<Any>(threeDimenMaterialComposeView(context)) {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(CommomMaterialHolder::class.java)

        /**
         * Fixes the badge mode for every item this holder draws, because useMode true makes
         * drawData pass this mode to labelByMode.
         */
        fun create(context: Context, mode: Int, activityProvider: ActivityProvider): CommomMaterialHolder {
            return CommomMaterialHolder(context).apply {
                bindActivityProvider(activityProvider)
                this.mode = mode
                useMode = true
            }
        }

        /**
         * Leaves mode at 0 but turns useMode off, so drawData takes the mode from each material's
         * albumMode instead.
         */
        fun create(context: Context, activityProvider: ActivityProvider): CommomMaterialHolder {
            return CommomMaterialHolder(context).apply {
                bindActivityProvider(activityProvider)
                useMode = false
            }
        }
    }

    private var mode = 0
    /**
     * Defaults to true, so a holder built with the constructor alone uses mode 0.
     */
    private var useMode = true
    /**
     * Each draw method replaces the whole value, and because the data class is immutable, that
     * assignment is what triggers recomposition.
     */
    private var itemState by mutableStateOf(CommomMaterialCardState())

    /**
     * The composable reads itemState, so later assignments redraw the card without calling
     * setContent again.
     */
    init {
        (itemView as ComposeView).setContent { ContentContainer { CommomMaterialCard(itemState) } }
    }

    // Badge for a paid material that has not been bought yet; modes 0 and 1 show the VIP badge to non-VIP users.
    private fun labelByMode(mode: Int, info: ThreeDimenMaterialInfoResp): Int? {
        // Checks run in order: a bought item gets no badge even if paid, then items priced zero or
        // below, then the mode. Example: price 5, buyCount 0, mode 2 gives ic_mini_label_pay. The
        // same item in mode 1 gives ic_vip_export unless the user is VIP, which is read on each
        // call.
        return when {
            info.buyCount > 0 -> null
            info.price <= 0 -> null
            mode == 0 || mode == 1 -> if (UserService.getInstance().isVip) null else R.drawable.ic_vip_export
            else -> R.mipmap.ic_mini_label_pay
        }
    }

    /**
     * Inputs that are not a ThreeDimenElementWrapper are ignored and leave the current state as it
     * is.
     */
    override fun drawData(info: Any) {
        (info as? ThreeDimenElementWrapper)?.let { wrapper ->
            val threeDimenMaterialInfoResp = wrapper.threeDimen
            val name = threeDimenMaterialInfoResp.name
            val buyCount = threeDimenMaterialInfoResp.buyCount
            val price = threeDimenMaterialInfoResp.price
            logger.info("drawData name:$name buy count:$buyCount price:$price")

            // The placeholder check uses the name field, not the language-dependent title, so it
            // gives the same result whatever the language.
            val isNone = threeDimenMaterialInfoResp.name == "无"
            // Any language other than "en" shows name.
            val title = if ("en" == wrapper.language) threeDimenMaterialInfoResp.nameEn else threeDimenMaterialInfoResp.name
            // An empty URL makes loadThumbIcon fall back to iconRes.
            val iconUrl = if (isNone) "" else threeDimenMaterialInfoResp.iconUrl
            val iconRes = if (isNone) R.drawable.ic_item_none else R.drawable.ic_launcher
            val selected = wrapper.isSelect
            val isDownloading = wrapper.status == ThreeDimenElementStatus.DOWNLOADING
            // A negative progress is shown as 100, so -1 becomes a full ring. The ring only shows
            // while the status is DOWNLOADING.
            val progress = if (wrapper.progress >= 0) wrapper.progress else 100
            val labelRes = labelByMode(if (useMode) mode else threeDimenMaterialInfoResp.albumMode, threeDimenMaterialInfoResp)

            // Building a fresh state resets selectedColor, unselectedColor and borderWidth to
            // their defaults, so setEquipmentStyle must be called again after each drawData to
            // keep its look.
            itemState = CommomMaterialCardState(
                title = title,
                iconUrl = iconUrl,
                iconRes = iconRes,
                labelRes = labelRes,
                isSelected = selected,
                isDownloading = isDownloading,
                progress = progress,
                centerIcon = isNone,
            )
        }
    }

    /**
     * Shows the "无" entry without material data, using ic_diy_prop_none, a different icon from the
     * one drawData picks for a material named "无".
     */
    fun drawNone(isSelect: Boolean) {
        itemState = CommomMaterialCardState(
            title = "无",
            iconUrl = "",
            iconRes = R.mipmap.ic_diy_prop_none,
            labelRes = null,
            isSelected = isSelect,
            isDownloading = false,
            progress = 0,
            centerIcon = true
        )
    }

    /**
     * Adjusts the current state with copy, keeping title, badge and progress. centerIcon can be
     * turned on here but never off. The border width drops to 0 when unselected, so only a
     * selected card shows a border.
     */
    fun setEquipmentStyle(isSelected: Boolean, isNone: Boolean) {
        itemState = itemState.copy(
            iconUrl = if (isNone) "" else itemState.iconUrl,
            iconRes = if (isNone) R.drawable.ic_item_none else itemState.iconRes,
            isSelected = isSelected,
            centerIcon = isNone || itemState.centerIcon,
            selectedColor = Color(0xFFFFDA7A),
            unselectedColor = Color.Transparent,
            borderWidth = if (isSelected) 2 else 0
        )
    }
}

/**
 * Thumbnail above a single-line, centred title that is cut with an ellipsis.
 */
@Composable
internal fun CommomMaterialCard(state: CommomMaterialCardState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommomMaterialThumb(state)
        Text(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = ThemeColors.cardTitle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
internal fun CommomMaterialThumb(state: CommomMaterialCardState) {
    val shape = RoundedCornerShape(8.dp)
    val strokeColor = if (state.isSelected) state.selectedColor else state.unselectedColor
    // aspectRatio(1f) makes the thumbnail a square as wide as the card, and clip keeps the image
    // and overlay inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(shape)
            .background(Color(0xFFF7F8FD), shape)
            .border(state.borderWidth.dp, strokeColor, shape),
        contentAlignment = Alignment.Center
    ) {
        // factory runs once per view, so its scaleType reflects only the first state. update runs
        // on each recomposition with the latest state and reapplies scaleType and image. Centered
        // icons also get an 18 dp inset.
        AndroidView(
            factory = { context -> createThumbView(state, context) },
            modifier = Modifier
                .fillMaxSize()
                .padding(if (state.centerIcon) 18.dp else 0.dp),
            update = { image -> loadThumbIcon(state, image) }
        )

        if (state.isDownloading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f)),
                contentAlignment = Alignment.Center
            ) {
                // Progress is clamped to 0..100 and then scaled: 45 gives 0.45, 150 gives 1.0, and
                // the -1 that drawData maps to 100 draws a full ring.
                CircularProgressIndicator(
                    progress = state.progress.coerceIn(0, 100).div(100f),
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.progressIndicator,
                    strokeWidth = 3.dp,
                    trackColor = ThemeColors.progressTrack.copy(alpha = 0.35f)
                )
            }
        }

        // The badge appears only when drawData set labelRes through labelByMode; drawNone always
        // clears it.
        state.labelRes?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(4.dp)
                    .size(16.dp)
            )
        }
    }
}

/**
 * Sets up the initial view only; loadThumbIcon sets the same scaleType again on each update.
 */
private fun createThumbView(state: CommomMaterialCardState, context: Context): ImageView {
    return ImageView(context).apply {
        scaleType = if (state.centerIcon) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.FIT_XY
    }
}

// Loads the remote icon when a URL is set, otherwise falls back to the local drawable
private fun loadThumbIcon(state: CommomMaterialCardState, image: ImageView) {
    // Repeated here because one ImageView can switch between centered and full-fill items as the
    // state changes.
    image.scaleType = if (state.centerIcon) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.FIT_XY
    // isNotBlank means a URL made only of whitespace also falls back to iconRes.
    if (state.iconUrl.isNotBlank()) {
        ImageLoader.loadImage(image, state.iconUrl)
    } else {
        image.setImageResource(state.iconRes)
    }
}
