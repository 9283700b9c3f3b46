/*
 * Handles a MediaPlayer finishing playback for one of two owners, chosen by kind. With 0 the
 * target is a HomeBottomBar; with any other value it is an AudioPlayerHolder.
 */
package com.callevex.android.inner;

import android.media.MediaPlayer;

import com.alnedex.android.page.main.ui.HomeBottomBar;

import org.slf4j.Logger;

public final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public PlaybackCompletionListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0:
                HomeBottomBar homeBottomBar = (HomeBottomBar) target;
                // The finished player is released first. The bar's field is cleared only if it
                // still points at this player, so a newer player stored there is kept.
                mp.release();
                if (homeBottomBar.mediaPlayer == mp) {
                    homeBottomBar.mediaPlayer = null;
                }
                return;
            default:
            	AudioPlayerHolder audioPlayerHolder = (AudioPlayerHolder) target;
                Logger logger = AudioPlayerHolder.LOG;
                String path = audioPlayerHolder.getSdPath();
                int position = audioPlayerHolder.position;
                int playTime = audioPlayerHolder.playTime;
                StringBuilder message = TextBinder.buildString(" OnCompletionListener sdPath:", path, " position:", position, " playTime:");
                StringFormatUtils.logBuilderValue(message, playTime, logger);
                // The log records the state before the change. The play count then rises by one,
                // and the flags mark the holder as completed and not playing. A listener, if set,
                // then receives the current position.
                audioPlayerHolder.playTime++;
                audioPlayerHolder.completed = true;
                audioPlayerHolder.playing = false;
                CompletionListener completionListener = audioPlayerHolder.listener;
                if (completionListener != null) {
                    completionListener.completion(audioPlayerHolder.position);
                    return;
                }
                return;
        }
    }
}
