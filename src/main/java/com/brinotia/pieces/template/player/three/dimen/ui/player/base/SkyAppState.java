/*
 * Builds a gray, unshaded 200 by 200 floor quad under its own node. The floor is shown by
 * attaching that node to the application's root node on enable and hidden by detaching it on
 * disable.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.shape.Quad;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Sky;
import com.callevex.android.inner.ShadowUtil;
import com.jme3.app.SimpleApplication;
import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;

public class SkyAppState extends BaseAppState {

    private Sky sky ;
    private Geometry floor ;
    private Node skyNode = new Node("SkyRoot");
    @Override
    public void initialize(Application app) {
        Material floorMaterial = new Material(app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
        floorMaterial.setColor("Color", ColorRGBA.Gray);

        Mesh floorBox = new Quad(200, 200);
        // Scales texture coordinates by 20 on each axis, so a texture would tile 20 times across
        // each side.
        floorBox.scaleTextureCoordinates(new Vector2f(20f,20f));

        floor = new Geometry("Floor", floorBox);
        floor.setMaterial(floorMaterial);
        ShadowUtil.applyShadowMode(floor);
        // Turns the quad, built in the XY plane facing +Z, by minus 90 degrees about X so it lies
        // flat and faces +Y.
        floor.setLocalRotation(new Quaternion().fromAngleAxis(-FastMath.HALF_PI, Vector3f.UNIT_X));
        // center() moves the floor so that its bound is centred on the origin.
        floor.center().move(0, 0, 0);
        skyNode.attachChild(floor);
    }

    @Override
    public void cleanup(Application app) {

    }

    @Override
    public void onEnable() {
        // The cast requires the owning application to be a SimpleApplication.
        SimpleApplication application = (SimpleApplication) getApplication();
        application.getRootNode().attachChild(skyNode);
    }

    @Override
    public void onDisable() {
        skyNode.removeFromParent();
    }
}
