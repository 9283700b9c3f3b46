/*
 * A TimerTask that, while the player is not paused, reports the counter value to the player's
 * listener and advances the counter by 1000 per run. Once the counter reaches the duration, it
 * cancels the player's timer if one is set.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public final class PlaybackTimerTask extends TimerTask {

    public final MusicPlayer player;

    public final Counter counter;

    public final Integer duration;

    public PlaybackTimerTask(Counter counter, MusicPlayer inPlayer, Integer duration) {
        this.counter = counter;
        this.player = inPlayer;
        this.duration = duration;
    }

    @Override
    public final void run() {
        boolean isPausing = player.isPausing;
        int count = counter.value;
        String musicPlayer = "MusicPlayer";
        Log.i(musicPlayer, "count:" + count + " isPausing:" + isPausing);
        // While paused, a run only logs, so the counter holds its value until playback resumes.
        if (!player.isPausing) {
            block1:
            {
                int current = counter.value;
                // A null duration throws here rather than at the comparison.
                Intrinsics.checkNotNull(duration);
                // Example: with duration 3000, runs report 0, 1000 and 2000, and the fourth run
                // sees 3000 and cancels the timer.
                if (current < duration) {
                    PlaybackListener listener = player.listener;
                    if (listener != null) {
                        listener.timeUpdate(player.currentTrack,
                                counter.value);
                    }
                    Counter counter = this.counter;
                    counter.value = counter.value + 1000;
                    return;
                }
                Timer timer = player.timer;
                if (timer == null) {
                    break block1;
                }
                timer.cancel();
            }
        }
    }
}
