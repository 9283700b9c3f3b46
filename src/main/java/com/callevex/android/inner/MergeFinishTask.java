/*
 * Deferred no-argument call bound to a VideoSaveFragment and a path. kind picks the target: 0
 * calls loadAlbumImage2d, 1 calls loadAlbumImage, and any other value calls notifyMergeFinish on
 * the recorder listener. invoke returns whatever the chosen static method returns.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.fragment.VideoSaveFragment;
import com.brinotia.threedimen.fragment.VideoSaveFragment$onViewCreated$10$1$videoRecorderListener$1;

public final class MergeFinishTask implements Function0 {
    public final int kind;
    public final VideoSaveFragment fragment;
    public final String path;

    public MergeFinishTask(VideoSaveFragment videoSaveFragment, String path, int kind) {
        this.kind = kind;
        this.fragment = videoSaveFragment;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VideoSaveFragment.loadAlbumImage2d(this.fragment, this.path);
            case 1:
                return VideoSaveFragment.loadAlbumImage(this.fragment, this.path);
            default:
                return VideoSaveFragment$onViewCreated$10$1$videoRecorderListener$1.notifyMergeFinish(this.fragment, this.path);
        }
    }
}
