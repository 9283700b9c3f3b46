package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.jme3.cinematic.MotionPath;
import com.jme3.cinematic.events.MotionEvent;
import com.jme3.math.Quaternion;
import com.jme3.scene.Spatial;

/**
 * Moves a role along its 3D path. The path direction turns the role; the role's correction
 * rotation is applied on top, so models authored facing another axis still walk forward.
 */
public class MotionEventRole extends MotionEvent {

    private final Quaternion correctRotation;

    public MotionEventRole(Spatial spatial, MotionPath path, Quaternion correctRotation) {
        super(spatial, path);
        this.correctRotation = correctRotation == null ? null : correctRotation.clone();
    }

    @Override
    public void onUpdate(float tpf) {
        super.onUpdate(tpf);
        // The path sets a fresh rotation each update, so the correction is applied exactly once.
        if (spatial != null && correctRotation != null && directionType == Direction.Path) {
            spatial.setLocalRotation(spatial.getLocalRotation().mult(correctRotation));
        }
    }
}
