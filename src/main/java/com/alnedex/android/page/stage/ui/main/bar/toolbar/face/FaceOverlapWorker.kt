/*
 * Runs the face-sticker capture mode of the stage screen. When shown, it adds a preview
 * SurfaceView, routes permission results to itself and checks permissions. Once they pass, it
 * creates a FaceOverlapProxy once, puts a face element on the workbench and starts the preview.
 * Board rect changes are stored and pushed to the proxy, whose per-frame face data goes to the
 * workbench and then triggers a board redraw. When hidden, it pauses the proxy, removes the
 * preview view, drops an empty face element and swaps its permission callback for a no-op, so each
 * initWhenVisible call should be balanced by releaseWhenInvisible.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.face

import android.graphics.Rect
import android.view.SurfaceView
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat

import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.element.dynamic.capture.face.CaptureFaceElement
import com.callevex.android.face.activity.FaceOverlapProxy
import com.callevex.android.face.listener.CameraFramDataListener
import com.callevex.android.library.helper.PermissionHelper

/**
 * FaceOverlap 拍摄人脸贴纸的工作流程。
 */
class FaceOverlapWorker(
        val stageActivity: StageActivity,
        val stageBarController: StageBarController,
        var stageWorkBench: StageWorkBench,
        var boardSurfaceView: BoardSurfaceView
) : ActivityCompat.OnRequestPermissionsResultCallback {

    companion object {
        /**
         * Request code given to permissionHelper.check; the results forwarded in
         * onRequestPermissionsResult go back to the same helper.
         */
        private var PERMISSION_CODE = 10023
    }

    private var mCurrentFaceElement: CaptureFaceElement? = null
    private var mPreviewSurface : SurfaceView? = null

    var faceOverlapProxy: FaceOverlapProxy? = null
    /**
     * The last board rect is kept so that a proxy created after the board was measured still gets
     * its size and frame listener in initWhenVisible.
     */
    private var rect : Rect? = null

    //当前需要申请的动态权限列表
    private val permissionHelper = PermissionHelper(FaceOverlapProxy.REQUEST_PERMISSION_LIST)

    fun initWhenVisible() {
        installSurfaceView()
        // This is registered before the check so the user's answer to the permission request
        // reaches this worker's helper.
        stageActivity.interceptOnRequestPermissionsResult(this)
        permissionHelper.check(PERMISSION_CODE, stageActivity)
                .onSuccess {
                    //权限检测通过后创建FaceOverlapProxy
                    if(faceOverlapProxy == null) {
                        // The proxy is built only once and reused across later show and hide
                        // cycles. If no rect is known yet, its setup waits for onBoardRectChange,
                        // while onFaceConditionReady still runs on every successful check.
                        faceOverlapProxy = FaceOverlapProxy(stageActivity)
                        rect?.let { initFaceOverlap(it) }
                    }
                    onFaceConditionReady()
                }
                .onFail { code, msg ->
                    //有权限没有允许，只做提醒
                    ToastActor.tip(stageActivity, msg)
                    //这里处理拍摄权限没有通过的UI变化
                    stageBarController.changeToNormal()
                }
                .execute()
    }

    /**
     * If the proxy does not exist yet, the safe calls in initFaceOverlap do nothing, and the
     * stored rect is applied once the proxy is created.
     */
    fun onBoardRectChange(rect: Rect){
        this.rect = rect
        initFaceOverlap(rect)
    }

    fun releaseWhenInvisible() {
        faceOverlapProxy?.let {
            it.onPause()
        }
        uninstallSurfaceView()
        uninstallFaceElementIfNeed()
        // A no-op callback replaces this worker, so later permission results no longer reach its
        // helper.
        stageActivity.interceptOnRequestPermissionsResult(ActivityCompat.OnRequestPermissionsResultCallback { _, _, _ -> })
    }

    /**
     * The face element is installed before preview begins, and the surface is handed to the proxy
     * before onStart starts recognition.
     */
    private fun onFaceConditionReady() {
        installFaceElement()
        stageWorkBench.actionProxy.beginPreview()
        faceOverlapProxy?.let {
            //将预览View设置到FaceOverlapSDK中
            it.onCreateView(mPreviewSurface)
            //调用这个方法以启动人脸预览和人脸识别
            it.onStart()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        //动态申请权限的处理
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun initFaceOverlap(rect: Rect) {

        //设置视图宽高
        faceOverlapProxy?.updateSize(rect.width(), rect.height())

        //设置人脸帧数据回调，交给工作台处理后刷新画板
        faceOverlapProxy?.setCameraFramDataListener { points, faceCount, frameIndex ->
            stageWorkBench?.let {
                // Each frame's points, face count and index go to the workbench first, so the
                // redraw that follows draws the updated face data. The listener is set again on
                // each call.
                it.actionProxy.onFaceFrameDataReady(points, faceCount, frameIndex)
                boardSurfaceView?.controller()?.refreshDraw()
            }
        }
    }


    private fun installSurfaceView() {
        // A new SurfaceView is made on each call and replaces the previous reference, so
        // uninstallSurfaceView can remove only the latest one.
        mPreviewSurface = SurfaceView(stageActivity)
        stageActivity.findViewById<FrameLayout>(R.id.preview_surface_view_container).addView(mPreviewSurface)
    }

    private fun uninstallSurfaceView() {
        mPreviewSurface?.let {
            stageActivity.findViewById<FrameLayout>(R.id.preview_surface_view_container).removeView(it)
        }
    }

    private fun installFaceElement() {
        stageWorkBench?.let { stageWorkBench ->
            val faceCaptureMode =
                stageWorkBench.nextElementAttributeMap.get("mode")
                    ?: throw IllegalStateException("mode cannot be null")
            // An IllegalStateException is thrown when the workbench attribute map has no "mode"
            // entry, and it leaves through the permission success callback.
            this.mCurrentFaceElement =
                StageElementCreateHelper.createFaceElement(faceCaptureMode)
            this.mCurrentFaceElement?.let { faceElement->
                stageWorkBench.replaceFaceElement(faceElement)
            }
        }
    }

    private fun uninstallFaceElementIfNeed() {
        stageWorkBench?.let { stageWorkBench ->
            this.mCurrentFaceElement?.let { faceElement->
                if(faceElement.dataFrameList.isEmpty()){
                    // Only an element with no captured frames is removed. An element that has
                    // recorded frames stays on the workbench.
                    stageWorkBench.removeElement(faceElement)
                }
            }
        }
    }
}
