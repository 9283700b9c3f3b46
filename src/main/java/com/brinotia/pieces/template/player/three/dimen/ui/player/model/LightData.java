/*
 * Holds the lighting settings for a scene: a light direction, a shadow switch with strength,
 * quality and resolution, an ambient colour packed as one ARGB int, a sky alpha and a main light
 * strength. The field initializers supply the defaults, so a new instance has shadows on at
 * strength 0.2, quality 50 and medium resolution, opaque white ambient, sky alpha 1 and main
 * strength 1.2. clone builds an independent copy, and fromIntARGB unpacks any packed colour into
 * jME float channels.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.shadow.ShadowResolution;

public class LightData {

    //*************************** 光的方向 ***************************
    private Vector3f dir;
    //*************************** 影子 ***************************
    private boolean shadowOn  = true;
    /**
     * 影子强度
     */
    private float strength = 0.2f;
    /**
     * 影子质量
     */
    private float shadowQuality = 50;
    /**
     * 影子分辨率
     */
    private ShadowResolution shadowResolution = ShadowResolution.MEDIUM;

    //*************************** 光的位置 ***************************
    @Deprecated
    private LightPosition lightPosition = LightPosition.LEFT;
    /**
     * 环境光
     */
    private Integer argb = 0xffffffff;
    /**
     * 天空透明度
     */
    private float skyAlpha = 1;
    //*************************** 主光源强度 ***************************
    private float strengthAm = 1.2f;

    /**
     * Leaves every field at its initializer value; dir stays null until setDir is called.
     */
    public LightData() {
    }

    /**
     * Builds a new instance field by field instead of calling super.clone; the enum references and
     * the boxed argb are shared, and only the direction vector is copied.
     */
    @Override
    public LightData clone(){
        LightData clone = new LightData();
        clone.shadowOn = this.shadowOn;
        clone.strength = this.strength;
        clone.lightPosition = this.lightPosition;
        clone.argb = this.argb;
        clone.skyAlpha = this.skyAlpha;
        clone.strengthAm = this.strengthAm;
        clone.shadowQuality = this.shadowQuality;
        clone.shadowResolution = this.shadowResolution;
        // The vector is copied so that moving the copy's light cannot change the original; a null
        // direction stays null.
        clone.dir = this.dir == null ? null : this.dir.clone();
        return clone;
    }

    /**
     * Works on the argument only, not on the argb field, so callers pass getArgb() themselves;
     * unboxing a null argb into this parameter throws a NullPointerException.
     */
    public ColorRGBA fromIntARGB(int argbColor){
        ColorRGBA r = new ColorRGBA();
        // Shifting brings the channel into the low byte, the byte cast keeps those 8 bits and the
        // mask undoes sign extension, giving 0 to 255; for 0x80FF0000 this yields a = 128/255 ≈
        // 0.502, r = 1, g = 0, b = 0.
        r.a = ((byte)(argbColor>>24)&0Xff) / 255f;
        r.r = ((byte)(argbColor>>16)&0Xff) / 255f;
        r.g = ((byte)(argbColor>>8)&0Xff) / 255f;
        r.b = ((byte)(argbColor)&0Xff) / 255f;
        return r;
    }
    public Integer getArgb() {
        return argb;
    }
    public Vector3f getDir() {
        return dir;
    }
    public LightPosition getLightPosition() {
        return lightPosition;
    }
    public float getShadowQuality() {
        return shadowQuality;
    }
    public ShadowResolution getShadowResolution() {
        return shadowResolution;
    }
    public float getSkyAlpha() {
        return skyAlpha;
    }
    public float getStrength() {
        return strength;
    }
    public float getStrengthAm() {
        return strengthAm;
    }
    public boolean isShadowOn() {
        return shadowOn;
    }
    public void setArgb(Integer argb) {
        this.argb = argb;
    }
    public void setDir(Vector3f dir) {
        this.dir = dir;
    }
    public void setLightPosition(LightPosition lightPosition) {
        this.lightPosition = lightPosition;
    }
    public void setShadowOn(boolean shadowOn) {
        this.shadowOn = shadowOn;
    }
    public void setShadowQuality(float shadowQuality) {
        this.shadowQuality = shadowQuality;
    }
    public void setShadowResolution(ShadowResolution shadowResolution) {
        this.shadowResolution = shadowResolution;
    }
    public void setSkyAlpha(float skyAlpha) {
        this.skyAlpha = skyAlpha;
    }
    public void setStrength(float strength) {
        this.strength = strength;
    }
    public void setStrengthAm(float strengthAm) {
        this.strengthAm = strengthAm;
    }
}
