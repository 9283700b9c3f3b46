/*
 * Serializable container for one animation's timelines; fastjson JSONField annotations give the
 * JSON key of each field, for example duration under "d". The no-argument constructor sets a
 * 10-frame duration and creates empty bone, IK and slot maps plus empty draw-order and deform
 * timelines, so editing code can add entries without null checks. The bends map stays null until
 * it is set. Getters return the live maps, and classes in the same package read the protected
 * fields directly.
 */
package com.alnovik.piecesbone.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnovik.piecesbone.config.AnimationConfigHolder;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.DeformTimeline;
import com.alnovik.piecesbone.entity.timeline.DrawOrderTimeline;
import com.alnovik.piecesbone.entity.timeline.IkConstraintTimeline;
import com.alnovik.piecesbone.entity.timeline.SlotTimeline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimationData {


    /**
     * The default frame rate comes from the shared config and is written as "fps".
     */
    @JSONField(name = "fps")
    protected int FPS = AnimationConfigHolder.getConfig().getFPS();


    protected float version = 3;

    protected String name = "create";

    /**
     * Lists of bend constraints, keyed by string. This is the only map the constructor does not
     * create, so callers must handle null.
     */
    @JSONField(name = "bends")
    protected Map<String, List<BendConstraint>> bends;

    /**
     * 动画时长,帧数(实际动画时长=framecount*(1/fps)
     */
    @JSONField(name = "d")
    protected float duration;

    /**
     * The outer key is a bone id and the inner key a timeline kind; Animation fills "r", "t" and
     * "s" for rotate, translate and scale.
     */
    @JSONField(name = "bones")
    protected Map<String, Map<String, BoneTimline>> bones;

    /**
     * Keyed by the IK constraint's target bone id, not by a constraint name.
     */
    @JSONField(name = "ik")
    protected Map<String, IkConstraintTimeline> ikConstraintTimelines;

    @JSONField(name = "slots")
    protected Map<String, SlotTimeline> slotTimelineMap;

    @JSONField(name = "drawOrder")
    protected DrawOrderTimeline drawOrderTimeline;


    @JSONField(name = "deform")
    protected DeformTimeline deformTimeline;


    /**
     * A fresh animation reports 10 frames before any key exists. Keying frame 4 keeps it at 10,
     * while keying frame 25 raises it to 25.
     */
    public AnimationData() {
        FPS = AnimationConfigHolder.getConfig().getFPS();
        duration = 10;
        bones = new HashMap<>();
        ikConstraintTimelines = new HashMap<>();
        slotTimelineMap = new HashMap<>();
        drawOrderTimeline = new DrawOrderTimeline();
        deformTimeline = new DeformTimeline();
    }

    public int getFPS() {
        return FPS;
    }

    public void setFPS(int FPS) {
        this.FPS = FPS;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public Map<String, Map<String, BoneTimline>> getBones() {
        return bones;
    }

    public void setBones(Map<String, Map<String, BoneTimline>> bones) {
        this.bones = bones;
    }

    public Map<String, IkConstraintTimeline> getIkConstraintTimelines() {
        return ikConstraintTimelines;
    }

    public void setIkConstraintTimelines(Map<String, IkConstraintTimeline> ikConstraintTimelines) {
        this.ikConstraintTimelines = ikConstraintTimelines;
    }

    public Map<String, SlotTimeline> getSlotTimelineMap() {
        return slotTimelineMap;
    }

    public void setSlotTimelineMap(Map<String, SlotTimeline> slotTimelineMap) {
        this.slotTimelineMap = slotTimelineMap;
    }

    public DrawOrderTimeline getDrawOrderTimeline() {
        return drawOrderTimeline;
    }

    public void setDrawOrderTimeline(DrawOrderTimeline drawOrderTimeline) {
        this.drawOrderTimeline = drawOrderTimeline;
    }

    public float getVersion() {
        return version;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, List<BendConstraint>> getBends() {
        return bends;
    }

    public void setBends(Map<String, List<BendConstraint>> bends) {
        this.bends = bends;
    }

    public DeformTimeline getDeformTimeline() {
        return deformTimeline;
    }

    public void setDeformTimeline(DeformTimeline deformTimeline) {
        this.deformTimeline = deformTimeline;
    }
}
