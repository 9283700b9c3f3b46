/*
 * Runnable that attaches the publisher to the scene for kind 0 and detaches it for any other kind,
 * each through the matching CinematicRendererProgressPublisherKt function, so either step can be
 * passed where a Runnable is expected.
 */
package com.callevex.android.inner;

import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicRendererProgressPublisher;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicRendererProgressPublisherKt;

public final class PublisherRunnable implements Runnable {

    public final int kind;
    public final mq6 scene;
    public final CinematicRendererProgressPublisher publisher;

    public PublisherRunnable(mq6 scene, CinematicRendererProgressPublisher publisher, int kind) {
        this.kind = kind;
        this.scene = scene;
        this.publisher = publisher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CinematicRendererProgressPublisherKt.runAttachPublisher(this.scene, this.publisher);
                return;
            // Every kind other than 0 detaches, unexpected values included.
            default:
                CinematicRendererProgressPublisherKt.runDetachPublisher(this.scene, this.publisher);
                return;
        }
    }
}
