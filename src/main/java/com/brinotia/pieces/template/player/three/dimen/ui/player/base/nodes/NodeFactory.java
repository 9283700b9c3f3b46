package com.brinotia.pieces.template.player.three.dimen.ui.player.base.nodes;

import com.jme3.asset.AssetManager;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.material.RenderState.FaceCullMode;
import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial.CullHint;
import com.jme3.scene.debug.WireBox;
import com.jme3.scene.shape.Box;
import com.jme3.scene.shape.Quad;
import com.jme3.texture.Texture;

/**
 * Builds the helper geometries the players put in the scene: picture quads, the selection
 * frame, the camera focus marker and the pick floor.
 */
public class NodeFactory {

    private static Material unshaded(AssetManager assetManager) {
        return new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
    }

    /**
     * A w x h quad centred on its origin showing the texture; transparent pixels blend and both
     * sides are drawn.
     */
    public static Geometry make2dQuad(float w, float h, Texture texture, AssetManager assetManager) {
        Quad quad = new Quad(w, h);
        Geometry geometry = new Geometry("quad2d", quad);
        Material material = unshaded(assetManager);
        material.setTexture("ColorMap", texture);
        material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
        material.getAdditionalRenderState().setFaceCullMode(FaceCullMode.Off);
        geometry.setMaterial(material);
        geometry.setQueueBucket(Bucket.Transparent);
        // The quad's corner is at its origin; move it so the picture is centred.
        geometry.center();
        return geometry;
    }

    /** A yellow unit wire frame drawn around the selected picture; hidden until a pick shows it. */
    public static Geometry makeSelectBox(AssetManager assetManager) {
        Geometry geometry = new Geometry("selectBox", new WireBox(0.5f, 0.5f, 0.01f));
        Material material = unshaded(assetManager);
        material.setColor("Color", ColorRGBA.Yellow);
        geometry.setMaterial(material);
        geometry.setCullHint(CullHint.Always);
        return geometry;
    }

    /** The small invisible box the chase camera follows. */
    public static Geometry makeCameraFocusBox(AssetManager assetManager) {
        Geometry geometry = new Geometry("cameraFocus", new Box(0.05f, 0.05f, 0.05f));
        Material material = unshaded(assetManager);
        material.setColor("Color", ColorRGBA.Red);
        geometry.setMaterial(material);
        geometry.setCullHint(CullHint.Always);
        return geometry;
    }

    /**
     * A 200 x 200 floor laid flat through the origin, centred; it is never drawn, only picked
     * when a role or prop is dragged.
     */
    public static Geometry makeFloor(AssetManager assetManager) {
        Geometry geometry = new Geometry("Floor", new Quad(200, 200));
        Material material = unshaded(assetManager);
        material.setColor("Color", ColorRGBA.Gray);
        geometry.setMaterial(material);
        geometry.setLocalRotation(new Quaternion().fromAngleAxis(-FastMath.HALF_PI, Vector3f.UNIT_X));
        geometry.setLocalTranslation(-100, 0, 100);
        geometry.setCullHint(CullHint.Always);
        return geometry;
    }
}
