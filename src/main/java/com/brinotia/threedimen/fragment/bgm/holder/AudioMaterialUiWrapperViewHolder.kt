/*
 * Shows one AudioMaterialUiWrapper as an AudioMaterialCard inside a list view holder whose item
 * view is a ComposeView. The Compose content is set once in init and reads two snapshot-state
 * fields, so drawData and setActionClickListener only write state and the card recomposes instead
 * of being rebuilt. create builds a holder and binds the given ActivityProvider to it. The row
 * spans the full width and is 60dp tall.
 */
package com.brinotia.threedimen.fragment.bgm.holder

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.bean.AudioMaterialUiWrapper
import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import androidx.constraintlayout.widget.ConstraintLayout
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.library.util.TimeFormatter

class AudioMaterialUiWrapperViewHolder(context: Context) :
    ActivityBoundViewHolder<AudioMaterialUiWrapper>(audioComposeView(context)) {

    /**
     * The cast holds because the constructor always passes the view built by audioComposeView.
     */
    private val composeView = itemView as ComposeView

    /**
     * Stays null until the first drawData, and the card renders nothing while it is null.
     */
    private var audioMaterial by mutableStateOf<AudioMaterialUiWrapper?>(null)

    /**
     * Kept in state so swapping or clearing the listener recomposes the card with the new
     * callback.
     */
    private var onActionClick by mutableStateOf<(() -> Unit)?>(null)

    companion object {
        fun create(
            context: Context,
            activityProvider: ActivityProvider
        ): AudioMaterialUiWrapperViewHolder {
            val holder = AudioMaterialUiWrapperViewHolder(context)
            holder.bindActivityProvider(activityProvider)
            return holder
        }
    }

    init {
        composeView.setContent {
            AppTheme {
                val material = audioMaterial ?: return@AppTheme
                // An item counts as downloaded if it has a local path or its status is DOWNLOADED,
                // PAUSE or PLAYING, so a paused or playing item with an empty path still counts.
                val isDownloaded =
                    material.localPath.isNotEmpty()
                            || material.status == AudioMaterialStatus.DOWNLOADED
                            || material.status == AudioMaterialStatus.PAUSE
                            || material.status == AudioMaterialStatus.PLAYING
                AudioMaterialCard(
                    title = material.name,
                    subtitle = material.subtitleText(isPlaying = material.status == AudioMaterialStatus.PLAYING),
                    defaultTitle = ResourceUtils2.getString2(R.string.name_not_set),
                    useText = ResourceUtils2.getString2(R.string.bgm_use),
                    downloadText = ResourceUtils2.getString2(R.string.bgm_download),
                    isDownloaded = isDownloaded,
                    downloading = material.status == AudioMaterialStatus.DOWNLOADING,
                    audioState = material.status == AudioMaterialStatus.PLAYING,
                    onActionClick = onActionClick
                )
            }
        }
    }

    /**
     * Picks one of three formats: playing with duration above 0 gives "position/duration" plus two
     * spaces and desc; duration 0 with a desc gives desc alone, without the leading spaces;
     * otherwise it gives the formatted duration plus the spaced desc. A playing item with duration
     * 0 falls through to the last two cases.
     */
    private fun AudioMaterialUiWrapper.subtitleText(isPlaying: Boolean): String {
        val descText = if (desc.isNotEmpty()) "  $desc" else ""
        return if (isPlaying && duration > 0) {
            "${TimeFormatter.timeFormatForMillisecond(playPosition)}/${TimeFormatter.timeFormat(duration)}$descText"
        } else if (duration == 0 && desc.isNotEmpty()) {
            desc
        } else {
            TimeFormatter.timeFormat(duration) + descText
        }
    }

    override fun drawData(t: AudioMaterialUiWrapper) {
        audioMaterial = t
        // Layout params are set again on every bind, so a reused view always gets the full-width,
        // 60dp size.
        itemView.layoutParams = audioLayoutParams(itemView.context)
    }

    fun setActionClickListener(listener: (() -> Unit)?) {
        onActionClick = listener
    }
}

private fun audioComposeView(context: Context): ComposeView {
    return ComposeView(context).apply {
        layoutParams = audioLayoutParams(context)
        // The composition is disposed when the view detaches from the window or is released from
        // the recycler pool.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }
}

private fun audioLayoutParams(context: Context): ConstraintLayout.LayoutParams {
    return ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ResourceHelper.dpToPx(context, 60f)
    )
}
