/*
 * Keeps a jME directional light and ambient light in step with a mutable LightData. Each setter
 * writes into the LightData, then refreshSunLight copies its color, strengths and direction onto
 * the two lights. The lights are attached to the application's root node when the state is
 * enabled, and removed when it is disabled or cleaned up. initialize must run before the state is
 * enabled or disabled, because it captures the root node that turnOn and turnOff use.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.light.LightPosition;
import com.jme3.app.state.BaseAppState;
import com.jme3.app.Application;
import com.jme3.app.SimpleApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controls the scene's directional sun and ambient light from a {@link LightData}.
 */
public class LightAppState extends BaseAppState {

    private static final Logger logger = LoggerFactory.getLogger(LightAppState.class);

    private LightData lightData;
    private DirectionalLight sun;
    private AmbientLight ambient;
    private Node rootNode;

    /**
     * Keeps the given LightData by reference, so the setters below also change the caller's
     * object.
     */
    public LightAppState(final LightData lightData, DirectionalLight sun, AmbientLight ambient) {
        this.lightData = lightData;
        this.sun = sun;
        this.ambient = ambient;
    }

    /**
     * The sun color is the stored ARGB color scaled by strength, and the ambient light is white
     * scaled by strengthAm; for example, a strength of 0.5 halves each channel. A null direction
     * leaves the sun's current direction as it is.
     */
    private void refreshSunLight() {
        ColorRGBA color = lightData.fromIntARGB(lightData.getArgb());
        float strength = lightData.getStrength();
        float strengthAm = lightData.getStrengthAm();
        logger.info("refreshSunLight dir:" + lightData.getDir() + " strength:" + strength + " strengthAm:" + strengthAm);
        if (lightData.getDir() != null) {
            sun.setDirection(lightData.getDir());
        }
        sun.setColor(color.mult(strength));
        ambient.setColor(ColorRGBA.White.mult(strengthAm));
    }

    //cleanup the appstate to disable it
    @Override
    public void cleanup(Application app) {
        turnOff();
    }

    public LightData getLightData() {
        return lightData;
    }

    public DirectionalLight getSun() {
        return sun;
    }

    //initialize the appstate
    @Override
    public void initialize(Application app) {
        //cast application down to SimpleApplication to access root node
        SimpleApplication simpleApp = (SimpleApplication) app;
        this.rootNode = simpleApp.getRootNode();

        setLightPosition(lightData.getLightPosition());

        //configure ambient light
        ambient.setColor(ColorRGBA.White.mult(lightData.getStrengthAm()));

        // The base class calls onEnable right after this while the state is enabled, and its
        // turnOn attaches both lights.
    }

    /**
     * A null argument is ignored and the current LightData is kept; otherwise the new data
     * replaces it and is applied at once.
     */
    public void changLightData(LightData lightData) {
        if (lightData != null) {
            this.lightData = lightData;
            refreshSunLight();
        }
    }

    public boolean isShadowOn() {
        return lightData.isShadowOn();
    }

    public void lightStrength(int lightValue) {
        // Maps a percentage to a multiplier: 100 gives 1.0 and 50 gives 0.5.
        lightData.setStrength(lightValue / 100f);
        refreshSunLight();
    }

    public void lightStrengthAm(int lightValue) {
        // Divides by 30 rather than 100, so 30 gives full white ambient light and 15 gives 0.5.
        lightData.setStrengthAm(lightValue / 30f);
        refreshSunLight();
    }

    @Override
    public void onDisable() {
        turnOff();
    }

    @Override
    public void onEnable() {
        turnOn();
    }

    public void setLightColor(Integer argbValue) {
        lightData.setArgb(argbValue);
        refreshSunLight();
    }

    public void setLightPosition(float x, float y, float z) {
        lightData.setDir(new Vector3f(x, y, z));
        refreshSunLight();
    }

    public void setLightPosition(LightPosition mLightPosition) {
        lightData.setLightPosition(mLightPosition);

        // A preset direction is chosen only when no direction is stored yet; once one exists,
        // changing the position keeps it. Each preset points down with y = -5: TOP gives (0, -5,
        // 0), straight down, and RIGHT gives (-5, -5, 0), down and toward negative x.
        if (lightData.getDir() == null) {
            switch (mLightPosition) {
                case RIGHT:
                    lightData.setDir(new Vector3f(-5, -5, 0));
                    break;
                case BACK:
                    lightData.setDir(new Vector3f(0, -5, 4));
                    break;
                case LEFT:
                    lightData.setDir(new Vector3f(5, -5, 0));
                    break;
                case TOP:
                    lightData.setDir(new Vector3f(0, -5, 0));
                    break;
                case FORWARD:
                    lightData.setDir(new Vector3f(0, -5, -4));
                    break;
            }
        }
        refreshSunLight();
    }

    /**
     * Shadow settings are only recorded in the LightData; nothing in this class applies them to
     * the scene.
     */
    public void setShadowQuality(float quality) {
        lightData.setShadowQuality(quality);
    }

    public void shadowOn(boolean enable) {
        lightData.setShadowOn(enable);
    }

    private void turnOff() {
        rootNode.removeLight(sun);
        rootNode.removeLight(ambient);
    }

    private void turnOn() {
        rootNode.addLight(sun);
        rootNode.addLight(ambient);
    }

    //update loop for all per frame calculations
    @Override
    public void update(float tpf) {
        super.update(tpf);
    }
}
