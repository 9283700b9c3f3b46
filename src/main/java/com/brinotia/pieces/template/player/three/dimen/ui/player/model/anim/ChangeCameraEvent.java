/*
 * Places and orients a camera once, when the cinematic reaches this event. On play, if enabled,
 * the camera node is set distance units along local Z. The target node is moved to the target
 * position, tilted about leftVector and turned about world up, and then its transforms and
 * controls are refreshed at once. onUpdate does nothing, so the pose holds for the whole event
 * unless something else moves it. leftVector and the target position must be set before play.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.CameraNode;
import com.jme3.scene.Node;
import com.jme3.util.TempVars;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Camera event
 * 相机事件设置
 * Set the camera attachment
 *
 */
public class ChangeCameraEvent extends AbstractCinematicEvent {
    private final static Logger log = LoggerFactory.getLogger(ChangeCameraEvent.class);
    private Node cameraTarget;
    private CameraNode cameraNode;
    private float distance;
    private float horizontalRotation;
    private float verticalRotation;
    /**
     * Read only in log output.
     */
    private int index;
    private Vector3f leftVector;
    /**
     * 相机目标点位置
     */
    private Vector3f targetPosition;
    private Vector3f up;
    /**
     * 为false时播放不做任何处理
     */
    private boolean enable = true;

    /**
     * @param duration 持续时间
     */
    public ChangeCameraEvent(float duration, Node cameraTarget, CameraNode cameraNode, float verticalRotation, float horizontalRotation, int index) {
        super(duration);
        this.cameraNode = cameraNode;
        this.cameraTarget = cameraTarget;
        this.verticalRotation = verticalRotation;
        this.horizontalRotation = horizontalRotation;
        this.index = index;
        up = new Vector3f(0, 1f, 0);
        log.info(" init initialDuration:" + duration + " verticalRotation:" + verticalRotation + " horizontalRotation:" + horizontalRotation);
    }

    /**
     * 相机达到水平与纵向旋转角度
     *
     * @param verticalRotation   相机上下垂直旋转角度
     * @param horizontalRotation 相机左右旋转角度
     */
    private void rotateCamera(float verticalRotation, float horizontalRotation) {
        log.info(" rotateCamera verticalRotation:" + verticalRotation + " horizontalRotation:" + horizontalRotation);
        if (cameraTarget == null) {
            return;
        }
        // TempVars is a pooled set of scratch objects, so every get is matched by release, done
        // here after the rotation is applied.
        final TempVars temp = TempVars.get();
        final Quaternion tmpQuat = temp.quat1;
        final Quaternion tmpQuat2 = temp.quat2;
        // fromAngleNormalAxis expects a unit axis, so leftVector should be normalized; angles are
        // in radians.
        tmpQuat.fromAngleNormalAxis(verticalRotation, leftVector);
        tmpQuat2.fromAngleNormalAxis(horizontalRotation, up);
        // The product is horizontal times vertical, so a vector is tilted about leftVector first
        // and then turned about up.
        tmpQuat2.multLocal(tmpQuat);
        cameraTarget.setLocalRotation(tmpQuat2);
        temp.release();
    }

    public void cleanup() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {
        if (enable) {
            log.info(" onPlay distance:" + distance + " index:" + index + " targetPosition:" + targetPosition + " this:" + this);
            if (cameraNode != null) {
                // This is in the camera node's parent space; when that parent is the target,
                // distance is the orbit radius around it.
                cameraNode.setLocalTranslation(0, 0, distance);
            }
            if (cameraTarget != null) {
                //根据旋转角度设置相机方向
                cameraTarget.setLocalTranslation(targetPosition);
                rotateCamera(verticalRotation, horizontalRotation);
                // Refreshes world transforms and runs controls with zero elapsed time, so the new
                // pose applies this frame rather than after the next scene update.
                cameraTarget.updateGeometricState();
                cameraTarget.updateLogicalState(0);
            }
        }
    }

    @Override
    public void onStop() {
        log.info(" onStop index:" + index);
    }

    @Override
    public void onUpdate(float tpf) {

    }

    /**
     * 设置相机摄影机与目标旋转点的距离
     *
     * @param distance 距离
     */
    public ChangeCameraEvent setDistance(float distance) {
        this.distance = distance;
        return this;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public ChangeCameraEvent setHorizontalRotation(float horizontalRotation) {
        this.horizontalRotation = horizontalRotation;
        return this;
    }

    public void setLeftVector(Vector3f leftVector) {
        this.leftVector = leftVector;
    }

    /**
     * 初始化相机目标点
     *
     * @param targetPosition 目标点
     */
    public void setTargetPosition(Vector3f targetPosition) {
        if (this.targetPosition == null) {
            // Copies the values, so later changes to the caller's vector do not move the target.
            this.targetPosition = new Vector3f().set(targetPosition);
        } else {
            this.targetPosition.set(targetPosition);
        }
    }

    /**
     * @param verticalRotation 纵向旋转
     * @return 当前事件
     */
    public ChangeCameraEvent setVerticalRotation(float verticalRotation) {
        this.verticalRotation = verticalRotation;
        return this;
    }
}
