/*
 * Binds one AudioMaterialUiWrapper row. drawData writes the title and the formatted duration,
 * hides the progress bar, picks a painter by status and sets a 60 dp row height. DEFAULT, PAUSE
 * and DOWNLOADED rows get a use or download button, depending on whether a local path exists.
 * DOWNLOADING rows show the progress bar, and PLAYING rows show the music_playing image with
 * position over duration. create builds a holder and binds the activity provider to it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.common.viewholder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.direct.service.bean.AudioMaterialUiWrapper
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.callevex.android.library.util.TimeFormatter

class AudioMaterialUiWrapperViewHolder(context: Context) :
    BasicsTypedViewHolder<AudioMaterialUiWrapper>(
        LayoutInflater.from(context),
        R.layout.item_audio_type
    ) {

    companion object {

        fun create(
            context: Context,
            activityProvider: ComponentProvider<Activity>
        ): AudioMaterialUiWrapperViewHolder {
            val audioMaterialViewHolder = AudioMaterialUiWrapperViewHolder(context)
            audioMaterialViewHolder.bindActivityProvider(activityProvider)
            return audioMaterialViewHolder
        }
    }

    /**
     * The status branches are exclusive. Any other status sets only the shared fields, so the
     * button and the icon keep what an earlier bind left there.
     */
    override fun drawData(t: AudioMaterialUiWrapper) {
        itemView.findViewById<TextView>(R.id.item_audio_title_tv).text = t.name
        itemView.findViewById<TextView>(R.id.item_audio_desc_tv).text =
            TimeFormatter.timeFormat(t.duration)

        // This is reset first because holders are reused, and only drawOnDownloading makes the bar
        // visible again.
        itemView.findViewById<ProgressBar>(R.id.item_audio_pb).visibility = View.GONE
        if (t.status == AudioMaterialStatus.DEFAULT) {
            // The DEFAULT, PAUSE, DOWNLOADED and DOWNLOADING paths cast the wrapper to
            // AudioMaterial, so those rows must hold an AudioMaterial or the cast throws
            // ClassCastException.
            drawOnNormalState(t as AudioMaterial)
        } else if (t.status == AudioMaterialStatus.PLAYING) {
            drawOnPlaying(t)
        } else if (t.status == AudioMaterialStatus.PAUSE || t.status == AudioMaterialStatus.DOWNLOADED) {
            drawOnNormalState(t as AudioMaterial)
        } else if (t.status == AudioMaterialStatus.DOWNLOADING) {
            drawOnDownloading(t as AudioMaterial)
        }
        // The layout params are replaced on every bind with full parent width and 60 dp converted
        // to pixels by AudioDisplayUtil.
        itemView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            AudioDisplayUtil.dipToPx(60)
        )
    }

    private fun drawOnNormalState(t: AudioMaterial) {
        // TextUtils.isEmpty is true for null as well as for "", so a missing path shows the
        // download button.
        if (!TextUtils.isEmpty(t.localPath)) {
            itemView.findViewById<TextView>(R.id.item_audio_btn_tv)
                .setBackgroundResource(R.drawable.bg_item_audio_status_btn)
            itemView.findViewById<TextView>(R.id.item_audio_btn_tv)
                .setTextColor(Color.WHITE)
            itemView.findViewById<TextView>(R.id.item_audio_btn_tv).text =
                ResourcesUtil.getString(R.string.bgm_use)
        } else {
            itemView.findViewById<TextView>(R.id.item_audio_btn_tv)
                .setBackgroundResource(R.drawable.bg_fmod_person_btn_unselected)
            itemView.findViewById<TextView>(R.id.item_audio_btn_tv)
                .setTextColor(Color.parseColor("#a3a3bc"))
            itemView.findViewById<TextView>(R.id.item_audio_btn_tv).text =
                ResourcesUtil.getString(R.string.bgm_download)
        }
        // Clears any playing image left by an earlier bind of this holder.
        itemView.findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
    }

    private fun drawOnDownloading(t: AudioMaterial) {
        itemView.findViewById<ProgressBar>(R.id.item_audio_pb).visibility = View.VISIBLE
        // Only the text colour changes, so the earlier background and label stay under the visible
        // progress bar.
        itemView.findViewById<TextView>(R.id.item_audio_btn_tv).setTextColor(Color.TRANSPARENT)
        itemView.findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
    }

    private fun drawOnPlaying(audioMaterial: AudioMaterialUiWrapper) {
        val itemAudioPlayingIv = itemView.findViewById<ImageView>(R.id.item_audio_playing_iv)
        ImageLoader.loadImage(itemAudioPlayingIv,
            R.raw.music_playing)
        val startStr: String =
            TimeFormatter.timeFormatForMillisecond(audioMaterial.playPosition)
        val endStr: String = TimeFormatter.timeFormat(audioMaterial.duration)
        // isEmpty also catches null, so name is never null and the row never prints "null".
        val name = if (TextUtils.isEmpty(audioMaterial.desc)) "" else audioMaterial.desc

        // With duration 0 the desc row shows only the desc. Otherwise it reads position/duration,
        // then two spaces and the desc. The index text is cleared in both cases.
        if (audioMaterial.duration == 0) {
            itemView.findViewById<TextView>(R.id.item_audio_desc_tv).text = name
            itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = ""
        } else {
            itemView.findViewById<TextView>(R.id.item_audio_desc_tv).text = "$startStr/$endStr  $name"
            itemView.findViewById<TextView>(R.id.item_audio_index_tv).text = ""
        }
        val itemAudioPlayingIvView = itemView.findViewById<ImageView>(R.id.item_audio_playing_iv)
        ImageLoader.loadImage(itemAudioPlayingIvView,
            R.raw.music_playing)
    }
}
