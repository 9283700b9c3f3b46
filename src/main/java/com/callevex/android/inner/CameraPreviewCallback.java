/*
 * Hands one camera preview frame to a waiting Handler: the message carries the frame bytes as obj
 * and the owner's point c as arg1 (x) and arg2 (y). After sending, handler is cleared.
 */
package com.callevex.android.inner;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class CameraPreviewCallback implements Camera.PreviewCallback {
    public final vn0 owner;
    public Handler handler;
    public int previewMessageWhat;

    public CameraPreviewCallback(vn0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = owner.c;
        Handler thePreviewHandler = handler;
        if (cameraResolution != null && thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(previewMessageWhat,
                    cameraResolution.x,
                    cameraResolution.y,
                    data);
            message.sendToTarget();
            // Clearing makes delivery one-shot. Later frames are only logged until a caller sets
            // handler again.
            handler = null;
        } else {
            Log.d("yo5", "Got preview callback, but no handler or resolution available");
        }
    }

}
