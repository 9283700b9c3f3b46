package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.PiecesMask;
import com.jme3.cinematic.MotionPath;
import com.jme3.cinematic.events.MotionEvent;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

/**
 * Slides a mask picture along the mask's path. The picture is put back under the mask root when
 * it plays after having been taken off the scene.
 */
public class MotionEventMask extends MotionEvent {

    private final Node root;
    private final PiecesMask mask;

    public MotionEventMask(Node root, Spatial picture, MotionPath path, PiecesMask mask) {
        super(picture, path);
        this.root = root;
        this.mask = mask;
    }

    public PiecesMask getMask() {
        return mask;
    }

    @Override
    public void onPlay() {
        if (root != null && spatial != null && spatial.getParent() == null) {
            root.attachChild(spatial);
        }
        super.onPlay();
    }
}
