package com.brinotia.pieces.template.player.three.dimen.ui.player.video.create;

/**
 * Progress and result of recording the scene into a video file.
 */
public interface VideoRecorderListener {
    /** Frames recorded so far. */
    void progress(int tps);

    /** All totalCount frames are merged into the mp4 at mp4Path. */
    void mergerFinish(int totalCount, String mp4Path);
}
