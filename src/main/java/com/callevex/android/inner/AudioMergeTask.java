/*
 * When run, hands its fragment and text to one of three static handlers chosen by kind. Kinds 0
 * and 1 update the stage draft image, in 2D and 3D respectively. Any other kind merges audio and
 * finishes.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.fragment.VideoSaveFragment;
import com.brinotia.threedimen.fragment.VideoSaveFragment$onViewCreated$10$1$videoRecorderListener$1;

public final class AudioMergeTask implements Runnable {
    public final String text;
    public final VideoSaveFragment fragment;
    public final int kind;

    public AudioMergeTask(VideoSaveFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoSaveFragment.updateStageDraftImage2d(this.fragment, this.text);
                return;
            case 1:
                VideoSaveFragment.updateStageDraftImage3d(this.fragment, this.text);
                return;
            // Every kind other than 0 and 1, negative values included, takes this branch.
            default:
                VideoSaveFragment$onViewCreated$10$1$videoRecorderListener$1.mergeAudioAndFinish(this.fragment, this.text);
                return;
        }
    }
}
