package com.brinotia.pieces.template.player.three.dimen.ui.player.base.materail;

import com.jme3.asset.AssetManager;
import com.jme3.material.Material;
import com.jme3.math.Vector2f;
import com.jme3.texture.Texture;

/**
 * Materials for the 2D scene backgrounds. Scale pictures use the plain unshaded material
 * (texture in "ColorMap"); panning and water pictures use MovingPicture (texture in "Texture",
 * animated through "progress").
 */
public class MaterialFactory {

    /** How a background picture moves while it is shown. */
    public enum TYPE {
        UNKONW,
        Scale,
        ScaleReverse,
        Water01,
        Water02,
        TransUp2Down,
        TransDown2Up,
        TransLeft2Right,
        TransRight2Left
    }

    private static final String MOVING_PICTURE = "Shaders/pieces_bg/MovingPicture.j3md";
    private static final float PAN = 0.15f;

    public static Material getNormal(AssetManager assetManager, Texture texture) {
        Material material = new Material(assetManager, "Common/MatDefs/Misc/Unshaded.j3md");
        material.setTexture("ColorMap", texture);
        return material;
    }

    private static Material moving(AssetManager assetManager, Texture texture,
                                   float fromX, float fromY, float toX, float toY) {
        Material material = new Material(assetManager, MOVING_PICTURE);
        material.setTexture("Texture", texture);
        material.setFloat("progress", 0);
        material.setVector2("PanFrom", new Vector2f(fromX, fromY));
        material.setVector2("PanTo", new Vector2f(toX, toY));
        return material;
    }

    private static Material water(AssetManager assetManager, Texture texture, float amplitude, float waves) {
        // The window stays centred; only the ripple moves.
        Material material = moving(assetManager, texture, PAN / 2, PAN / 2, PAN / 2, PAN / 2);
        material.setFloat("WaveAmplitude", amplitude);
        material.setFloat("WaveCount", waves);
        return material;
    }

    /** Gentle slow ripples. */
    public static Material getWater01Effect(AssetManager assetManager, Texture texture) {
        return water(assetManager, texture, 0.004f, 2);
    }

    /** Stronger, faster ripples. */
    public static Material getWater02Effect(AssetManager assetManager, Texture texture) {
        return water(assetManager, texture, 0.01f, 5);
    }

    // Texture v grows upwards: the picture moves down when the window moves up.
    public static Material getTransUp2Down(AssetManager assetManager, Texture texture) {
        return moving(assetManager, texture, PAN / 2, 0, PAN / 2, PAN);
    }

    public static Material getTransDown2Up(AssetManager assetManager, Texture texture) {
        return moving(assetManager, texture, PAN / 2, PAN, PAN / 2, 0);
    }

    public static Material getTransLeft2Right(AssetManager assetManager, Texture texture) {
        return moving(assetManager, texture, PAN, PAN / 2, 0, PAN / 2);
    }

    public static Material getTransRight2Left(AssetManager assetManager, Texture texture) {
        return moving(assetManager, texture, 0, PAN / 2, PAN, PAN / 2);
    }
}
