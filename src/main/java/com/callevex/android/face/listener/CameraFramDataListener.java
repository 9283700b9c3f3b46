/*
 * Callback that receives a frame's landmark points with its width and height.
 */
package com.callevex.android.face.listener;

import android.graphics.PointF;

public interface CameraFramDataListener {
    void onFaceFrameDataReady(PointF[] points, int width, int height);
}
