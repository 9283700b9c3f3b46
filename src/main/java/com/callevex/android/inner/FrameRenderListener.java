/*
 * Forwards MediaCodec frame-rendered callbacks to a VideoRenderer. Every variant value takes the
 * same path, because the 0 case and the default case are identical. Only the presentation
 * timestamp is used. Before API 30 it is packed into a message and put at the front of the
 * renderer's handler queue. From API 30 it is passed straight to the renderer's a(long).
 */
package com.callevex.android.inner;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final VideoRenderer renderer;
    public final int variant;

    public FrameRenderListener(VideoRendererConfig videoRendererConfig, VideoRenderer videoRenderer, int variant) {
        this.variant = variant;
        this.renderer = videoRenderer;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        switch (this.variant) {
            case 0:
                VideoRenderer videoRenderer = this.renderer;
                Handler handler = videoRenderer.a;
                // Before API 30 the timestamp is posted to the handler as two int halves
                if (Build.VERSION.SDK_INT < 30) {
                    // The high 32 bits go to arg1 and the low 32 bits to arg2, so the receiver can
                    // rebuild the long. For example, 4294967301 becomes arg1 1 and arg2 5.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                } else {
                    videoRenderer.a(presentationTimeUs);
                    return;
                }
            // Any variant other than 0 lands here and behaves exactly like case 0.
            default:
                VideoRenderer videoRenderer2 = this.renderer;
                Handler handler2 = videoRenderer2.a;
                if (Build.VERSION.SDK_INT < 30) {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                } else {
                    videoRenderer2.a(presentationTimeUs);
                    return;
                }
        }
    }
}
