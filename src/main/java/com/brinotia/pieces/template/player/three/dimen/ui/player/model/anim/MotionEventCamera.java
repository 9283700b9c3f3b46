package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.KeyPoint;
import com.jme3.cinematic.events.AbstractCinematicEvent;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.CameraNode;
import com.jme3.scene.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the camera rig through a camera effect's key points. The rig is the same one
 * ChangeCameraEvent sets: the target node sits at the key point's translation and is turned by
 * the horizontal (about up) and vertical (about left) rotations; the camera node is its child at
 * the key point's distance along local Z. Between two key points every value is interpolated
 * linearly; key point times count from the start of the event.
 */
public class MotionEventCamera extends AbstractCinematicEvent {

    private final Node cameraTarget;
    private final CameraNode cameraNode;
    private Vector3f leftVector = Vector3f.UNIT_X.clone();
    private Vector3f upVector = Vector3f.UNIT_Y.clone();
    private List<KeyPoint> keyPointList = new ArrayList<>();

    public MotionEventCamera(Node cameraTarget, CameraNode cameraNode, float duration) {
        super(duration);
        this.cameraTarget = cameraTarget;
        this.cameraNode = cameraNode;
    }

    public void setCameraVector(Vector3f leftVector, Vector3f upVector) {
        if (leftVector != null) {
            this.leftVector = leftVector.normalize();
        }
        if (upVector != null) {
            this.upVector = upVector.normalize();
        }
    }

    /** The list is kept, not copied: key points added to it later take part in the motion. */
    public void setKeyPointList(List<KeyPoint> keyPointList) {
        this.keyPointList = keyPointList == null ? new ArrayList<KeyPoint>() : keyPointList;
    }

    public List<KeyPoint> getKeyPointList() {
        return keyPointList;
    }

    @Override
    public void onPlay() {
        applyAt(getTime());
    }

    @Override
    public void onUpdate(float tpf) {
        applyAt(getTime());
    }

    @Override
    public void setTime(float time) {
        super.setTime(time);
        applyAt(time);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    private void applyAt(float time) {
        if (cameraTarget == null || keyPointList.isEmpty()) {
            return;
        }
        KeyPoint from = keyPointList.get(0);
        KeyPoint to = from;
        for (KeyPoint point : keyPointList) {
            if (point.getTime() <= time) {
                from = point;
                to = point;
            } else {
                to = point;
                break;
            }
        }
        float span = to.getTime() - from.getTime();
        float blend = span <= 0 ? 0 : FastMath.clamp((time - from.getTime()) / span, 0, 1);

        Vector3f translation = new Vector3f();
        if (from.getTranslation() != null && to.getTranslation() != null) {
            translation.interpolateLocal(from.getTranslation(), to.getTranslation(), blend);
        } else if (from.getTranslation() != null) {
            translation.set(from.getTranslation());
        }
        float vertical = FastMath.interpolateLinear(blend, from.getVerticalRotation(), to.getVerticalRotation());
        float horizontal = FastMath.interpolateLinear(blend, from.getHorizontalRotation(), to.getHorizontalRotation());
        float distance = FastMath.interpolateLinear(blend, from.getDistance(), to.getDistance());

        cameraTarget.setLocalTranslation(translation);
        Quaternion turn = new Quaternion().fromAngleNormalAxis(horizontal, upVector);
        turn.multLocal(new Quaternion().fromAngleNormalAxis(vertical, leftVector));
        cameraTarget.setLocalRotation(turn);
        if (cameraNode != null) {
            cameraNode.setLocalTranslation(0, 0, distance);
        }
    }
}
