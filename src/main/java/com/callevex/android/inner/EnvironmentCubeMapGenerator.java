/*
 * Renders one roughness level of an environment cube map by drawing a model once per cube face.
 * Each face goes into a framebuffer that targets that face and mip level of sourceCubeMap. The
 * Roughness and FaceId material parameters tell the shader what to produce on each pass, and
 * readBackFace can copy each rendered face back. sourceCubeMap must be assigned before
 * renderRoughness is called.
 */
package com.callevex.android.inner;

import com.jme3.material.Material;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.texture.FrameBuffer;
import com.jme3.texture.Image;
import com.jme3.texture.Texture;
import com.jme3.texture.TextureCubeMap;

import java.util.logging.Logger;

public abstract class EnvironmentCubeMapGenerator extends EnvironmentBaker {
    public static final Logger LOGGER = Logger.getLogger(EnvironmentCubeMapGenerator.class.getName());
    public Vector3f[] sampleDirections;
    public TextureCubeMap sourceCubeMap;

    public EnvironmentCubeMapGenerator(SceneRenderer renderManager, ViewPortHandle viewPort, Image.Format inputFormat, Image.Format outputFormat, int renderSize) {
        super(renderManager, viewPort, inputFormat, outputFormat, renderSize);
    }

    public final void renderRoughness(int lod, float roughness, Material material, Geometry model) {
        material.setFloat("Roughness", roughness);

        Texture refCubeMap = sourceCubeMap;
        // Face size halves per mip level: a 256 by 256 source at lod 2 gives 256 * 0.25 = 64 by
        // 64, and the int cast truncates fractional results.
        int w = (int) (refCubeMap.getImage().getWidth() * MathUtils2.pow(0.5f, lod));
        int h = (int) (refCubeMap.getImage().getHeight() * MathUtils2.pow(0.5f, lod));

        // Create a framebuffer for each face of the cube map
        FrameBuffer[] buffers = new FrameBuffer[6];
        for (int i = 0; i < 6; i++) {
            buffers[i] = new FrameBuffer(w, h, 1);
            buffers[i].setSrgb(false);
            // Each buffer draws straight into face i at mip level lod of the source cube map. sRGB
            // conversion and automatic mip generation are turned off, so other levels are not
            // regenerated.
            buffers[i].addColorTarget(FrameBuffer.FrameBufferTarget.newTarget(refCubeMap).level(lod).face(i));
            buffers[i].setMipMapsGenerationHint(Boolean.FALSE);
        }

        for (int i = 0; i < 6; i++) {
            FrameBuffer target = buffers[i];

            material.setInt("FaceId", i);
            model.updateLogicalState(0);
            model.updateGeometricState();

            // Get the camera for a given direction and render to the fb
            Camera vp = createFaceCamera(i, target.getWidth(), target.getHeight(), Vector3f.ZERO, 1, 1000);

            sceneRenderer.setCamera(vp, false);
            ((GraphicsRenderer) sceneRenderer.renderer).setFrameBuffer(target);
            sceneRenderer.renderGeometry(model);

            // readBack is read through a cast to SpecularCubeMapGenerator, so this method expects
            // an instance of that subclass.
            if (((SpecularCubeMapGenerator) this).readBack) {
                readBackFace(target, refCubeMap, i);
            }
        }

        // Dispose of the framebuffers
        for (int i = 0; i < 6; i++) {
            // Framebuffers are disposed only after all six faces are drawn and read back.
            buffers[i].dispose();
        }
    }
}
