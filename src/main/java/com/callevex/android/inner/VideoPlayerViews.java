/*
 * Holds references to the views of a video player screen so that other code can reach them without
 * repeated lookups. The first constructor looks up views in a given root and inflates the normal
 * and fullscreen control bar layouts without a parent. It then finds the bar controls inside those
 * two inflated views. The second constructor takes views that already exist and stores them as
 * given. All fields are final, so a different set of views needs a new instance.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.R;

public final class VideoPlayerViews {
    /**
     * Several fields are declared wider than what the first constructor casts to, such as View for
     * a Button. Callers must cast again to reach the narrower type.
     */
    public final ViewGroup playerView;
    public final ImageView playIcon;
    public final View continueButton;
    public final View progressBar;
    public final View topBar;
    /**
     * bottomRoot comes from the root layout as a FrameLayout.
     */
    public final FrameLayout bottomRoot;
    public final View netTip;
    public final ImageView finishButton;
    public final TextView titleView;
    public final View playContainer;
    /**
     * Neither control bar is attached to a parent here; code that shows one must add it to a
     * container itself.
     */
    public final View controlBar;
    public final View fullscreenControlBar;
    public final ImageView playButton;
    public final ImageView fullscreenButton;
    public final View seekBar;
    public final TextView separatorText;
    public final TextView endTimeText;
    public final TextView currentTimeText;
    public final TextView fullEndTimeText;
    public final TextView fullCurrentTimeText;
    public final View fullSeekBar;
    public final View fullPlayButton;
    public final View fullSwitchButton;

    public VideoPlayerViews(View root) {
        // Each lookup is null-checked at once, so a layout missing any of these ids fails inside
        // the constructor with a message naming findViewById, rather than later on.
        View findViewById = root.findViewById(R.id.video_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // The cast requires video_view to be a PlayerView; a view of a different type throws
        // ClassCastException here.
        this.playerView = (PlayerView) findViewById;
        View findViewById2 = root.findViewById(R.id.play_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // playIcon comes from the root layout, while playButton is taken later from the inflated
        // bar.
        this.playIcon = (ImageView) findViewById2;
        View findViewById3 = root.findViewById(R.id.video_button_continue);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        // The cast is to Button even though the field is a View, so the layout must supply a
        // Button for this id.
        this.continueButton = (Button) findViewById3;
        View findViewById4 = root.findViewById(R.id.video_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById4;
        View findViewById5 = root.findViewById(R.id.video_top);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        // topBar and netTip are stored without a cast, so any view type is accepted for them.
        this.topBar = findViewById5;
        View findViewById6 = root.findViewById(R.id.bottom_root);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.bottomRoot = (FrameLayout) findViewById6;
        View findViewById7 = root.findViewById(R.id.video_netTie);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.netTip = findViewById7;
        View findViewById8 = root.findViewById(R.id.video_finish);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.finishButton = (ImageView) findViewById8;
        View findViewById9 = root.findViewById(R.id.video_title);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.titleView = (TextView) findViewById9;
        View findViewById10 = root.findViewById(R.id.play_fl);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.playContainer = (ViewGroup) findViewById10;
        // The bar is inflated with a null parent, so the layout parameters of its root are not
        // applied until it is added somewhere.
        View bar = View.inflate(root.getContext(), R.layout.simple_player_controlbar, null);
        Intrinsics.checkNotNullExpressionValue(bar, "inflate(...)");
        this.controlBar = bar;
        // The fullscreen bar is a separate inflation with its own copies of the controls, which
        // are read further down.
        View fullscreenBar = View.inflate(root.getContext(), R.layout.simple_player_controlbar_fullscreen, null);
        Intrinsics.checkNotNullExpressionValue(fullscreenBar, "inflate(...)");
        this.fullscreenControlBar = fullscreenBar;
        // These lookups search only the normal bar, so the ids must exist in
        // simple_player_controlbar rather than in the root.
        View findViewById11 = bar.findViewById(R.id.video_play);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.playButton = (ImageView) findViewById11;
        View findViewById12 = bar.findViewById(R.id.video_fullscreen);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.fullscreenButton = (ImageView) findViewById12;
        View findViewById13 = bar.findViewById(R.id.video_seekBar);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.seekBar = (SeekBar) findViewById13;
        View findViewById14 = bar.findViewById(R.id.tv_sprit);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.separatorText = (TextView) findViewById14;
        View findViewById15 = bar.findViewById(R.id.video_endTime);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
        this.endTimeText = (TextView) findViewById15;
        View findViewById16 = bar.findViewById(R.id.video_currentTime);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(...)");
        this.currentTimeText = (TextView) findViewById16;
        // Each full field refers to the matching control inside the fullscreen bar, not the one in
        // the normal bar.
        View findViewById17 = fullscreenBar.findViewById(R.id.video_endTime_full);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(...)");
        this.fullEndTimeText = (TextView) findViewById17;
        View findViewById18 = fullscreenBar.findViewById(R.id.video_currentTime_full);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(...)");
        this.fullCurrentTimeText = (TextView) findViewById18;
        View findViewById19 = fullscreenBar.findViewById(R.id.video_seekBar_full);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(...)");
        // video_seekBar_full must be a SeekBar in the fullscreen layout; any other type throws on
        // the cast.
        this.fullSeekBar = (SeekBar) findViewById19;
        View findViewById20 = fullscreenBar.findViewById(R.id.video_play_full);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "findViewById(...)");
        this.fullPlayButton = (ImageView) findViewById20;
        View findViewById21 = fullscreenBar.findViewById(R.id.full_switch_full);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(...)");
        this.fullSwitchButton = (ImageView) findViewById21;
    }

    /**
     * Stores the given views directly in the fields of the same names. Nothing is inflated, looked
     * up or null-checked, so null arguments are stored as they are.
     */
    public VideoPlayerViews(RelativeLayout playerView, ImageView playIcon, TextView titleView, RelativeLayout continueButton, TextView separatorText, TextView endTimeText, ImageView finishButton, EditText controlBar, LinearLayout fullscreenControlBar,
                            TextView currentTimeText, LinearLayout seekBar, ImageView playButton, ImageView fullscreenButton, TextView fullEndTimeText, RecyclerView fullSeekBar, FrameLayout bottomRoot, RecyclerView fullPlayButton,
                            RelativeLayout progressBar, TextView fullCurrentTimeText, RadioGroup fullSwitchButton, RelativeLayout netTip, TextView playContainer, View topBar) {
        this.playerView = playerView;
        this.playIcon = playIcon;
        this.titleView = titleView;
        this.continueButton = continueButton;
        this.separatorText = separatorText;
        this.endTimeText = endTimeText;
        this.finishButton = finishButton;
        this.controlBar = controlBar;
        this.fullscreenControlBar = fullscreenControlBar;
        this.currentTimeText = currentTimeText;
        this.seekBar = seekBar;
        this.playButton = playButton;
        this.fullscreenButton = fullscreenButton;
        this.fullEndTimeText = fullEndTimeText;
        this.fullSeekBar = fullSeekBar;
        this.bottomRoot = bottomRoot;
        this.fullPlayButton = fullPlayButton;
        this.progressBar = progressBar;
        this.fullCurrentTimeText = fullCurrentTimeText;
        this.fullSwitchButton = fullSwitchButton;
        this.netTip = netTip;
        this.playContainer = playContainer;
        this.topBar = topBar;
    }
}
