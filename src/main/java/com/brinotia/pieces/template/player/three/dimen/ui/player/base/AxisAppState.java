/*
 * Shows red, green and blue arrows along the world x, y and z axes at the origin, as a debug aid
 * that can be switched on and off. The arrows are built once in initialize and kept under one
 * node. That node is hung on the application's root node in onEnable and taken off in onDisable.
 * BaseAppState runs initialize before the first onEnable, so the node already holds its arrows
 * when it is attached.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.jme3.app.Application;
import com.jme3.app.SimpleApplication;
import com.jme3.app.state.BaseAppState;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.debug.Arrow;

/**
 * Shows the world x (red), y (green) and z (blue) axes at the origin while enabled, when built
 * with showAxis true; with false it shows nothing.
 */
public class AxisAppState extends BaseAppState {
    private final boolean showAxis;
    private final Node axisNode = new Node("AxisRoot");

    public AxisAppState(boolean showAxis) {
        this.showAxis = showAxis;
    }

    @Override
    protected void initialize(Application app) {
        // With showAxis false the node stays empty and onEnable never attaches it.
        if (!showAxis) {
            return;
        }
        axisNode.attachChild(arrow(app, "AxisX", Vector3f.UNIT_X, ColorRGBA.Red));
        axisNode.attachChild(arrow(app, "AxisY", Vector3f.UNIT_Y, ColorRGBA.Green));
        axisNode.attachChild(arrow(app, "AxisZ", Vector3f.UNIT_Z, ColorRGBA.Blue));
    }

    /**
     * Each arrow gets its own unshaded material, so its colour shows the same under any lights.
     * The arrow runs from the local origin along the given vector, one unit long for the unit axes
     * used here.
     */
    private static Geometry arrow(Application app, String name, Vector3f direction, ColorRGBA color) {
        Geometry geometry = new Geometry(name, new Arrow(direction));
        Material material = new Material(app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
        material.setColor("Color", color);
        geometry.setMaterial(material);
        return geometry;
    }

    @Override
    protected void cleanup(Application app) {
        // BaseAppState disables an enabled state before cleanup, so the node is already off the
        // scene here and only its arrows are dropped.
        axisNode.detachAllChildren();
    }

    @Override
    protected void onEnable() {
        if (showAxis) {
            ((SimpleApplication) getApplication()).getRootNode().attachChild(axisNode);
        }
    }

    @Override
    protected void onDisable() {
        // This also runs with showAxis false, when the node has no parent; removeFromParent then
        // does nothing.
        axisNode.removeFromParent();
    }
}
