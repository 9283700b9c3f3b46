/*
 * Plays audio through a MediaPlayer and reports to a PlaybackListener2 held only weakly, passing
 * the same playbackInfo to each callback. Once prepared, the player starts, the listener hears
 * onPlayStart, and progress polling begins one second later. On completion the listener hears
 * onPlayFinish. release drops the listener first, so later callbacks and polls find no one to
 * notify.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public static final AudioPlayerCompanion Companion = new AudioPlayerCompanion();
    public static final Logger LOG = LoggerFactory.getLogger(AudioPlayer.class);
    public MediaPlayer player;
    /**
     * Weak, so this player does not keep the listener alive; every use checks both the reference
     * and its target for null.
     */
    public WeakReference listenerRef;
    public TextHolder2 playbackInfo = new TextHolder2();
    /**
     * Reports the position every 1000 ms while playing with a live listener; once either stops,
     * polling ends until onPrepared posts it again.
     */
    public final Runnable progressRunnable = this::reportProgress;

    /**
     * Clearing listenerRef first makes any poll already posted return at its null check. Nulling
     * player afterwards makes a second call do nothing.
     */
    public final void release() {
        this.listenerRef = null;
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            this.player = null;
        }
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Callbacks from a player other than the current one are ignored, so an old player's
        // completion never reaches the listener.
        if (Intrinsics.areEqual(this.player, mediaPlayer) && this.player != null) {
            WeakReference weakReference = this.listenerRef;
            if (weakReference != null) {
                PlaybackListener2 listener = (PlaybackListener2) weakReference.get();
                if (listener != null) {
                    listener.onPlayFinish(this.playbackInfo);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            WeakReference weakReference = this.listenerRef;
            if (weakReference != null) {
                PlaybackListener2 listener = (PlaybackListener2) weakReference.get();
                if (listener != null) {
                    listener.onPlayStart(this.playbackInfo);
                    // Polling starts only if a listener exists at this moment; with none, no
                    // progress is reported for this playback.
                    AppScheduling.postDelayed(1000L, this.progressRunnable);
                }
            }
        }
    }

    private void reportProgress() {
        MediaPlayer mediaPlayer = this.player;
        WeakReference weakReference = this.listenerRef;
        if (mediaPlayer == null || weakReference == null) {
            return;
        }
        PlaybackListener2 listener = (PlaybackListener2) weakReference.get();
        if (listener != null && mediaPlayer.isPlaying()) {
            long position = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();
            // MediaPlayer reports a non-positive duration when none is known; progress is skipped
            // then, but polling continues.
            if (duration > 0L) {
                listener.onProgressChange(this.playbackInfo, position, duration);
            }
            AppScheduling.postDelayed(1000L, this.progressRunnable);
        }
    }
}
