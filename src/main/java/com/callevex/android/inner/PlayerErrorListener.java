/*
 * MediaPlayer error handler that releases the failing player and clears the bottom bar's reference
 * to it, then reports the error as handled.
 */
package com.callevex.android.inner;

import android.media.MediaPlayer;

import com.alnedex.android.page.main.ui.HomeBottomBar;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final HomeBottomBar bottomBar;

    public PlayerErrorListener(HomeBottomBar homeBottomBar) {
        this.bottomBar = homeBottomBar;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        HomeBottomBarCompanion companion = HomeBottomBar.Companion;
        mediaPlayer.release();
        HomeBottomBar bar = this.bottomBar;
        // The reference is cleared only when it still points at the failed player, so a newer
        // player stored in the meantime is kept.
        if (bar.mediaPlayer == mediaPlayer) {
            bar.mediaPlayer = null;
        }
        // Returning true tells MediaPlayer the error was handled, so its completion listener is
        // not called for this error.
        return true;
    }
}
