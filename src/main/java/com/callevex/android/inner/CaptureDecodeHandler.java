/*
 * Decodes camera preview frames on a handler thread and reports each outcome to the capture
 * activity's own handler. A message with what 1 carries a frame. The frame is rotated a quarter
 * turn and cropped to the scan rectangle, or used whole, then given to each configured reader in
 * turn until one succeeds. Success posts what 3 with the result, and failure posts what 2. A
 * message with what 5 stops the handler and quits its looper.
 */
package com.callevex.android.inner;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinotia.pieces.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.Hashtable;

public final class CaptureDecodeHandler extends Handler {
    public final CaptureActivity activity;
    /**
     * The constructor loads the hints into this reader. Before a decode, b(null) rebuilds the
     * reader list only if that list is null.
     */
    public final hp4 reader = new hp4();
    /**
     * Only a what-5 message clears this. Once it is false, every later message is dropped,
     * including frames already queued.
     */
    public boolean running = true;

    public CaptureDecodeHandler(CaptureActivity captureActivity, Hashtable hints) {
        this.reader.b(hints);
        this.activity = captureActivity;
    }

    @Override  // android.os.Handler
    public final void handleMessage(Message message) {
        l86 result = null;
        if (this.running) {
            int what = message.what;
            if (what == 1) {
                byte[] data = (byte[]) message.obj;
                // arg1 and arg2 are the width and height of the frame as delivered, before
                // rotation. Only the first width*height bytes are read.
                int width = message.arg1;
                int height = message.arg2;
                // Rotate the frame data by 90 degrees
                byte[] rotated = new byte[data.length];
                // Rotates clockwise: the pixel at row i, column j lands at row j, column
                // height-1-i of a frame that is height wide and width tall. For example, with
                // width 4 and height 3, pixel (0,0) goes to index 0*3+3-0-1 = 2.
                for (int i = 0; i < height; i++) {
                    for (int j = 0; j < width; j++) {
                        rotated[j * height + height - i - 1] = data[i * width + j];
                    }
                }
                // Stays null when the camera manager returns no rectangle, which sends the frame
                // straight to the failure branch.
                mi5 luminanceSource = null;
                CaptureActivity captureActivity = this.activity;
                xn0 cameraManager = captureActivity.l;
                Rect rect = cameraManager.b();
                if (rect != null) {
                    if (cameraManager.c == null) {
                        cameraManager.c = new er8();
                    }
                    if (cameraManager.c.e) {
                        // With the flag set the whole rotated frame is scanned, using the rotated
                        // size with height as the width.
                        luminanceSource = new mi5(rotated, height, width, 0, 0, height, width);
                    }
                    else {
                        // Otherwise the crop keeps the rectangle's left edge and size but moves
                        // its top down by the toolbar height in pixels.
                        int toolBarHeight = cameraManager.a.getResources().getDimensionPixelSize(R.dimen.toolBarHeight);
                        luminanceSource = new mi5(rotated, height, width, rect.left, rect.top + toolBarHeight, rect.width(), rect.height());
                    }
                }
                if (luminanceSource != null) {
                    es8 bitmap = new es8(new x23(luminanceSource), 9);
                    decode: {
                        try {
                            if (this.reader.b == null) {
                                this.reader.b(null);
                            }
                            xx5[] readers = this.reader.b;
                            if (readers != null) {
                                int count = readers.length;
                                int k;
                                // Readers are tried in array order, and the first that returns a
                                // result ends the search. A reader's yx5 is swallowed so the next
                                // reader gets its turn.
                                for (k = 0; k < count; ++k) {
                                    try {
                                        result = readers[k].a(bitmap, this.reader.a);
                                        break decode;
                                    }
                                    catch (yx5 ignored) {
                                    }
                                }
                            }
                            // Reached only when all readers fail or none exist. The throw lands in
                            // the outer catch and leaves result null.
                            throw by4.c;
                        }
                        catch (yx5 ignored) {
                        }
                        finally {
                            // Runs after every attempt, whether it succeeds or fails, so no reader
                            // state carries into the next frame.
                            this.reader.reset();
                        }
                    }
                }
                up0 captureHandler = captureActivity.m;
                if (result != null) {
                    // If the activity has no handler, the result or the failure is dropped
                    // silently.
                    if (captureHandler != null) {
                        Message successMessage = Message.obtain(captureHandler, 3, result);
                        successMessage.sendToTarget();
                        return;
                    }
                }
                else if (captureHandler != null) {
                    Message failureMessage = Message.obtain(captureHandler, 2);
                    failureMessage.sendToTarget();
                }
            }
            else if (what == 5) {
                this.running = false;
                // Quits the looper of the current thread, which is the one this handler runs on.
                Looper.myLooper().quit();
            }
        }
    }
}
