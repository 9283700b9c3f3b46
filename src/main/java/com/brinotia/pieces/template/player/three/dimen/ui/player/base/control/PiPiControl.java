/*
 * Sets up a ragdoll over a skeleton whose bone names carry the "pieces:" prefix. The constructor
 * gives the torso and all 20 linked bones one shared LinkConfig, and gives each linked bone its
 * own range of motion. The Biped methods look up the foot links by those same bone names, and the
 * Face methods return a fixed spatial name and a fixed direction.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base.control;

import com.jme3.bullet.RotationOrder;
import com.jme3.bullet.animation.BoneLink;
import com.jme3.bullet.animation.DynamicAnimControl;
import com.jme3.bullet.animation.LinkConfig;
import com.jme3.bullet.animation.RangeOfMotion;
import com.jme3.math.Vector3f;
import com.jme3.bullet.animation.CenterHeuristic;
import com.jme3.bullet.animation.ShapeHeuristic;
import com.jme3.bullet.animation.MassHeuristic;

import java.util.logging.Logger;

public class PiPiControl extends DynamicAnimControl implements Biped, Face {

    /**
     * java.util.logging logger for this class
     */
    public static final Logger logger4 = Logger.getLogger(PiPiControl.class.getName());

    /**
     * Initialize this control
     */
    public PiPiControl() {
        // It creates a hierarchy of physical links (rigid bodies)
        Object logger2 = LinkConfig.logger;
        // Unit scale for the generated collision shapes.
        Vector3f size = new Vector3f(1.0f, 1.0f, 1.0f);
        CenterHeuristic centerHeuristic = CenterHeuristic.Mean;
        RotationOrder rotationOrder = RotationOrder.XYZ;
        // With the Density heuristic, the 1.0 mass parameter is used as a density, so a link's
        // mass follows the size of its shape.
        MassHeuristic uniform = MassHeuristic.Density;
        ShapeHeuristic shapeype = ShapeHeuristic.VertexHull;

        LinkConfig nullName = new LinkConfig(1.0f, uniform, shapeype,
                size, centerHeuristic, rotationOrder);
        // The empty name addresses the torso link.
        super.setConfig("", nullName);
        //link表示一个刚体
        super.link("pieces:Spine", nullName, new RangeOfMotion(0, -1, 0.7f, -0.7f, 0.7f, -0.7f));
        super.link("pieces:Spine2", nullName, new RangeOfMotion(0.1f, 0f, 0.1f, -0.1f, 0.2f, -0.2f));
        // The one-argument form allows ±0.5 radians about every axis.
        super.link("pieces:Head", nullName, new RangeOfMotion(0.5f));
        super.link("pieces:Hat-1", nullName, new RangeOfMotion(0.5f));
        // The three-argument form is symmetric per axis: ±0.1 about X, ±0.2 about Y, with Z
        // locked.
        super.link("pieces:RightShoulder", nullName, new RangeOfMotion(0.1f, 0.2f, 0f));
        super.link("pieces:RightArm", nullName, new RangeOfMotion(1.5f, -0.5f, 1.5f, -0.5f, 1f, -1f));
        super.link("pieces:RightForeArm", nullName, new RangeOfMotion(0f, 0f, 1.5f, 0f, 1f, -1f));
        super.link("pieces:RightHand", nullName, new RangeOfMotion(0.8f, 0.1f, 0f));
        super.link("pieces:LeftShoulder", nullName, new RangeOfMotion(0.1f, 0.2f, 0f));
        // The X limits mirror RightArm, from -1.5 to 0.5 instead of -0.5 to 1.5, so both arms
        // swing the same way relative to the body.
        super.link("pieces:LeftArm", nullName, new RangeOfMotion(0.5f, -1.5f, 1.5f, -0.5f, 1f, -1f));
        super.link("pieces:LeftForeArm", nullName, new RangeOfMotion(0f, 0f, 1.5f, 0f, 1f, -1f));
        super.link("pieces:LeftHand", nullName, new RangeOfMotion(0.8f, 0.1f, 0f));
        super.link("pieces:RightUpLeg", nullName, new RangeOfMotion(1, -0.5f, 0.3f, -0.8f, 0.2f, -0.2f));
        // The knee only bends from -1.6 to 0 about X; the other axes are locked.
        super.link("pieces:RightLeg", nullName, new RangeOfMotion(0, -1.6f, 0f, 0f, 0f, 0f));
        super.link("pieces:RightFoot", nullName, new RangeOfMotion(0.5f, 0.4f, 0.2f));
        super.link("pieces:RightToeBase", nullName, new RangeOfMotion(0.5f, 0f, 0f));

        super.link("pieces:LeftUpLeg", nullName, new RangeOfMotion(1, -0.5f, 0.8f, -0.3f, 0.2f, -0.2f));
        super.link("pieces:LeftLeg", nullName, new RangeOfMotion(0, -1.6f, 0f, 0f, 0f, 0f));
        super.link("pieces:LeftFoot", nullName, new RangeOfMotion(0.5f, 0.4f, 0.2f));
        super.link("pieces:LeftToeBase", nullName, new RangeOfMotion(0.5f, 0f, 0f));
    }

    @Override
    public String faceCenterSpec() {
        return "HEAD";
    }

    @Override
    public Vector3f faceDirection(Vector3f target) {
        if (target == null) {
            target = new Vector3f();
        }
        // Any passed vector is overwritten, so the result is always +Y whatever the caller
        // supplies.
        target.set(0f, 1f, 0f);
        return target;
    }


    @Override
    public BoneLink getLeftFoot() {
        // The name must match the one linked in the constructor for a link to be found.
        return findBoneLink("pieces:LeftFoot");
    }

    @Override
    public BoneLink getRightFoot() {
        return findBoneLink("pieces:RightFoot");
    }
}
