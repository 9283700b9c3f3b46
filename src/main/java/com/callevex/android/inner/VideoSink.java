/*
 * Declares a video output that renders frames to a Surface, with calls for lifecycle, stream
 * changes, speed, effects and per-frame handling.
 */
package com.callevex.android.inner;

import android.view.Surface;

import java.util.List;

public interface VideoSink {
    Surface getOutputSurface();

    void flushOutput();

    void stopRendering();

    void setListener(VideoRendererListener videoRendererListener);

    void setOutputFormatCallback(OutputFormatCallback2 position);

    void setStreamOffset(long transform);

    void onEnabled();

    void setStrategy(int index);

    boolean isInitialized();

    void setSpeed(float resource);

    void onDisabled();

    /**
     * The output Surface is always set together with a FrameSize.
     */
    void setOutputSurface(Surface width, FrameSize frameSize);

    boolean isReady();

    boolean configure(ObservableWrapper layoutNode);

    void setRenderingEnabled(boolean z);

    void setEffects(List list);

    void onStreamChanged(ObservableWrapper layoutInfo, long bytes, int size, List list);

    /**
     * render is the only method declared to throw, and it reports failures as SinkException.
     */
    void render(long sample, long i) throws SinkException;

    void setLastFrame(boolean z);

    void release();

    boolean checkReady(boolean z);

    boolean handleFrame(long offset, ChildSlot stateMachine);

    void onStarted();

    void onStopped();
}
