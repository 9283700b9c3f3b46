/*
 * Contract for a playback controller overlay: bind a player control, attach to an anchor view,
 * enable it, and show or hide it.
 */
package com.bilibili.lingxiao.ijkplayer.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show(int timeout);

    void showOnce(View view);

    void show();

    void hide();

    boolean isShowing();
}
