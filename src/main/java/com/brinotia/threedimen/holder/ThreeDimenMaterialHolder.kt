/*
 * Binds a ThreeDimenElementWrapper to a Compose card inside a list view holder. The view's content
 * is set once and reads itemState; each drawData call only replaces itemState, and because it is
 * Compose state the card recomposes with the new values. The element's status picks one of two
 * card layouts: a local placeholder for NONE, or a remote-icon card with download progress for
 * every other status. create is the factory that also attaches an ActivityProvider.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BaseViewHolder
import org.slf4j.LoggerFactory

class ThreeDimenMaterialHolder(context: Context) : BaseViewHolder<ThreeDimenElementWrapper>(threeDimenMaterialComposeView(context)) {
    companion object {
        private val logger = LoggerFactory.getLogger(ThreeDimenMaterialHolder::class.java)
        fun create(
            context: Context,
            activityProvider: ActivityProvider
        ): ThreeDimenMaterialHolder {
            val holder = ThreeDimenMaterialHolder(context)
            // The holder is fully constructed before bindActivityProvider runs, so the provider is
            // in place before create hands the holder back.
            holder.bindActivityProvider(activityProvider)
            return holder
        }
    }
    /**
     * This starts as a default state so the card can render before the first drawData. Only
     * whole-object assignment triggers recomposition, which is why drawData builds a new state
     * each time.
     */
    private var itemState by mutableStateOf(ThreeDimenMaterialCardState())
    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                ThreeDimenMaterialCard(itemState)
            }
        }
    }
    override fun drawData(t: ThreeDimenElementWrapper) {
        // This logs on every bind, so it fires once per visible item during scrolling.
        logger.info("drawData t.threeDimen.name:${t.threeDimen.name} t.status:${t.status} progress:${t.progress}")
        itemState = if (t.status == ThreeDimenElementStatus.NONE) {
            // The "none" entry shows a local placeholder icon instead of a remote one
            ThreeDimenMaterialCardState(
                title = t.threeDimen.name, iconRes = R.drawable.three_dimen_none_ic, isSelected = t.isSelect,
                centerIcon = true
            )
        } else {
            // isDownloading is true only for DOWNLOADING. A negative progress is shown as 100, so
            // -1 becomes 100 while 40 stays 40.
            ThreeDimenMaterialCardState(
                t.threeDimen.name, t.threeDimen.iconUrl, isSelected = t.isSelect,
                isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
                progress = if (t.progress >= 0) t.progress else 100
            )
        }
    }
}
