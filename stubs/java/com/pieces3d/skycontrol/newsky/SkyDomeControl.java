// Stand-in for the renamed SkyDomeControl under com.pieces3d (not served): hangs the sky dome under
// its node, keeps it on the camera and blends its colour and the fog colour between night and day by the day alpha.
// Only colours are drawn; the texture layers named in the constructor are not.
package com.pieces3d.skycontrol.newsky;

import com.jme3.asset.AssetManager;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.post.filters.FogFilter;
import com.jme3.renderer.Camera;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.ViewPort;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.control.AbstractControl;

public class SkyDomeControl extends AbstractControl {
    /** Day alpha lost per second while cycling from day to night. */
    private static final float CYCLE_RATE = 0.1f;

    private final Camera camera;
    private final Spatial sky;
    private final Material material;
    private final ColorRGBA daySkyColor = new ColorRGBA(0.5f, 0.5f, 0.9f, 1f);
    private final ColorRGBA sunDayLight = new ColorRGBA(ColorRGBA.White);
    private final ColorRGBA sunNightLight = new ColorRGBA(0.5f, 0.5f, 0.9f, 1f);
    private final ColorRGBA fogColor = new ColorRGBA(ColorRGBA.White);
    private final ColorRGBA fogNightColor = new ColorRGBA(ColorRGBA.DarkGray);
    private final ColorRGBA work = new ColorRGBA();
    private float dayAlpha = 1f;
    private boolean cycling;
    private boolean controlFog;
    private FogFilter fogFilter;

    public SkyDomeControl(AssetManager assetManager, Camera camera, Spatial sky, String skyNightMap, String moonMap, String cloudsMap, String fogAlphaMap) {
        this.camera = camera;
        this.sky = sky;
        material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        sky.setMaterial(material);
        applyColors();
    }

    public void setDaySkyColor(ColorRGBA color) {
        daySkyColor.set(color);
        applyColors();
    }

    public void setSunDayLight(ColorRGBA color) {
        sunDayLight.set(color);
        applyColors();
    }

    public void setSunNightLight(ColorRGBA color) {
        sunNightLight.set(color);
        applyColors();
    }

    public void setFogColor(ColorRGBA color) {
        fogColor.set(color);
        applyColors();
    }

    public void setFogNightColor(ColorRGBA color) {
        fogNightColor.set(color);
        applyColors();
    }

    /** While on, the fog filter's colour follows the day alpha. */
    public void setControlFog(boolean controlFog) {
        this.controlFog = controlFog;
        applyColors();
    }

    public void setFogFilter(FogFilter fogFilter, ViewPort viewPort) {
        this.fogFilter = fogFilter;
        applyColors();
    }

    public float getDayAlpha() {
        return dayAlpha;
    }

    /** 1 is full day, 0 full night; values outside are clamped. Stops a running cycle. */
    public void setDayAlpha(float dayAlpha) {
        cycling = false;
        this.dayAlpha = Math.max(0f, Math.min(1f, dayAlpha));
        applyColors();
    }

    /** Starts moving the day alpha down to night, frame by frame. */
    public void cycleDayToNight() {
        cycling = true;
    }

    /** The dome goes under the node this control is added to, unless it already has a parent. */
    @Override
    public void setSpatial(Spatial spatial) {
        super.setSpatial(spatial);
        if (spatial instanceof Node && sky.getParent() == null) {
            ((Node) spatial).attachChild(sky);
        }
    }

    @Override
    protected void controlUpdate(float tpf) {
        if (cycling) {
            dayAlpha = Math.max(0f, dayAlpha - CYCLE_RATE * tpf);
            cycling = dayAlpha > 0f;
            applyColors();
        }
        sky.setLocalTranslation(camera.getLocation());
    }

    @Override
    protected void controlRender(RenderManager renderManager, ViewPort viewPort) {
    }

    /** The sky colour is lit by the sun light of the moment; the fog blends its night and day colours. */
    private void applyColors() {
        work.interpolateLocal(sunNightLight, sunDayLight, dayAlpha);
        material.setColor("Color", work.mult(daySkyColor));
        if (controlFog && fogFilter != null) {
            fogFilter.setFogColor(new ColorRGBA().interpolateLocal(fogNightColor, fogColor, dayAlpha));
        }
    }
}
