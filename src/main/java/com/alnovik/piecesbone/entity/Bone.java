/*
 * Holds one bone of a 2D skeleton: its local pose (position, angle, scale, length), read through
 * fastjson under short keys, and the world pose derived from its parent. updateWorldTransform
 * combines the parent's world position, angle and scale with the local values, so a parent must be
 * updated before its children. A bone whose id is "root" takes its local values as its world
 * values. An IK or bend constraint can set ikOffsetAngle, which then replaces the computed world
 * angle, both here and for any child that reads getWorldAngle. The worldToLocal family works in
 * the other direction, turning world values into parent-relative ones, and resetData restores the
 * pose held in boneData since construction.
 */
package com.alnovik.piecesbone.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.utils.PiecesSkeletonUtils;
import com.callevex.android.stage.common.graphics.Point;

import java.util.List;

public class Bone implements Updatable {

    /**
     * Bone whose world angle the noRotationOrReflection mode uses as its reference. It must be set
     * with setRoot before a bone in that mode is updated.
     */
    @JSONField(deserialize = false,serialize = false)
    private Bone root;
    /**
     * Short JSON keys: sx, sy, a and l carry the local scale, angle and length.
     */
    @JSONField(name = "sx")
    private float scaleX=1;
    @JSONField(name = "sy")
    private float scaleY=1;
    //角度信息
    @JSONField(name = "a")
    private float angle;
    @JSONField(name = "l")
    private float length;
    private float x;
    private float y;
    private boolean isSlot;
    //是否为空骨骼（视角中不需要展示）
    boolean canEmpty;
    @JSONField(deserialize = false,serialize = false)
    private boolean sort;
    /**
     * Shear is kept and restored from boneData, but updateWorldTransform does not use it.
     */
    @JSONField(deserialize = false,serialize = false)
    private float shearX;
    @JSONField(deserialize = false,serialize = false)
    private float shearY;
    @JSONField(deserialize = false,serialize = false)
    public final BoneData boneData;
    //执行变形行为后该值才发生变
    @JSONField(deserialize = false,serialize = false)
    public float worldLength;
    /**
     * World position, written by updateWorldTransform, resetData, worldToLocalValueToAnother and
     * convertByRotate.
     */
    @JSONField(deserialize = false,serialize = false)
    private float worldx;//世界坐标
    @JSONField(deserialize = false,serialize = false)
    private float worldy;//世界坐标
    @JSONField(deserialize = false,serialize = false)
    private float worldAngle;
    @JSONField(name = "transform")
    private BoneData.TransformMode transform;
    private String id;
    private String parentId;
    private String name;//骨骼的字符名(东西的名字，刀枪棍棒等)，在皮肤更换中有用
    /**
     * World scale: the product of the local scales from this bone up to the bone with id "root".
     */
    @JSONField(deserialize = false,serialize = false)
    public float wScaleX=1;//世界坐标
    @JSONField(deserialize = false,serialize = false)
    public float wScaleY=1;//世界坐标

    /**
     * Extra degrees added to the local angle in every transform mode, but only while no IK offset
     * is set.
     */
    @JSONField(deserialize = false,serialize = false)
    float bendConstraintOffsetAngle;

    @JSONField(deserialize = false,serialize = false)
    private Bone parent;
    /** Children, set when a tree is built from the flat bone list. */
    @JSONField(deserialize = false,serialize = false)
    private List<Bone> childsList;



    /**
     * Name and flags keep their defaults and shear starts at 0. boneData is built from the given
     * position, angle, scales and transform, and resetData later reads its fields back.
     */
    public Bone(String id, String parentId,float x, float y, float scaleX, float scaleY, float angle, float length, BoneData.TransformMode transform){
        this.parentId = parentId;
        this.id=id;
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.length = length;
        this.scaleX= scaleX;
        this.scaleY= scaleY;
        this.transform = transform;
        this.shearX = 0;
        this.shearY = 0;

        boneData  = new BoneData(x,y,angle,scaleX,scaleY,transform);
    }


