/*
 * Drives a barcode-capture loop through main-thread messages. The constructor starts a
 * DecodeThread, starts the camera preview if it is not already running, and requests the first
 * preview frame for decoding. Incoming messages then request another frame, hand a decoded Result
 * to the activity, return an Intent result and finish, or forward codes 8 and 9 to activity.j. The
 * state field gates restartPreviewAndDecode, which only proceeds from State_Editor and moves to
 * State_Mapping.
 */
package com.callevex.android.inner;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yzq.zxinglibrary.android.CaptureActivity;

public final class CaptureHandler extends Handler {

    public final DecodeThread decodeThread;

    public int state;

    public final CameraManager cameraManager;

    public final CaptureActivity activity;

    /**
     * 构造方法初始化操作
     */
    public CaptureHandler(CaptureActivity captureActivity, CameraManager cameraManager) {
        this.activity = captureActivity;
        decodeThread = new DecodeThread(captureActivity, new DecodeHints(activity.d));
        decodeThread.start();
        state = State_Editor;
        this.cameraManager = cameraManager;
        // The previewing check and its update happen under the CameraManager lock, so they act as
        // one step for any code that locks the same manager.
        synchronized (cameraManager) {
            Camera camera = cameraManager.camera;
            if (camera != null && !cameraManager.previewing) {
                camera.startPreview();
                cameraManager.previewing = true;
                cameraManager.previewCallback = new CameraPreviewCallback(cameraManager.camera);
            }
        }
        restartPreviewAndDecode();
    }

    /**
     * 重新开启预览并解码图片
     */
    public final void restartPreviewAndDecode() {
        if (state == State_Editor) {
            state = State_Mapping;
            DecodeThread decodeThread = this.decodeThread;
            decodeThread.getClass();
            try {
                // Waits for the decode thread's latch before reading decodeThread.handler; an
                // interrupt is swallowed and the code continues.
                decodeThread.handlerInitLatch.await();
            } catch (InterruptedException unused) {
            }
            CaptureDecodeHandler handler = decodeThread.handler;
            CameraManager cameraManager = this.cameraManager;
            cameraManager.requestPreviewFrame(handler);
            View view = activity.d;
            view.getClass();
            view.invalidate();
        }
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 6:
                restartPreviewAndDecode();
                break;
            case 7:
                // -1 is Activity.RESULT_OK; the Intent in message.obj becomes the result data.
                activity.setResult(-1, (Intent) message.obj);
                activity.finish();
                break;
            case 2:
                // Requests one more preview frame directly, without the State_Editor check used by
                // restartPreviewAndDecode.
                state = State_Mapping;
                DecodeThread decodeThread = this.decodeThread;
                decodeThread.getClass();
                try {
                    decodeThread.handlerInitLatch.await();
                } catch (InterruptedException unused) {
                }
                CaptureDecodeHandler handler = decodeThread.handler;
                cameraManager.requestPreviewFrame(handler);
                break;
            case 3:
                // Returning to State_Editor lets a later message 6 request frames again.
                state = State_Editor;
                CaptureActivity captureActivity = activity;
                captureActivity.h((Result) message.obj);
                break;
            case 8:
                activity.j(8);
                break;
            case 9:
                activity.j(9);
                break;
        }
    }

    public final static int State_Mapping = 1;

    public final static int State_Editor = 2;
}
