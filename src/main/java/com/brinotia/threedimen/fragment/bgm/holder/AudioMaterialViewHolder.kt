/*
 * Shows one AudioMaterial as an AudioMaterialCard in a ComposeView-backed list view holder. The
 * card reads three snapshot-state fields: the item, a playback position and a click callback. The
 * position comes from updatePlaybackPosition instead of from the item. drawData clears the
 * position whenever the bound item is not PLAYING, so a reused holder never shows leftover
 * progress.
 */
package com.brinotia.threedimen.fragment.bgm.holder

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AppTheme
import androidx.constraintlayout.widget.ConstraintLayout
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.library.util.TimeFormatter

class AudioMaterialViewHolder(context: Context) :
    ActivityBoundViewHolder<AudioMaterial>(audioMaterialComposeView(context)) {

    private val composeView = itemView as ComposeView

    private var audioMaterial by mutableStateOf<AudioMaterial?>(null)

    /**
     * Null means no progress; the subtitle then shows only the duration.
     */
    private var playbackPositionMillis by mutableStateOf<Int?>(null)

    private var onActionClick by mutableStateOf<(() -> Unit)?>(null)

    companion object {
        fun create(
            context: Context,
            activityProvider: ActivityProvider
        ): AudioMaterialViewHolder {
            val holder = AudioMaterialViewHolder(context)
            holder.bindActivityProvider(activityProvider)
            return holder
        }
    }

    init {
        composeView.setContent {
            AppTheme {
                val material = audioMaterial ?: return@AppTheme
                AudioMaterialCard(
                    title = material.name,
                    subtitle = material.subtitleText(playbackPositionMillis),
                    defaultTitle = ResourceUtils2.getString2(R.string.name_not_set),
                    useText = ResourceUtils2.getString2(R.string.bgm_use),
                    downloadText = ResourceUtils2.getString2(R.string.bgm_download),
                    isDownloaded = !TextUtils.isEmpty(material.localPath),
                    downloading = material.status == AudioMaterialStatus.DOWNLOADING,
                    audioState = material.status == AudioMaterialStatus.PLAYING,
                    onActionClick = onActionClick
                )
            }
        }
    }

    /**
     * Progress is shown only when the status is PLAYING and a position is set. For example, 65400
     * ms becomes 65 through integer division before it is formatted. A playing item with a null
     * position falls back to the duration plus two spaces and desc.
     */
    private fun AudioMaterial.subtitleText(positionMillis: Int?): String {
        val descText = if (!TextUtils.isEmpty(desc)) "  $desc" else ""
        return if (status == AudioMaterialStatus.PLAYING && positionMillis != null) {
            "${TimeFormatter.timeFormat(positionMillis / 1000)}/${TimeFormatter.timeFormat(duration)}$descText"
        } else {
            TimeFormatter.timeFormat(duration) + descText
        }
    }

    override fun drawData(t: AudioMaterial) {
        audioMaterial = t
        // A PLAYING item keeps the last position so progress survives a rebind; any other status
        // drops it.
        if (t.status != AudioMaterialStatus.PLAYING) {
            playbackPositionMillis = null
        }
        itemView.layoutParams = audioMaterialLayoutParams(itemView.context)
    }

    fun setActionClickListener(listener: (() -> Unit)?) {
        onActionClick = listener
    }

    /**
     * Can be called at any time; the value only shows while the bound item's status is PLAYING.
     */
    fun updatePlaybackPosition(timeMillis: Int?) {
        playbackPositionMillis = timeMillis
    }
}

private fun audioMaterialComposeView(context: Context): ComposeView {
    return ComposeView(context).apply {
        layoutParams = audioMaterialLayoutParams(context)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }
}

private fun audioMaterialLayoutParams(context: Context): ConstraintLayout.LayoutParams {
    return ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ResourceHelper.dpToPx(context, 60f)
    )
}
