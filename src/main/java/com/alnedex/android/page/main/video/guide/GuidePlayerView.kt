package com.alnedex.android.page.main.video.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.alnedex.android.media.video.player.LoopVideoPlayerView
import com.brinotia.pieces.R

class GuidePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val videoView: LoopVideoPlayerView
    val progressBar:View
    init {
        val layoutView = View.inflate(getContext(), R.layout.layout_guide_player_view, this)
        videoView = layoutView.findViewById(R.id.video_view)
        progressBar = layoutView.findViewById(R.id.vd_guide_pb)

        videoView.setOnPlayingChanged {
            progressBar.visibility = if (it == 1){
                View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

}
