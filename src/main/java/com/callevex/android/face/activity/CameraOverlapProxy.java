/*
 * Wraps the android.hardware.Camera API to run a preview on a SurfaceView and pass frames to a
 * caller-supplied preview callback. onCreateView registers surface callbacks. Creating the surface
 * opens the camera with the chosen facing, front by default. Each surface change re-runs
 * initCamera, which picks a landscape preview size close to the view's aspect ratio, sets picture
 * size, orientation and focus, then starts the preview. The lifecycle methods open or release the
 * camera, and mCameraInit records whether setup has run, so onResume reopens the camera only after
 * that.
 */
package com.callevex.android.face.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraOverlapProxy {




    protected Camera mCamera = null;
    protected Camera.CameraInfo mCameraInfo = null;
    /**
     * Set to 1 when initCamera proceeds and reset to 0 when the surface is destroyed. onResume
     * reopens the camera only while it is 1.
     */
    protected int mCameraInit = 0;
    protected SurfaceHolder mSurfaceHolder = null;


    /**
     * Held weakly so the proxy does not keep the context alive. initCamera does nothing once the
     * reference has been cleared.
     */
    protected WeakReference<Context> activityWeakReference;

    public CameraOverlapProxy(Context activity) {
        this.activityWeakReference  = new WeakReference<Context>(activity);
    }

    /**
     * Scales preview-frame coordinates to surface coordinates and is recomputed on every surface
     * change.
     */
    Matrix matrix = new Matrix();

    public void updateSize(int width,int height){
        // A zero width makes the whole call do nothing, so the height is not stored either.
        if(width!=0) {
            this.width = width;
            this.height = height;
        }

    }
    /**
     * Preview size in the camera's landscape frame, with width as the long side. initCamera
     * replaces it with the size it selects.
     */
    int PREVIEW_WIDTH   = 960;
    int PREVIEW_HEIGHT  = 720;
    /**
     * View size used to choose the preview size. It defaults to portrait 1080x1920 until
     * updateSize is called.
     */
    int width  = 1080;
    int height = 1920;

    int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public void onCreateView(SurfaceView surfaceView) {


        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.i("camera","===========surfaceCreated============");
                // Any camera still held is stopped and released before it is reopened, because
                // Camera.open throws while the device is in use.
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();
                    mCamera.release();
                }
                mCamera = null;
                openCamera(cameraFacing);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.i("camera","===========surfaceChanged============");
                // Runs before the scale is computed, so the preview size used below is the one
                // just chosen for this surface.
                initCamera();

                // The frame is landscape while the view is portrait, so view width is divided by
                // preview height and view height by preview width. Example: a 1080x1920 surface
                // with a 1280x720 preview gives sx = 1080/720 = 1.5 and sy = 1920/1280 = 1.5.
                float sx = (float) width / PREVIEW_HEIGHT;
                float sy = (float) height / PREVIEW_WIDTH;

                matrix.setScale(sx,sy);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.i("camera","===========surfaceDestroyed============");
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }

                mCameraInit = 0;


            }
        });
    }

    private void openCamera(int facing) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Opens the first camera whose facing matches. A camera that throws on open is skipped and
        // the search goes on. If none opens, mCamera stays null and the setPreviewDisplay call
        // below throws, which the catch absorbs.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                try {
                    mCamera = Camera.open(id);

                    // info is reused across the loop, so it is kept only for the camera that
                    // opened, right before the break.
                    mCameraInfo = info;
                    break;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    mCamera = null;
                }
            }
        }

        try {

            mCamera.setPreviewDisplay(mSurfaceHolder);
            initCamera();


        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }

        }
    }
    /**
     * 初始化相机
     */
    private void initCamera() {

        // When the context has been collected, nothing is configured and mCameraInit is left
        // unchanged.
        if(activityWeakReference.get() == null){
            return;
        }

        mCameraInit = 1;
        if (mCamera != null) {

            try {
                Camera.Parameters parameters = mCamera.getParameters();

                List<String> flashModes = parameters.getSupportedFlashModes();

                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    // 判断是否支持关闭闪光灯
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }

                // sc is the view's width-to-height ratio, for example 1080/1920 = 0.5625.
                float sc = width * 1.0f / height;
                List<Camera.Size> previewSizes = mCamera.getParameters().getSupportedPreviewSizes();
                List<Camera.Size> pictureSizes = mCamera.getParameters().getSupportedPictureSizes();

                List<Camera.Size> newSizes = new ArrayList<>(10);

                Log.i("face","initCamera previewSizes size:"+previewSizes.size());
                for(int i = 0; i < previewSizes.size(); i++){
                    Camera.Size s = previewSizes.get(i);

                    Log.i("face",i+"initCamera previewSizes width:"+s.width+" height:"+s.height);

                    // Only landscape sizes at least 360 pixels high are candidates, so square and
                    // portrait sizes are dropped.
                    if(s.height>=360 && s.height<s.width){
                        newSizes.add(s);
                    }
                }
                // Sorted tallest first. Because the test below uses a strict less-than, the
                // tallest of equally close sizes wins.
                Collections.sort(newSizes, new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size o1, Camera.Size o2) {
                        return o2.height - o1.height;
                    }
                });

                // countScale starts at sc, so a size is taken only if its height/width ratio
                // differs from sc by less than sc and its height fits within the view width. If
                // none qualifies, index stays 0, the tallest candidate. Example: for sc 0.5625, a
                // 1280x720 size gives t = 0.5625 and a difference of 0, and 720 ≤ 1080, so it
                // wins. With no candidates, get(0) throws into the outer catch and the preview
                // never starts.
                float countScale = sc;
                int index = 0;
                for(int i = 0; i < newSizes.size(); i++){
                    Camera.Size s = newSizes.get(i);

                    float t = s.height*1.0f/s.width;

                    Log.i("face",i+"initCamera countScale :"+countScale+" sc:"+t+" width:"+s.width+" height:"+s.height);

                    if(Math.abs(t - sc)<countScale && s.height<=width){
                        countScale = Math.abs(t - sc);
                        index = i;
                    }
                }
                Log.i("face"," prenewSizes size:"+newSizes.size());

                Log.i("face","initCamera index :"+ index +" width:"+newSizes.get(index).height+" height:"+newSizes.get(index).width);

                PREVIEW_WIDTH = newSizes.get(index).width;
                PREVIEW_HEIGHT = newSizes.get(index).height;


                // Both buffers are two bytes per pixel and are reallocated on each call. For
                // example, 1280x720 gives 1,843,200 bytes each.
                mNv21Data = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 2];
                mTmpBuffer = new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 2];

                parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
                Camera.Size pictureSize = null;
                // Keeps the first listed picture size at least 1280 wide, so the result depends on
                // the order the camera reports sizes. If none qualifies, pictureSize stays null,
                // the next line throws into the outer catch, and the preview does not start.
                for(int i = 0; i < pictureSizes.size(); i++){
                    Camera.Size s = pictureSizes.get(i);

                    if(pictureSize == null && s.width >= 1280){
                        pictureSize = s;
                    }
                }
                Log.i("face","initCamera PictureSize width:"+pictureSize.width+" height:"+pictureSize.height);

                parameters.setPictureSize(pictureSize.width, pictureSize.height);

                // In portrait, the front camera's display is rotated by 360 minus the sensor
                // orientation (270 gives 90), and the back camera's by the sensor orientation
                // itself.
                if (activityWeakReference.get().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    parameters.set("orientation", "portrait");
                    parameters.set("rotation", 90);


                    int rotation = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 360 - mCameraInfo.orientation : mCameraInfo.orientation;
                    mCamera.setDisplayOrientation(rotation);
                } else {
                    parameters.set("orientation", "landscape");
                    mCamera.setDisplayOrientation(0);
                }
                // 设置对焦模式（相机自动聚焦）
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK){
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                // Parameters are applied before the callback is attached and the preview starts,
                // so the first frames already use the chosen size.
                mCamera.setParameters(parameters);
                //设置回调函数
                mCamera.setPreviewCallback(mPreviewCallback);
                //开启相机，不然不会有画面的
                mCamera.startPreview();

                mCamera.getParameters().getPreviewSize();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores the callback so initCamera attaches it again whenever the camera is reopened, and
     * attaches it now if a camera is open.
     */
    public void setPreviewCallback(Camera.PreviewCallback callback){
        this.mPreviewCallback = callback;

        if (mCamera != null) {

            mCamera.setPreviewCallback(callback);
        }
    }

    public void onStart() {
        // Opens unconditionally. openCamera first releases any camera already held.
        openCamera(cameraFacing);

    }

    public void onResume() {

        // Reopens only when setup has run and the camera has since been released, for example by
        // onPause. After the surface is destroyed, mCameraInit is 0, and surfaceCreated does the
        // reopening instead.
        if (mCameraInit == 1 && mCamera == null) {
            openCamera(cameraFacing);
        }

    }

    public void onPause() {

        // mCameraInit is left at 1 here, which is what lets onResume reopen the camera.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

    }

    public Matrix getMatrix() {
        return matrix;
    }

    Camera.PreviewCallback mPreviewCallback ;

    protected byte[] mNv21Data;
    protected byte[] mTmpBuffer;

    public void onDestroy() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

    }


}
