/*
 * Starts playback as soon as the media player reports that it is prepared.
 */
package com.callevex.android.inner;

import android.media.MediaPlayer;

public final  class AutoStartOnPrepared implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
