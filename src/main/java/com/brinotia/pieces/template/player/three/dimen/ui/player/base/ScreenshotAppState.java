/*
 * Saves the rendered frame of one post view port as a JPEG file whenever a capture flag is set,
 * then reports the outcome to a ValueConsumer. The constructor sets a default folder under the
 * JmeSystem storage folder. initialize attaches the inner ScreenPorcessor to a view port taken
 * with Lists.getFromEnd from the render manager's post views. takeScreenshot or a pressed action
 * sets the flag. In the processor's postFrame, the flag is cleared, the frame buffer is read into
 * outBuf and the image is written with JmeSystem.writeImageFile. The consumer receives the file
 * path on success or the exception message on failure. The outer state and the processor share
 * width, height, outBuf, rm and renderer, which the processor's initialize and reshape fill;
 * cleanup detaches the processor again.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.jme3.renderer.Camera;
import com.jme3.system.JmeSystem;
import com.jme3.texture.FrameBuffer;
import com.callevex.android.inner.Lists;
import com.callevex.android.inner.ValueConsumer;
import com.jme3.renderer.opengl.GLRenderer;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.renderer.ViewPort;
import com.jme3.util.BufferUtils;
import com.jme3.texture.Image;
import com.jme3.app.state.AppStateManager;
import com.jme3.app.state.AbstractAppState;
import com.jme3.renderer.Renderer;
import com.jme3.app.Application;
import com.jme3.input.controls.ActionListener;
import com.jme3.post.SceneProcessor;
import com.jme3.renderer.RenderManager;
import com.jme3.profile.AppProfiler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Application state which captures the current display. A screenshot is taken
 * when {@link #takeScreenshot()} is called or a bound action is pressed. The
 * image is written as JPEG into {@code JmeStorage/persist/draft3d/img/} unless
 * another folder is set; the saved path, or the error message, is passed to
 * the consumer.
 */
public class ScreenshotAppState extends AbstractAppState implements ActionListener {


    private static final Logger logger = Logger.getLogger(ScreenshotAppState.class.getName());
    private ValueConsumer consumer;
    private String filePath = null;
    private int width;
    private int height;
    /**
     * Set by onAction or takeScreenshot and reset at the start of a capture in postFrame, so
     * several requests made before one frame produce a single image.
     */
    private boolean capture = false;
    private String shotName;
    /**
     * Holds w * h * 4 bytes, four per RGBA8 pixel; a 1280 by 720 view needs 3,686,400 bytes.
     */
    private ByteBuffer outBuf;
    private RenderManager rm;
    private Renderer renderer;
    private ScreenPorcessor screenPorcessor;
    /**
     * The view port the processor is attached to; it is null before initialize and after cleanup.
     */
    private ViewPort last;

    public ScreenshotAppState(String shotName, ValueConsumer consumer) {
        this.shotName = shotName;
        this.consumer = consumer;
        // The file name is appended directly to this folder, so a path passed to setFilePath needs
        // its own trailing separator.
        this.filePath = JmeSystem.getStorageFolder() + "/persist/draft3d" + "/img/";
    }

    @Override
    public void cleanup() {
        logger.info(" cleanup");
        // Nulling last before removing the processor makes a second cleanup call skip the removal.
        if(last!=null){
            ViewPort viewPort = last;
            last = null;
            viewPort.removeProcessor(screenPorcessor);
        }
        if (this.outBuf != null) {
            ((Buffer) this.outBuf).clear();
        }
        super.cleanup();
    }

    @Override
    public void initialize(AppStateManager stateManager, Application app) {
        // The guard keeps the processor from being attached twice if initialize runs again.
        if (!isInitialized()) {
            List<ViewPort> viewPorts = app.getRenderManager().getPostViews();
            last = (ViewPort) Lists.getFromEnd(1, Collections.unmodifiableList(viewPorts));
            screenPorcessor = new ScreenPorcessor();
            last.addProcessor(screenPorcessor);
            // Falls back to the application's simple class name, so an application class Main
            // saves Main.jpg.
            if (shotName == null) {
                shotName = app.getClass().getSimpleName();
            }
        }
        super.initialize(stateManager, app);
    }

    @Override
    public void onAction(String name, boolean pressed, float tpf) {
        // Only the press triggers a capture, so holding and releasing a key gives one shot; the
        // action name is ignored, so every action routed here captures.
        if (pressed) {
            capture = true;
        }
    }

    /**
     * Rename the file which to save to disk.
     *
     * @param shotName the name of the screenshot
     */

