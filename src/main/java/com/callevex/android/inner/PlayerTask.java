/*
 * Runs one of a few actions on a video player view, chosen by an action code, so the action can be
 * posted as a Runnable and run later. Code 0 makes the child with id video_view visible; every
 * other code, such as 1 or 2, hides the player's controls.
 */
package com.callevex.android.inner;

import com.alnedex.android.media.video.player.VideoPlayerView;
import com.brinotia.pieces.R;

public final class PlayerTask implements Runnable {
    public final int action;
    public final VideoPlayerView playerView;

    /**
     * The action code is the second parameter, even though it is stored first.
     */
    public PlayerTask(VideoPlayerView videoPlayerView, int i) {
        this.action = i;
        this.playerView = videoPlayerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        VideoPlayerView videoPlayerView = this.playerView;
        switch (i) {
            case 0:
                videoPlayerView.findViewById(R.id.video_view).setVisibility(0);
                return;
            case 1:
                VideoPlayerCompanion videoPlayerCompanion = VideoPlayerView.Companion;
                videoPlayerView.hideControls();
                return;
            default:
                VideoPlayerCompanion videoPlayerCompanion2 = VideoPlayerView.Companion;
                videoPlayerView.hideControls();
                return;
        }
    }
}
