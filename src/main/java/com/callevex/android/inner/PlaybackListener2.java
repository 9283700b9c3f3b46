/*
 * Callbacks for a TextHolder2 item's playback start, finish and position/duration progress.
 */
package com.callevex.android.inner;

public interface PlaybackListener2 {
    void onPlayFinish(TextHolder2 musicItem);

    void onPlayStart(TextHolder2 musicItem);

    void onProgressChange(TextHolder2 musicItem, long position, long duration);
}