    public void setFileName(String shotName) {
        // The name is given without extension, because postFrame appends ".jpg". Reusing a name
        // replaces the earlier file, since FileOutputStream truncates it.
        this.shotName = shotName;
    }

    /**
     * @param shootPath the path of the saved image
     */
    public void setFilePath(String shootPath) {
        // Read only when the next capture runs, so a change affects the next file.
        this.filePath = shootPath;
    }

    /**
     * Take a screenshot.
     */

    public void takeScreenshot() {
        capture = true;
    }

    /**
     * An inner, non-static class, so its callbacks write the outer state's renderer, rm, outBuf,
     * width and height.
     */
    public class ScreenPorcessor implements SceneProcessor {
        private ScreenPorcessor() {
        }

        @Override
        public void initialize(RenderManager rm, ViewPort pipeline) {
            // Once renderer is set, isInitialized reports true.
            ScreenshotAppState.this.renderer = rm.getRenderer();
            ScreenshotAppState.this.rm = rm;
            Camera cam = pipeline.getCamera();
            int w = cam.getWidth();
            int h = cam.getHeight();
            // Sizes outBuf and the stored dimensions from the camera before the first frame.
            reshape(pipeline, w, h);
        }

        @Override
        public boolean isInitialized() {
            return renderer != null;
        }

        @Override
        public void reshape(ViewPort out, int w, int h) {
            logger.info(" reshape  w:"+w+"  h:"+h);
            // Each reshape allocates a fresh buffer matching the new size, replacing the earlier
            // one.
            outBuf = BufferUtils.createByteBuffer(w * h * 4);
            if (w < h) {
                width = w;
                height = h;
            } else {
                height = h;
                width = w;
            }
        }

        @Override
        public void preFrame(float tpf) {

        }

        @Override
        public void postQueue(RenderQueue queue) {

        }

        @Override
        public void postFrame(FrameBuffer out) {
            // Runs after the view port renders every frame, but does work only when a capture was
            // requested.
            if (capture) {
                capture = false;
                Camera camera = rm.getCurrentCamera();
                // These convert the camera's fractional view port into pixels so it can be
                // restored after the read; with left 0.5, right 1 and width 1920, viewx is 960 and
                // viewWidth is 960.
                int viewx = (int) (camera.getViewPortLeft() * camera.getWidth());
                int viewy = (int) (camera.getViewPortBottom() * camera.getHeight());
                int viewWidth = (int) ((camera.getViewPortRight() - camera.getViewPortLeft()) * camera.getWidth());
                int viewHeight = (int) ((camera.getViewPortTop() - camera.getViewPortBottom()) * camera.getHeight());
                logger.info(new StringBuilder("postFrame viewx:").append(viewx).append(" viewy:").append(viewy).append(" viewWidth:").append(viewWidth).append(" viewHeight:").append(viewHeight).toString());

                if (viewWidth < viewHeight) {
                    renderer.setViewPort(0, 0, width, height);
                } else {
                    renderer.setViewPort(0, 0, width, height);
                }
                logger.info("render ture width:" + rm.getCurrentCamera().getWidth() + " height:" + rm.getCurrentCamera().getHeight());
                // 6408 = GL_RGBA, 5121 = GL_UNSIGNED_BYTE
                renderer.readFrameBufferWithFormat(out, outBuf, Image.Format.RGBA8);
                // Restores the camera's own view port.
                renderer.setViewPort(viewx, viewy, viewWidth, viewHeight);
                String name = shotName;
                File image = new File(filePath);
                // If the folders cannot be made, opening the stream throws an IOException that the
                // catch below reports.
                if (!image.exists()) {
                    image.mkdirs();
                }
                image = new File(filePath + name + ".jpg");
                try {
                    writeImageFile(image);
                    // Success and failure both reach the consumer as a String, so the receiver
                    // must tell a path from an error message.
                    if (consumer != null) {
                        consumer.accept(image.getPath());
                    }
                } catch (IOException ex) {
                    if (consumer != null) {
                        consumer.accept(ex.getMessage());
                    }
                    logger.log(Level.SEVERE, "Error while saving screenshot", ex);
                }
            }
        }

        @Override
        public void setProfiler(AppProfiler profiler) {

        }

        /**
         * The stream is closed in finally even when encoding throws. The image uses the shared
         * outBuf, width and height from the last reshape.
         */
        public void writeImageFile(File f) throws IOException {
            OutputStream out = new FileOutputStream(f);
            try {
                JmeSystem.writeImageFile(out, "jpg", outBuf, width, height);
            } finally {
                out.close();
            }
        }

        @Override
        public void rescale(ViewPort vp, float x, float y) {

        }

        @Override
        public void cleanup() {

        }
    }



}
