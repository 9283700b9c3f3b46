/*
 * Keeps the playing row's look in step with the player: completion returns it to its idle display,
 * and timeUpdate shows elapsed and total time. Both prefer proxy.playingPosition over the player's
 * position. Both find the row through the weak root-view reference, so nothing is drawn once the
 * view is gone or while the row is off screen.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.AudioMaterialStatus
import com.alnedex.android.mpl.record.listener.CompletionListener
import com.alnedex.android.page.stage.R
import com.callevex.android.library.util.TimeFormatter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CompletionCallback(private val proxy :BGMLocalProxy, private val rootView : WeakReference<View>) : CompletionListener {

    /**
     * Whenever playingPosition is set, it overrides the reported position, so the row the proxy
     * last started is the one reset. Its status becomes DEFAULT even when no view is found, which
     * also stops later timeUpdate calls from drawing it.
     */
    override fun completion(position: Int) {
        var position = position
        if(proxy.playingPosition != -1 && proxy.playingPosition != position) {
            position = proxy.playingPosition
        }
        BGMLocalProxy.logger.info("========收到完成播放的回调 position:" + position)
        proxy.mMaterialList[position].status = AudioMaterialStatus.DEFAULT

        val localRecyclerList = rootView.get()?.findViewById<RecyclerView>(R.id.bgm_custom_local_ry)
        val view = localRecyclerList?.findViewHolderForAdapterPosition(position)?.itemView
        if(view != null) {
            view.findViewById<ImageView>(R.id.item_audio_playing_iv).setImageBitmap(null)
            val audioMaterial = proxy.mMaterialList[position]
            val durationFormat = TimeFormatter.timeFormat(audioMaterial.duration)
            val desc = if(!TextUtils.isEmpty(audioMaterial.desc)) audioMaterial.desc else ""
            view.findViewById<TextView>(R.id.item_audio_desc_tv).text = durationFormat + "  " + desc

            view.findViewById<TextView>(R.id.item_audio_index_tv).text = "" + (position + 1)
        }
    }

    /**
     * Runs on the main thread. Rows in DEFAULT are skipped, so a late tick cannot redraw a row
     * that finished or was stopped.
     */
    override fun timeUpdate(position: Int, time: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            var position = position
            if(proxy.playingPosition != -1 && proxy.playingPosition != position) {
                position = proxy.playingPosition
            }

            val audioMaterial = proxy.mMaterialList[position]
            if(audioMaterial.status != AudioMaterialStatus.DEFAULT) {
                val localRecyclerList = rootView.get()?.findViewById<RecyclerView>(R.id.bgm_custom_local_ry)
                val view = localRecyclerList?.findViewHolderForAdapterPosition(position)?.itemView
                if(view != null) {
                    // time is in milliseconds and is cut to whole seconds, e.g. 65500 becomes 65,
                    // to match duration, which the scan also stores in seconds.
                    val duration = time / 1000
                    val durationFormat = TimeFormatter.timeFormat(duration)

                    val durationTotalFormat = TimeFormatter.timeFormat(audioMaterial.duration)
                    val desc = if(!TextUtils.isEmpty(audioMaterial.desc)) audioMaterial.desc else ""
                    // The row's description becomes elapsed/total followed by the row's desc, or
                    // nothing after it when desc is empty.
                    view.findViewById<TextView>(R.id.item_audio_desc_tv).text = durationFormat + "/" + durationTotalFormat +"  "+ desc

                    view.findViewById<TextView>(R.id.item_audio_index_tv).text = ""
                    val ivView = view.findViewById<ImageView>(R.id.item_audio_playing_iv)
                    ImageLoader.loadImage(ivView,R.raw.music_playing)
                }
            }
        }
    }

}
