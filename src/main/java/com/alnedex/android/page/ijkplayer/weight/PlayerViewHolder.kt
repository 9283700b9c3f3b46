/*
 * Gathers the player screen's widgets into one holder, so callers reach them as fields instead of
 * looking them up again. The constructor runs every lookup once. Most views are found in the given
 * root view. Two control bars, one for the normal layout and one for fullscreen, are inflated here
 * with no parent, and their play buttons, time labels and seek bars are found inside those trees.
 * The holder has no methods, and nothing here attaches either bar to the root.
 */
package com.alnedex.android.page.ijkplayer.weight

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import com.bilibili.lingxiao.ijkplayer.R
import com.bilibili.lingxiao.ijkplayer.media.IjkVideoView

import master.flame.danmaku.ui.widget.DanmakuView

/**
 * rootView is only a constructor parameter, so the holder keeps no reference to it once
 * construction ends.
 */
class PlayerViewHolder(rootView: View) {
    // 播放器视图
    var video_view: IjkVideoView

    var play_icon: ImageView
    var video_button_continue: Button
    var video_progress: ProgressBar
    var video_brightness_controller: ProgressBar
    val video_progress_text: TextView
    val video_volume_controller: ProgressBar
    val video_brightness_controller_root: LinearLayout
    val video_volume_controller_root: LinearLayout
    val ll_video_progress: LinearLayout
    val video_top: View

    val bottom_root: FrameLayout

    val danmaku: DanmakuView
    val video_netTie: LinearLayout

    var video_finish: ImageView
    val video_title: TextView
    val bottomBarHalf: View
    var video_play: ImageView

    var video_fullscreen: ImageView
    var video_seekBar: SeekBar

    val tv_sprit: TextView

    val video_endTime: TextView

    val video_currentTime: TextView

    val bottomBarFullScreen: View

    val video_endTime_full: TextView
    val video_currentTime_full: TextView
    val video_quility: TextView
    val video_seekBar_full: SeekBar

    val danmaku_switch_full: ImageView
    val video_play_full: ImageView
    val video_half_full: ImageView
    /**
     * 非全屏状态下的弹幕开关按钮
     */
    val danmuSwitch: ImageView

    var danMuEt: TextView

    /**
     * Each lookup into a control bar has to come after that bar is inflated, because it searches
     * only that bar's own view tree.
     */
    init {
        video_view = rootView.findViewById(R.id.video_view)
        play_icon = rootView.findViewById(R.id.play_icon)
        video_button_continue = rootView.findViewById(R.id.video_button_continue)
        video_progress = rootView.findViewById(R.id.video_progress)
        video_brightness_controller = rootView.findViewById(R.id.video_brightness_controller)
        video_progress_text = rootView.findViewById(R.id.video_progress_text)
        video_volume_controller = rootView.findViewById(R.id.video_volume_controller)
        video_brightness_controller_root = rootView.findViewById(R.id.video_brightness_controller_root)
        video_volume_controller_root = rootView.findViewById(R.id.video_volume_controller_root)
        ll_video_progress = rootView.findViewById(R.id.ll_video_progress)
        video_top = rootView.findViewById(R.id.video_top)
        bottom_root = rootView.findViewById(R.id.bottom_root)
        danmaku = rootView.findViewById(R.id.danmaku)
        video_netTie = rootView.findViewById(R.id.video_netTie)
        video_finish = rootView.findViewById(R.id.video_finish)
        video_title = rootView.findViewById(R.id.video_title)

        // Inflated with a null parent, so this bar and its children are outside rootView's
        // hierarchy until some caller adds the bar to a container.
        bottomBarHalf = View.inflate(rootView.context, R.layout.simple_player_controlbar, null)
        video_play = bottomBarHalf.findViewById(R.id.video_play)
        video_fullscreen = bottomBarHalf.findViewById(R.id.video_fullscreen)
        video_seekBar = bottomBarHalf.findViewById(R.id.video_seekBar)
        tv_sprit = bottomBarHalf.findViewById(R.id.tv_sprit)
        video_endTime = bottomBarHalf.findViewById(R.id.video_endTime)
        video_currentTime = bottomBarHalf.findViewById(R.id.video_currentTime)

        // This is a second, independent bar. Its seek bar and time labels are separate widgets
        // from the half-screen ones, so updating one set leaves the other unchanged.
        bottomBarFullScreen = View.inflate(rootView.context, R.layout.simple_player_controlbar_fullscreen, null)
        video_endTime_full = bottomBarFullScreen.findViewById(R.id.video_endTime_full)
        video_currentTime_full = bottomBarFullScreen.findViewById(R.id.video_currentTime_full)
        video_quility = bottomBarFullScreen.findViewById(R.id.video_quility)
        video_seekBar_full = bottomBarFullScreen.findViewById(R.id.video_seekBar_full)

        danmaku_switch_full =
                bottomBarFullScreen.findViewById<ImageView>(R.id.danmaku_switch_full)
        video_play_full = bottomBarFullScreen.findViewById(R.id.video_play_full)
        // This field is looked up by the id full_switch_full, whose name differs from the field's.
        video_half_full = bottomBarFullScreen.findViewById(R.id.full_switch_full)
        // These two are found in rootView again rather than in either control bar, so they belong
        // to the main layout.
        danmuSwitch = rootView.findViewById(R.id.danmu_switch_iv)
        danMuEt = rootView.findViewById(R.id.danmaku_et)

    }


}