    public String getId(){
        return id;
    }
    public Bone getParent() {
        return parent;
    }
    public void setParent(Bone parent) {
        this.parent = parent;
    }

    @JSONField(deserialize = false,serialize = false)
    public List<Bone> getChildsList() {
        return childsList;
    }

    public void setChildsList(List<Bone> childsList) {
        this.childsList = childsList;
    }
    public Bone getRoot() {
        return root;
    }
    public void setRoot(Bone root) {
        this.root = root;
    }
    public float getX() {
        return x;
    }
    public void setX(float x) {
        this.x = x;
    }
    public float getY() {
        return y;
    }
    public void setY(float y) {
        this.y = y;
    }
    public float getScaleX() {
        return scaleX;
    }
    public float getScaleY() {
        return scaleY;
    }
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
    public boolean isSort() {
        return sort;
    }
    public void setSort(boolean sort) {
        this.sort = sort;
    }
    public String getParentId() {
        return parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public float getAngle() {
        return angle;
    }
    /**
     * Only values above 360 are wrapped: 370 becomes 10 and 720 becomes 0. A value of exactly 360,
     * or a negative one such as -30, is stored unchanged.
     */
    public void setAngle(float angle) {
        if(angle>360)
            angle = angle % 360;

        this.angle = angle;
    }

    public boolean isCanEmpty() {
        return canEmpty;
    }
    public void setCanEmpty(boolean canEmpty) {
        this.canEmpty = canEmpty;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public boolean isSlot() {
        return isSlot;
    }
    public void setSlot(boolean slot) {
        isSlot = slot;
    }
    public float getWorldx() {
        return worldx;
    }

    public float getwScaleX() {
        return wScaleX;
    }

    public void setwScaleX(float wScaleX) {
        this.wScaleX = wScaleX;
    }

    public float getwScaleY() {
        return wScaleY;
    }

    public void setwScaleY(float wScaleY) {
        this.wScaleY = wScaleY;
    }
    public float getWorldy() {
        return worldy;
    }
    public float getShearX() {
        return shearX;
    }

    public void setShearX(float shearX) {
        this.shearX = shearX;
    }

    public float getShearY() {
        return shearY;
    }

    public void setShearY(float shearY) {
        this.shearY = shearY;
    }
    public float getWorldAngle(){
        //if as a bend bone ,ikOffsetAngle will not be 0
        //ik bones will on finally worldAngle
        if(ikOffsetAngle!=0)
            return ikOffsetAngle;
        // An IK offset of exactly 0 cannot be told apart from no offset, so in that case the
        // computed worldAngle is returned.
        return worldAngle;
    }
    /**
     * Absolute world angle set by an IK constraint. While it is non-zero it replaces worldAngle,
     * and children read it through getWorldAngle.
     */
    @JSONField(deserialize = false,serialize = false)
    float ikOffsetAngle;

    public float getBendConstraintOffsetAngle() {
        return bendConstraintOffsetAngle;
    }

    public void setBendConstraintOffsetAngle(float bendConstraintOffsetAngle) {
        this.bendConstraintOffsetAngle = bendConstraintOffsetAngle;
    }

    /**
     * Returns the computed angle even when an IK offset is set, unlike getWorldAngle.
     */
    public float queryWorldAngle(){
        return worldAngle;
    }
    public float getWorldLength(){
        return worldLength;
    }

    public void setWorldAngle(float worldAngle) {
        this.worldAngle = worldAngle;
    }
    public float getIkOffsetAngle() {
        return ikOffsetAngle;
    }
    public void setIkOffsetAngle(float ikOffsetAngle) {
        this.ikOffsetAngle = ikOffsetAngle;
    }


    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public BoneData.TransformMode getTransform() {
        return transform;
    }

    public void setTransform(BoneData.TransformMode transform) {
        this.transform = transform;
    }



    @Override
    public void update() {
        updateWorldTransform();
    }

    /**
     * 引用中的bone
     * 1.当bone作为ik,bend的执行者时，此时的ikOffsetAngle不再为0，
     * 2.如果以当前ik/bend为参考，对其他ik操作，必须下面的一段代码，对于ikOffsetangle的计算
     * 3.如果只是作为其他ik,bend的骨骼，ikOffsetAngle=0;
     */
    public void updateWorldTransform()
    {
        // The bone is recognised by its id "root", not by having no parent. It is the origin of
        // the tree, so its local values become its world values and it needs no parent.
        if("root".equals(this.id))
        {
            this.worldx = x;
            this.worldy = y;
            this.wScaleX = scaleX;
            this.wScaleY = scaleY;
            this.worldLength = length*scaleX;
            this.worldAngle = angle;
        }else {
            // Every other bone needs a non-null parent whose world values are already current,
            // because they are read here.
            this.wScaleX = this.parent.getwScaleX() * scaleX;
            this.wScaleY = this.parent.getwScaleY() * scaleY;
            this.worldLength = length*wScaleX;
            float cos = PiecesSkeletonUtils.cosDeg(-this.parent.getWorldAngle());//有可能计算的cos值为0.9999999999
            float sin = PiecesSkeletonUtils.sinDeg(-this.parent.getWorldAngle());
            // The local offset is rotated by the parent's world angle a: cos(-a) and sin(-a) give
            // x·cos a - y·sin a and x·sin a + y·cos a. With degree-based cosDeg and sinDeg, a
            // parent at (100, 50) with angle 90 and scale 1 puts a local offset of (10, 0) at
            // world (100, 60).
            float x1 = x*cos+y*sin;
            float y1 = y*cos-x*sin;
            // The parent's world scale is applied after the rotation, not before.
            worldx = this.parent.getWorldx()+x1*this.parent.wScaleX;
            worldy = this.parent.getWorldy()+y1*this.parent.wScaleY;
            // An IK offset overrides the local angle, the transform mode and the bend offset
            // together.
            if (ikOffsetAngle != 0){
                this.worldAngle = ikOffsetAngle;
            }else {
                // transform must be non-null here. Only noRotationOrReflection differs, measuring
                // from root's world angle instead of the parent's. The result keeps the sign of
                // the sum, so it lies between -360 and 360; for example 300 + 100 gives 40.
                switch (transform) {
                    case normal:
                        this.worldAngle = (this.parent.getWorldAngle()+angle+bendConstraintOffsetAngle)%360;
                        break;
                    case onlyTranslation:
                        this.worldAngle = (this.parent.getWorldAngle()+angle+bendConstraintOffsetAngle)%360;
                        break;
                    case noRotationOrReflection:
                        this.worldAngle = (root.getWorldAngle()+angle+bendConstraintOffsetAngle)%360;
                        break;
                    case noScale:
                        this.worldAngle = (this.parent.getWorldAngle()+angle+bendConstraintOffsetAngle)%360;
                        break;
                    case noScaleOrReflection:
                        this.worldAngle = (this.parent.getWorldAngle()+angle+bendConstraintOffsetAngle)%360;
                        break;
                }
            }

        }
    }

    /**
     * Debug dump of the parent's values and this bone's values to standard output; it needs a
     * parent.
     */
    private void printBone(){
        System.out.println("update this.id:"+ this.id);
        System.out.println("prentWorldAngle:"+this.parent.getWorldAngle());
        System.out.println(" parentX:"+this.parent.getWorldx() + " parentY:"+this.parent.getWorldy()+" parentScale:"+this.parent.wScaleX + " parentScaleY"+this.parent.wScaleY);
        System.out.println(" x:"+x +" y:"+y +" rotation:"+angle + " worldAngle:"+this.worldAngle + " angletmp:"+ Math.atan2(Math.tan(angle*0.017453292F)*this.parent.wScaleY,this.parent.wScaleX)*57.2957763671875);
        System.out.println(" worldx:"+this.worldx + " worldy:"+this.worldy);
        System.out.println("\n");
    }

    /**
     * Restores the local pose from boneData and recomputes the world pose. Length, ikOffsetAngle
     * and bendConstraintOffsetAngle are not touched, so an existing IK offset still overrides the
     * result.
     */
    protected void resetData (){
        x = boneData.x;
        y = boneData.y;
        angle = boneData.angle;
        scaleX = boneData.scaleX;
        scaleY = boneData.scaleY;
        shearX = boneData.shearX;
        shearY = boneData.shearY;
        updateWorldTransform();
    }

    //根骨骼为点，判断点是否在一个点的周围一个范围内
    public boolean contains(float x,float y){
        // A bone with a length of 0 or less is hit-tested as a point: it matches when the distance
        // to its world position is strictly under 25. A parentless point bone never matches.
        if(this.length <=0){
            if(null == this.parent) {
                return false;
            }
            float disX = x - worldx;
            float disY = y - this.worldy;
            return disX*disX+disY*disY < 25*25;
        }
        // Among bones with a length, only the one with id "body" can be hit.
        if(!"body".equals(this.id)){
            return false;
        }
        // The quad reaches 30 units to either side horizontally, at both the base and the tip,
        // whatever the bone's angle. Coordinates are truncated to int.
        Point A = new Point((int)worldx-30,(int)worldy);
        Point B = new Point((int)worldx+30,(int)worldy);
        // worldSX holds the tip's y and worldSY the tip's x. With the base at (100, 200),
        // worldLength 50 and angle 90, the tip is (100, 250), giving corners (70,200), (130,200),
        // (130,250) and (70,250).
        float worldSX =   worldy + this.worldLength * PiecesSkeletonUtils.sinDeg(this.worldAngle);
        float worldSY =  worldx + this.worldLength * PiecesSkeletonUtils.cosDeg( this.worldAngle);
        Point C = new Point((int)worldSY+30,(int)worldSX);
        Point D = new Point((int)worldSY-30,(int)worldSX);
        return PiecesSkeletonUtils.isPonintInner(A, B, C, D, new Point((int)x, (int)y));
    }


    //将世界坐标系的点进行转换为本地坐标系的点，连带宽度缩放
    public void worldToLocal(float x,float y,float wScaleX,float wScaleY)
    {
        // Reverses the position step of updateWorldTransform: subtract the parent's world
        // position, divide by its world scale, rotate back by its angle, then multiply by the
        // given scales. A parentless bone is left unchanged. parent.worldAngle is read directly,
        // so any IK offset on the parent is ignored.
        if(parent!= null)
        {

            float parentRotation = parent.worldAngle;
            this.x = (x - parent.worldx)/parent.wScaleX* PiecesSkeletonUtils.cosDeg(-parentRotation)-(y - parent.worldy)/parent.wScaleY* PiecesSkeletonUtils.sinDeg(-parentRotation);
            this.y = (x - parent.worldx)/parent.wScaleX* PiecesSkeletonUtils.sinDeg(-parentRotation)+(y - parent.worldy)/parent.wScaleY* PiecesSkeletonUtils.cosDeg(-parentRotation);
            this.x *= wScaleX;
            this.y *= wScaleY;
        }
    }



    /**
     * Writes into the given bone, not into this one. Without a parent it copies this bone's local
     * and world pose. Otherwise it finds the local position as worldToLocal does (without the
     * extra scaling) and sets the local angle to worldAngle minus the parent's computed angle,
     * modulo 360. It then recomputes the given bone through that bone's own update, which needs
     * that bone's parent to be set.
     */
    public void worldToLocalValueToAnotherV1(float x,float y,float wScaleX,float wScaleY,float worldAngle,float worldLength,Bone bone) {
        if(parent == null) {
            bone.x = this.x;
            bone.y = this.y;
            bone.scaleX = this.scaleX;
            bone.scaleY = this.scaleY;
            bone.worldx = this.worldx;
            bone.worldy = this.worldy;
            bone.wScaleX = this.wScaleX;
            bone.wScaleY = this.wScaleY;
            bone.angle = this.angle;
            bone.worldAngle = this.worldAngle;
        }else
        {
            float parentRotation = parent.worldAngle;
            bone.x = (x - parent.worldx)/parent.wScaleX* PiecesSkeletonUtils.cosDeg(-parentRotation)-(y - parent.worldy)/parent.wScaleY* PiecesSkeletonUtils.sinDeg(-parentRotation);
            bone.y = (x - parent.worldx)/parent.wScaleX* PiecesSkeletonUtils.sinDeg(-parentRotation)+(y - parent.worldy)/parent.wScaleY* PiecesSkeletonUtils.cosDeg(-parentRotation);
            bone.angle = (worldAngle - parent.worldAngle)%360;
            bone.update();
        }
    }

    //更改bone中的wourldx,worldy， scaleX,scaleY, x,y,rotation 将世界坐标更改为父骨骼坐标
    public void worldToLocalValueToAnother(float worldx,float worldy,float wScaleX,float wScaleY,float worldAngle,float worldLength,Bone bone)
    {
        // Unlike the V1 method, this stores the given world values directly, solves the local
        // values from them and runs no update. Local scale is world scale divided by the parent's
        // world scale; for example 2 / 0.5 gives 4.
        if(parent == null) {
            bone.x = this.x;
            bone.y = this.y;
            bone.scaleX = this.scaleX;
            bone.scaleY = this.scaleY;
            bone.worldx = this.worldx;
            bone.worldy = this.worldy;
            bone.wScaleX = this.wScaleX;
            bone.wScaleY = this.wScaleY;
            bone.angle = this.angle;
            bone.worldAngle = this.worldAngle;
        }else
        {

            bone.wScaleX = wScaleX;
            bone.wScaleY = wScaleY;
            bone.scaleX = wScaleX/parent.wScaleX;
            bone.scaleY = wScaleY/parent.wScaleY;
            bone.worldLength = worldLength;
            bone.worldx = worldx;
            bone.worldy = worldy;
            float _WScaleX = (worldx - parent.worldx)/parent.wScaleX;
            float _WScaleY = (worldy - parent.worldy)/parent.wScaleY;
            float parentRotation = -parent.queryWorldAngle();
            //worldx = bone.x*cos+bone.y*sin = px+W_Sx
            //worldy = bone.x*(-sin)+bone.y*cos = py+W_Sy
            float cos = PiecesSkeletonUtils.cosDeg(parentRotation);
            float sin = PiecesSkeletonUtils.sinDeg(parentRotation);
            // Cramer's rule on the two equations above; the denominators are -1 and 1, up to
            // rounding. With the parent at (100, 50), angle 90 and scale 1, world (100, 60) gives
            // _WScaleX 0 and _WScaleY 10, so the local position is (10, 0).
            bone.x = (_WScaleY*sin-_WScaleX*cos)/(sin*(-sin)-cos*cos);
            bone.y = (_WScaleY*cos-_WScaleX*(-sin))/(cos*cos-sin*(-sin));
            // Only the world angle is stored; the given bone's local angle keeps its old value.
            bone.worldAngle = worldAngle;
        }


    }

    //将世界坐标系角度传转换为本地圆角
    public void worldAngleToLocal(float worldAngle)
    {
        // Java's % keeps the sign, so a world angle of 30 under a parent at 100 gives -70. A
        // parentless bone keeps its angle.
        if(parent!= null) {
            this.angle = (worldAngle - parent.worldAngle)%360;
        }
    }

    /**
     * Places this bone at the given bone's world position plus its local offset, rotated by rotate
     * degrees and without any scaling. It matches the position step of updateWorldTransform when
     * rotate is the negated parent angle and the parent's scale is 1.
     */
    private void convertByRotate(Bone bone, int rotate){
        float x1 = x*PiecesSkeletonUtils.cosDeg(rotate)+y*PiecesSkeletonUtils.sinDeg(rotate);
        float y1 = y*PiecesSkeletonUtils.cosDeg(rotate)-x*PiecesSkeletonUtils.sinDeg(rotate);
        worldx =bone.getWorldx()+x1;
        worldy = bone.getWorldy()+y1;
    }


}
