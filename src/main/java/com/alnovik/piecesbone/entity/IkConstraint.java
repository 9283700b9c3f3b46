/*
 * Turns one bone, or a chain of two, toward a target bone's world position and stores the result
 * as each bone's ikOffsetAngle, which Bone.getWorldAngle then returns in place of the computed
 * angle. setTarget and setBones must be called before update, and setBones also measures
 * offsetAngle for a two-bone chain. update does nothing until the constraint is alive. resetData
 * restores bend and mix from ikConstraintData and makes the constraint alive only when mix is
 * above 0. resetIkOffset clears the offsets so the bones fall back to their own angles.
 */
package com.alnovik.piecesbone.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.utils.PiecesSkeletonUtils;

import java.util.List;

public class IkConstraint implements Updatable {
    @JSONField(name = "name")
    String targetBoneId;
    @JSONField(name = "bones")
    private final List<String> bonesIds;
    private boolean bend;
    String ikName;
    private float mix;//greater than 0 keeps the constraint alive after resetData
    @JSONField(deserialize = false,serialize = false)
    private List<Bone> bones;

    /**
     * Set by setBones from the child's local position, and subtracted from the parent's angle in
     * the two-bone solve.
     */
    @JSONField(deserialize = false,serialize = false)
    float offsetAngle;
    @JSONField(deserialize = false,serialize = false)
    int order;
    @JSONField(deserialize = false,serialize = false)
    private boolean isAlive=false;
    @JSONField(deserialize = false,serialize = false)
    Bone target;
    @JSONField(deserialize = false,serialize = false)
    private IkConstraintData ikConstraintData;


    public IkConstraint(String targetId, List<String> bonesIds, boolean bend, String ikName, float mix){
        this.targetBoneId = targetId;
        this.bonesIds = bonesIds;
        this.bend = bend;
        this.ikName = ikName;
        this.mix = mix;
        ikConstraintData = new IkConstraintData(targetId,bonesIds,bend,ikName,mix);
    }

    /**
     * Chains of any length other than 1 or 2 are ignored. The target's world position must already
     * be current.
     */
    @Override
    public void update() {
        if(!this.isAlive){
            return;
        }
        Bone goal = this.target;//target == goal
        List<Bone> bones = this.bones;
        switch (bones.size()) {
            case 1:
                apply(bones.get(0), goal.getWorldx(), goal.getWorldy());
                break;
            case 2:
                apply(bones.get(0), bones.get(1), goal.getWorldx(), goal.getWorldy());
                break;
        }

    }


    /**
     * Sets the bone's absolute world angle toward the target: atan2's radians are converted to
     * degrees, negated and shifted by -90.
     */
    public void apply(Bone bone,float targetX,float targetY)
    {
        bone.setIkOffsetAngle(-PiecesSkeletonUtils.atan2(bone.getWorldx() - targetX,bone.getWorldy() - targetY)*57.295776F-90);
    }


