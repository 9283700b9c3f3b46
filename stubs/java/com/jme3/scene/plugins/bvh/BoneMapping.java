// Stand-in for the BVH retargeting BoneMapping (not served): pairs a source joint with a target
// joint and the twist applied when the animation is carried over.
package com.jme3.scene.plugins.bvh;

import com.jme3.math.Quaternion;

public class BoneMapping {
    private String sourceName;
    private String targetName;
    private final Quaternion twist = new Quaternion();

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public Quaternion getTwist() {
        return twist;
    }

    /** The rotation is copied, so later changes to the argument do not reach this mapping. */
    public void setTwist(Quaternion twist) {
        this.twist.set(twist);
    }
}
