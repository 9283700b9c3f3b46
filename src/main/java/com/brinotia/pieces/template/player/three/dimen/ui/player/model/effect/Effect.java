/*
 * Base for timed visual effects that a subclass builds and plays on a cinematic. Each effect holds
 * an integer type code, a name, an effect type, a start time and a duration, and effects sort by
 * start time. JSON reading goes through EffectDeserializer, which picks the subclass from the type
 * code. Subclasses load assets, hook events into the cinematic for a lens, refresh and clean those
 * events, and make copies without models.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson2.annotation.JSONType;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.jme3.asset.AssetManager;

@JSONType(
        deserializer = EffectDeserializer.class
)
public abstract class Effect implements Comparable<Effect> {
    //公用属性
    /**
     PARTICLE=0;
     MASK=1;
     GLSL=2;
     */
    protected int type;
    protected String name;
    //特效开始时间
    protected float startTime;
    //特效时长
    protected float totalTime;
    protected EffectType effectType;

    public Effect() {
    }

    public abstract void initEvent(Node pieces, PiecesCinematic cinematic, CinemaLens cinemaLens);

    public abstract void initAssets(Camera cam, AssetManager highPerformance);

    /**
     * Which visual an effect shows; the deserializer looks constants up by exact name with
     * valueOf, so renaming one breaks stored JSON that uses the old name.
     */
    public enum EffectType {

        LEFT_RIGHT_IN,//全景左右幕布入场
        LEFT_RIGHT_OUT,//全景左右幕布出场
        UP_DOWN_IN,//全景上下幕布入场
        UP_DOWN_OUT,//全景上下幕布出场
        ROTATE_IN, // 部分幕布入场
        ROTATE_OUT, // 部分幕布出场
        //部分幕布
        TOP_MOVE_IN,
        BOTTOM_MOVE_IN,
        LEFT_MOVE_IN,
        RIGHT_MOVE_IN,
        TOP_MOVE_OUT,
        BOTTOM_MOVE_OUT,
        LEFT_MOVE_OUT,
        RIGHT_MOVE_OUT,
        //粒子效果-----------------
        //花瓣飞舞
        FLOWERS_FALL,
        FLOWERS_UP,
        //火焰
        FIRE,
        //闪烁
        FLASH,
        // 飞翔
        FLIGHT,
        //雨
        RAIN,
        //雪
        SNOW,
        //太阳风
        SOLAR_WIND,
        Universe_Within,

        //GLSL效果-----------------
        CAMERA_01,
        //水彩画笔
        Paint_streams,
    }

    public abstract void cleanEvent(PiecesCinematic cinematic);

    public abstract void cleanUp(PiecesCinematic cinematic);

    public abstract void refreshEvent(PiecesCinematic cinematic, CinemaLens cinemaLens);

    /**
     * Returns a new effect of the same kind without loaded models; what else is copied is up to
     * each subclass.
     */
    public abstract Effect cloneNoModels();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public void setEffectType(EffectType effectType) {
        this.effectType = effectType;
    }

    //特效开始时间
    public float getStartTime() {
        return startTime;
    }

    //特效开始时间
    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    //特效时长
    public float getTotalTime() {
        return totalTime;
    }

    //特效时长
    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Derived rather than stored, so it is kept out of JSON in both directions; a start of 2 and a
     * duration of 1.5 give 3.5.
     */
    @JSONField(
            deserialize = false,
            serialize = false
    )
    //结束时间=特效开始时间+时长
    public final float getEndTime() {
        return startTime + totalTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Orders by start time alone, so two effects that start together compare as equal whatever
     * their other fields hold.
     */
    @Override
    public int compareTo(Effect o) {
        return Float.compare(this.startTime, o.startTime);
    }
}