    public void apply(Bone parent,Bone child,float targetX,float targetY) {

        // lDis is the distance from the parent to the target. lh is the distance from the parent
        // to the child, measured between their world positions.
        float dx = parent.getWorldx() - targetX;
        float dy = parent.getWorldy() - targetY;
        float lDis = (float)Math.sqrt(dx*dx+dy*dy);
        float absx = parent.getWorldx() - child.getWorldx();
        float absy = parent.getWorldy() - child.getWorldy();
        float lh = (float)Math.sqrt(absx*absx+absy*absy);

        //reachable of target
        if (child.getWorldLength() + lh < lDis) {
            // Used when the fully stretched chain cannot reach the target; for example lh 3, child
            // length 4 and a target 8 away. Both bones then face the target, the parent's angle is
            // also corrected by offsetAngle and 180, and both bones are updated so their world
            // values follow.
            float atan = -PiecesSkeletonUtils.atan2(parent.getWorldx() - targetX, parent.getWorldy() - targetY) * 57.295776F - 90;
            parent.setIkOffsetAngle((atan - offsetAngle + 180)% 360);
            child.setIkOffsetAngle(atan % 360);
            parent.update();
            child.update();
            return;
        }

        //hyp
        float d1 = PiecesSkeletonUtils.atan2(parent.getWorldx() - targetX, parent.getWorldy() - targetY);
        float l1 = child.worldLength;
        // This is the law of cosines at the parent. With lh = 3, l1 = 4 and a distance of 5, it
        // gives 0.6, about 53.13 degrees. Values of 1 or more, or -1 or less, are clamped inside.
        float cosD1 = (lh * lh + lDis * lDis - l1 * l1) / (lh * 2 * lDis);
        if(cosD1 >=1){
            cosD1= 0.99999F;
        }else if(cosD1 <= -1){
            cosD1= -0.99999F;
        }
        float jiaodu = (float)(Math.acos(cosD1) * 57.2957763671875);
        float rotation = -d1 * 57.295776F -90;//当前角的旋转角度
        // bend chooses which side of the line to the target the joint falls on, by subtracting or
        // adding the law-of-cosines angle.
        float rotation2 = rotation+(bend ? -jiaodu : jiaodu);
        rotation2 = rotation2 - offsetAngle;
        rotation2 = rotation2+180;
        // Java's % keeps the sign, so the stored offset can be negative.
        rotation2 = rotation2%360;
        parent.setIkOffsetAngle(rotation2);

        // Only the child is updated: it reads the parent's new offset through getWorldAngle, and
        // the parent's own world position does not depend on its angle.
        child.update();

        // The child then aims straight at the target from its new position; here atan2 takes the y
        // difference as its first argument.
        rotation2 = PiecesSkeletonUtils.atan2(targetY - child.getWorldy(), targetX - child.getWorldx()) * 57.295776F;
        child.setIkOffsetAngle(rotation2);


    }

    public void setTarget(Bone bone){
        this.target = bone;
    }

    public Bone getTarget(){
        return this.target;
    }

    public String getTargetBoneId(){
        return this.targetBoneId;
    }
    /**
     * A single-bone chain needs no offsetAngle. For two bones it comes from the child's local
     * position, shifted by 180 and wrapped with %.
     */
    public void setBones(List<Bone> bones) {
        this.bones = bones;
        if(bones.size() == 1){
            return;
        }
        //ikbone 当前骨骼的值
        Bone targetParent = bones.get(0);
        Bone child = bones.get(1);
        float bpx = child.getX();
        float bpy = child.getY();
        this.offsetAngle = (PiecesSkeletonUtils.atan2(bpy,bpx)* 57.295776F + 180 )%360;
    }

    public String getIkName() {
        return ikName;
    }

    public void setIkName(String ikName) {
        this.ikName = ikName;
    }

    public boolean isBend() {
        return bend;
    }

    public void setBend(boolean bend) {
        this.bend = bend;
    }

    public List<String> getBonesIds() {
        return bonesIds;
    }


    public boolean isAlive() {
        return isAlive;
    }

    public void setAlive(boolean alive) {
        isAlive = alive;
    }

    public float getMix() {
        return mix;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    /**
     * setMix on its own does not change isAlive; only this call does, so a mix of 0 or below
     * disables the constraint here.
     */
    public void resetData(){
        bend = ikConstraintData.bend;
        mix = ikConstraintData.mix;
        if (mix > 0){
            isAlive = true;
        }else {
            isAlive = false;
        }
    }


    //解除完后骨骼树会自动还原子骨骼的角度，根骨骼不会
    public void resetIkOffset(){
        // Needs setBones to have been called first. An offset of 0 makes getWorldAngle fall back
        // to the angle computed from each bone's local values.
        for (Bone bone:bones
             ) {
            bone.setIkOffsetAngle(0);
        }
    }
}
