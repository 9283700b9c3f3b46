/*
 * Renders queued models offscreen into a transparent RGBA framebuffer and saves each one as a PNG
 * file, one model at a time in queue order. generate enqueues an entry and switches on the preview
 * viewport; update moves the head entry's model under a fresh wrapper node in the offscreen root,
 * centers it, starts the frame counter and refits the camera every frame. Once the counter passes
 * 10, render reads the pixels back, writes the file, passes the path or the error message to the
 * consumer, then empties the offscreen root and restores the model under its former parent.
 * initialize must run before generate, because the viewport it enables is created there.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base.appstate;

import com.jme3.bounding.BoundingBox;
import com.jme3.light.Light;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.system.JmeSystem;
import com.jme3.texture.FrameBuffer;
import com.jme3.texture.Image;
import com.jme3.texture.Texture2D;
import com.jme3.app.state.BaseAppState;
import com.jme3.app.Application;
import com.jme3.util.BufferUtils;
import com.jme3.renderer.opengl.GLRenderer;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.Renderer;
import com.jme3.app.SimpleApplication;
import com.callevex.android.inner.ValueConsumer;
import com.jme3.renderer.ViewPort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IconGeneratorState extends BaseAppState {
    private static final Logger log = LoggerFactory.getLogger(IconGeneratorState.class);
    /**
     * The head entry is the one being rendered; it stays queued until render polls it after the
     * read-back.
     */
    private final ArrayDeque<IconEntry> toGenerate = new ArrayDeque<IconEntry>();
    private FrameBuffer offBuffer;
    private ViewPort offView;
    private Node offViewRoot;
    /**
     * Shared by every entry: each generate call overwrites it, so the latest offset also applies
     * to models queued earlier.
     */
    private Vector3f camOffset = new Vector3f();
    /**
     * -1 means no model is attached; set to 0 on attach and raised once per update after that.
     */
    private int frameCount = -1;
    private int width = 400;
    private int height = 400;
    private ValueConsumer consumer;

    public IconGeneratorState() {
    }


    public IconGeneratorState(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void generate(Spatial model, File file) {
        generate(model, file, Vector3f.ZERO);
    }

    /**
     * The offset is copied into camOffset rather than kept per entry, so it takes effect for
     * whatever model is framed next.
     */
    public void generate(Spatial model, File file, Vector3f camOffset) {
        setCameraOffset(camOffset);
        toGenerate.add(new IconEntry(model, file));

        if (!offView.isEnabled()) {
            offView.setEnabled(true);
        }
    }

    /**
     * Only lights on the main root node at initialize time are shared with the offscreen root;
     * lights added later are not picked up.
     */
    private void initLight(Application app) {
        SimpleApplication put = (SimpleApplication) app;

        Iterator<Light> iterator = put.getRootNode().getLocalLightList().iterator();
        while (iterator.hasNext()) {
            Light it = iterator.next();
            log.info("light:" + it.getName());
            offViewRoot.addLight(it);
        }
    }


    /**
     * The buffer is encoded with the width and height fields, so they must match the framebuffer
     * size; the stream is closed even when encoding fails.
     */
    private void writeImageFile(File file, ByteBuffer imageData) throws IOException {
        OutputStream out = new FileOutputStream(file);

        try {
            JmeSystem.writeImageFile(out, "png", imageData, width, height);
        } finally {
            out.close();
        }
    }

    @Override
    public void cleanup(Application app) {
        log.info("cleanup  toGenerate size:" + toGenerate.size() + " offBuffer:" + offBuffer.getWidth());
        if (offBuffer != null) {
            offBuffer.dispose();
        }

        // A model still in progress goes back under the parent it had when it was attached.
        IconEntry current = toGenerate.peek();
        if (frameCount != -1 && current != null && current.parent != null) {
            current.parent.attachChild(current.model);
        }
        frameCount = -1;

        toGenerate.clear();

        // Unregisters the preview viewport created in initialize.
        RenderManager rm = getApplication().getRenderManager();
        rm.removePreView(offView);
    }

    @Override
    public void initialize(Application app) {
        offViewRoot = new Node("RootNode");

        initLight(app);

        // A clone keeps the main camera untouched; with the default 400x400 the aspect ratio
        // passed below is 1.0.
        Camera cam = app.getCamera().clone();
        cam.resize(width, height, true);
        cam.setFrustumPerspective(45f, (float) width / height, 0.1f, 1000f);

        offView = app.getRenderManager().createPreView("IconGenerator", cam);


        // One sample, a depth target so nearer faces hide farther ones, and an RGBA8 color texture
        // matching the format read back in render.
        offBuffer = new FrameBuffer(width, height, 1);
        Texture2D offTex = new Texture2D(width, height, Image.Format.RGBA8);
        offBuffer.setDepthTarget(FrameBuffer.FrameBufferTarget.newTarget(Image.Format.Depth));
        offBuffer.addColorTarget(FrameBuffer.FrameBufferTarget.newTarget(offTex));

        offView.setOutputFrameBuffer(offBuffer);
        offView.attachScene(offViewRoot);
        // Color, depth and stencil are cleared every frame to transparent black, so the PNG keeps
        // alpha around the model.
        offView.setClearFlags(true, true, true);
        offView.setBackgroundColor(new ColorRGBA(0, 0, 0, 0));
        cam.lookAtDirection(new Vector3f(0, 0, -1), Vector3f.UNIT_Y);
    }

    @Override
    public void onDisable() {
        offView.setEnabled(false);
    }

    @Override
    public void onEnable() {
        offView.setEnabled(true);
    }

    @Override
    public void render(RenderManager rm) {
        // frameCount is 0 on the attaching update, so the read-back happens in the render after
        // the 11th update that follows.
        if (frameCount > 10) { // the model has been rendered for a few frames, read the image back
            Renderer renderer = rm.getRenderer();
            int bpp = 4;
            // Four bytes per RGBA8 pixel: 400x400 needs 640000 bytes.
            int dataSize = offBuffer.getWidth() * offBuffer.getHeight() * bpp;
            ByteBuffer cpuBuf = BufferUtils.createByteBuffer(dataSize);
            renderer.readFrameBufferWithFormat(offBuffer, cpuBuf, Image.Format.RGBA8);

            // Removes the same head entry that update attached.
            IconEntry entry = toGenerate.poll();
            try {

                log.info("Generating icon:" + entry.file);
                writeImageFile(entry.file, cpuBuf);
                if (consumer != null) {
                    consumer.accept(entry.file.getAbsolutePath());
                }
            } catch (IOException ex) {
                log.error("Error generating icon!", ex);
                if (consumer != null) {
                    consumer.accept(ex.getMessage());
                }
            }

            // Resetting before the root is emptied stops the counter, so the next update can
            // attach the following entry.
            frameCount = -1;

            // Removing the wrapper node takes the model out of the offscreen scene; it then goes
            // back under the parent it had when it was attached, whose scene is brought up to date
            // again: it renders after this state's render.
            offViewRoot.detachAllChildren();
            if (entry.parent != null) {
                entry.parent.attachChild(entry.model);
                Spatial root = entry.parent;
                while (root.getParent() != null) {
                    root = root.getParent();
                }
                root.updateGeometricState();
            }
        }

        // Keeps transforms and the world bound of the offscreen scene current for the preview
        // render and for updateCamera.
        offViewRoot.updateGeometricState();
    }

    public void setCameraOffset(Vector3f offset) {
        camOffset.set(offset);
    }

    public void setConsumer(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void update(float tpf) {
        if (frameCount != -1) {
            frameCount++;
        }

        // With nothing queued the viewport is switched off, so no offscreen rendering happens
        // while idle.
        if (offView.isEnabled() && toGenerate.isEmpty()) {
            offView.setEnabled(false);
        }

        if (offView.isEnabled()) {
            if (!toGenerate.isEmpty()) {
                // An empty root means the previous model was detached in render, which keeps
                // generation one model at a time.
                if (offViewRoot.getQuantity() == 0) {
                    //Start generating icon
                    //Attach model
                    IconEntry entry = toGenerate.peek();
                    // The parent is read again here because the model may have moved since it was
                    // queued.
                    entry.parent = entry.model.getParent();
                    // Attaching to the wrapper takes the model off its current parent; center()
                    // then moves the wrapper so the model's bound is centered on the origin.
                    Node transform = new Node();
                    transform.attachChild(entry.model);
                    offViewRoot.attachChild(transform);
                    transform.center();
                    frameCount = 0;
                }
            }

            // Runs the controls of the offscreen scene, so animated models keep animating while
            // being captured.
            offViewRoot.updateLogicalState(tpf);

            updateCamera();
        }
    }

    /**
     * Fits the camera to the offscreen bound, which must be a BoundingBox. The radius is the
     * largest absolute corner x or z, or half the height if larger: min (-1,0,-1), max (1,2,1)
     * gives radius max(1, 2*0.5) = 1. The distance is that radius scaled by m11 of the
     * view-projection matrix plus the larger of the x and z extents. The camera sits at the box
     * center's height, moved by camOffset, and looks at the origin.
     */
    public void updateCamera() {
        Camera cam = offView.getCamera();
        BoundingBox bbox = (BoundingBox) offViewRoot.getWorldBound();

        Vector3f cornerMin = bbox.getMin(null);
        Vector3f cornerMax = bbox.getMax(null);

        float radiusX = Math.max(Math.abs(cornerMin.x), Math.abs(cornerMax.x));
        float radiusY = cornerMax.y - cornerMin.y;
        float radiusZ = Math.max(Math.abs(cornerMin.z), Math.abs(cornerMax.z));

        float radius = Math.max(radiusX, radiusZ);
        radius = Math.max(radiusY * 0.5f, radius);


        float vSpan = cam.getViewProjectionMatrix().m11;
        float vDist = radius * vSpan;
        float hDist = Math.max(bbox.getXExtent(), bbox.getZExtent());
        float distance = vDist + hDist;

        Vector3f center = bbox.getCenter();
        Vector3f loc = new Vector3f(0, center.y, distance);
        loc.addLocal(camOffset);
        cam.setLocation(loc);
        cam.lookAt(Vector3f.ZERO, Vector3f.UNIT_Y);
    }


    /**
     * parent is captured here and captured again when update attaches the model.
     */
    public class IconEntry {

        Spatial model;
        Node parent;
        File file;

        public IconEntry(Spatial model, File file) {
            this.model = model;
            this.parent = model.getParent();
            this.file = file;
        }
    }
}
