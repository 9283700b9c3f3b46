/*
 * Binds one AudioMaterial row with the same item layout as the wrapper holder, but with fewer
 * states. drawData writes the title and the formatted duration and hides the progress bar. For a
 * DOWNLOADING item it then shows the bar again. For every other status it shows a use button when
 * a local path exists and a download button when it does not. Each bind also resets the row to
 * full width and 60 dp height.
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
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.audio.AudioDisplayUtil
import com.callevex.android.library.util.TimeFormatter

class AudioMaterialViewHolder(context: Context) :
    BasicsTypedViewHolder<AudioMaterial>(
        LayoutInflater.from(context),
        R.layout.item_audio_type
    ) {


    companion object{
        /**
         * Builds the holder and binds the activity provider to it in one step.
         */
        fun create(context: Context,activityProvider: ComponentProvider<Activity>): AudioMaterialViewHolder {
            val audioMaterialViewHolder = AudioMaterialViewHolder(context)
            audioMaterialViewHolder.bindActivityProvider(activityProvider)
            return audioMaterialViewHolder
        }
    }

    override fun drawData(t: AudioMaterial) {
        itemView.findViewById<TextView>(R.id.item_audio_title_tv).text = t.name
        if (!TextUtils.isEmpty(t.desc)) {
            t.desc
        }
        itemView.findViewById<TextView>(R.id.item_audio_desc_tv).text =
            TimeFormatter.timeFormat(t.duration)

        // Hidden first so that a reused holder does not keep the progress bar from an earlier
        // downloading row.
        itemView.findViewById<ProgressBar>(R.id.item_audio_pb).visibility = View.GONE
        // Only the text colour changes here. The button background, the label and the playing
        // image keep their previous values.
        if (t.status == AudioMaterialStatus.DOWNLOADING) {
            itemView.findViewById<ProgressBar>(R.id.item_audio_pb).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.item_audio_btn_tv)
                .setTextColor(Color.TRANSPARENT)
        } else {
            // A null or empty localPath counts as not downloaded, so the grey download style and
            // label are used.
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
            // Cleared only outside the downloading branch, and no status in this holder ever sets
            // this image.
            itemView.findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
        }
        itemView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            AudioDisplayUtil.dipToPx(60)
        )
    }
}
